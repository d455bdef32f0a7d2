/*
 * Defines a GraphQL mutation that sends five strings (a client mutation id, sku, purchase token,
 * source and media origin) to createGooglePlaySubscription. It also parses the reply into nested
 * Data, CreateGooglePlaySubscription and Subscription objects. Apollo's
 * OperationRequestBodyComposer builds the request body from this operation, taking the query text
 * from QUERY_DOCUMENT and the inputs from the variables object. On the way back,
 * responseFieldMapper hands a ResponseReader to Data.read, which walks the FIELDS array of each
 * nested type in turn. Each nested type also has a marshaller that writes itself back in the same
 * FIELDS order, so reading and writing stay symmetric.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.SubscriptionStatus

/**
 * The constructor arguments are copied into read-only properties in init, so an instance's inputs
 * cannot change after construction and equals and hashCode stay stable.
 */
class AssociateAcademyGooglePlaySubscriptionMutation(
    clientMutationId: String,
    sku: String,
    purchaseToken: String,
    source: String,
    mediaOrigin: String
) : GraphQLQuery<AssociateAcademyGooglePlaySubscriptionMutation.Data, AssociateAcademyGooglePlaySubscriptionMutation.Data, Operation.Variables> {

    /**
     * All five inputs are non-null, matching the String! declarations of the five variables in
     * QUERY_DOCUMENT.
     */
    val clientMutationId: String
    val sku: String
    val purchaseToken: String
    val source: String
    val mediaOrigin: String

    /**
     * Marked transient, so Java serialization of the mutation skips this anonymous object.
     */
    @Transient
    val variables: Operation.Variables

    init {
        this.clientMutationId = clientMutationId
        this.sku = sku
        this.purchaseToken = purchaseToken
        this.source = source
        this.mediaOrigin = mediaOrigin
        // The anonymous Variables reads the outer mutation's properties each time it is called, so
        // marshaller and valueMap report the same five values in the same order.
        this.variables = object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller {
                val mutation = this@AssociateAcademyGooglePlaySubscriptionMutation
                return object : InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        // These keys must match the $-variable names declared in QUERY_DOCUMENT
                        // and the variableName entries in Data.FIELDS, because the values are
                        // bound by name, not by position.
                        writer.writeString("clientMutationId", mutation.clientMutationId)
                        writer.writeString("sku", mutation.sku)
                        writer.writeString("purchaseToken", mutation.purchaseToken)
                        writer.writeString("source", mutation.source)
                        writer.writeString("mediaOrigin", mutation.mediaOrigin)
                    }
                }
            }

            override fun valueMap(): Map<String, Any?> {
                // LinkedHashMap keeps insertion order, so the map lists the variables in the same
                // order the marshaller writes them.
                val linkedHashMap: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
                val mutation: AssociateAcademyGooglePlaySubscriptionMutation =
                    this@AssociateAcademyGooglePlaySubscriptionMutation
                linkedHashMap.put("clientMutationId", mutation.clientMutationId)
                linkedHashMap.put("sku", mutation.sku)
                linkedHashMap.put("purchaseToken", mutation.purchaseToken)
                linkedHashMap.put("source", mutation.source)
                linkedHashMap.put("mediaOrigin", mutation.mediaOrigin)
                return linkedHashMap
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            /**
             * Delegates to Data.read, which reads the single top-level field and then descends
             * into CreateGooglePlaySubscription.read and Subscription.read.
             */
            override fun map(responseReader: ResponseReader): Data {
                return Data.read(responseReader)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Both flags and the scalar adapters are passed straight to Apollo's composer, which decides
     * from them what goes into the body alongside the variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data already serves as the result type, so it is returned unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Compares all five inputs in declaration order and stops at the first mismatch; hashCode must
     * keep hashing exactly these fields, or equal mutations could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AssociateAcademyGooglePlaySubscriptionMutation) {
            return false
        }
        val mutation: AssociateAcademyGooglePlaySubscriptionMutation = other
        if (this.clientMutationId != mutation.clientMutationId) {
            return false
        }
        if (this.sku != mutation.sku) {
            return false
        }
        if (this.purchaseToken != mutation.purchaseToken) {
            return false
        }
        if (this.source != mutation.source) {
            return false
        }
        return if (this.mediaOrigin != mutation.mediaOrigin) false else true
    }

    /**
     * A fixed string is returned rather than one computed from QUERY_DOCUMENT, so editing the
     * query text does not update this id by itself.
     */
    override fun operationId(): String {
        return "b198f31332a8fd0ea693d7ae49499bd6692186571314233325e8965bf7d10c4e"
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Uses the usual multiply-by-31 chain over the same five fields as equals. For two fields a
     * and b the pattern yields a.hashCode() * 31 + b.hashCode(), and any overflow simply wraps
     * within Int.
     */
    override fun hashCode(): Int {
        return (((this.clientMutationId.hashCode() * 31 + this.sku.hashCode()) * 31 + this.purchaseToken.hashCode()) * 31 + this.source.hashCode()) * 31 + this.mediaOrigin.hashCode()
    }

    override fun toString(): String {
        return "AssociateAcademyGooglePlaySubscriptionMutation(clientMutationId=" + this.clientMutationId + ", sku=" + this.sku + ", purchaseToken=" + this.purchaseToken + ", source=" + this.source + ", mediaOrigin=" + this.mediaOrigin + ")"
    }


    /**
     * This is the top-level response holder. createGooglePlaySubscription is nullable because its
     * FIELDS entry is declared nullable, so a null reply becomes Data(null) instead of an error.
     */
    class Data(createGooglePlaySubscription: CreateGooglePlaySubscription?) : Operation.Data {
        val createGooglePlaySubscription: CreateGooglePlaySubscription?

        init {
            this.createGooglePlaySubscription = createGooglePlaySubscription
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (this.createGooglePlaySubscription != other.createGooglePlaySubscription) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val createGooglePlaySubscription: CreateGooglePlaySubscription? =
                this.createGooglePlaySubscription
            // A null payload hashes to 0, so two Data(null) instances have equal hashes, just as
            // they compare equal.
            return createGooglePlaySubscription?.hashCode() ?: 0
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(responseWriter: ResponseWriter) {
                    // FIELDS[0] is the only response field. When the payload is null, a null
                    // marshaller is passed and the field is written as null.
                    val responseField: ResponseField = FIELDS[0]
                    val createGooglePlaySubscription: CreateGooglePlaySubscription? =
                        this@Data.createGooglePlaySubscription
                    responseWriter.writeObject(responseField, createGooglePlaySubscription?.marshaller())
                }
            }
        }

        override fun toString(): String {
            return "Data(createGooglePlaySubscription=" + this.createGooglePlaySubscription + ")"
        }


        companion object {
            val FIELDS: Array<ResponseField>

            /**
             * The lambda parses the nested object with CreateGooglePlaySubscription.read. The
             * result can be null, and it is stored as is.
             */
            fun read(responseReader: ResponseReader): Data {
                val createGooglePlaySubscription: CreateGooglePlaySubscription? =
                    responseReader.readObject(FIELDS[0]) { reader: ResponseReader ->
                        CreateGooglePlaySubscription.read(reader)
                    }
                return Data(createGooglePlaySubscription)
            }

            init {
                // The arguments map mirrors the input object in QUERY_DOCUMENT. Each key is a
                // server input field pointing at the operation variable that fills it; for
                // example, subscriptionID takes sku and token takes purchaseToken. The true
                // argument marks the field nullable.
                FIELDS = arrayOf(
                    ResponseField.forObject(
                        "createGooglePlaySubscription",
                        "createGooglePlaySubscription",
                        mapOf(
                            "input" to mapOf(
                                "clientMutationID" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "clientMutationId"
                                ),
                                "subscriptionID" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "sku"
                                ),
                                "token" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "purchaseToken"
                                ),
                                "source" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "source"
                                ),
                                "mediaOrigin" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "mediaOrigin"
                                )
                            )
                        ),
                        true,
                        null
                    )
                )
            }
        }
    }


    /**
     * This is the mutation payload. All three fields are non-null, matching the false nullability
     * flags in its FIELDS.
     */
    class CreateGooglePlaySubscription(
        __typename: String,
        clientMutationID: String,
        subscription: Subscription
    ) {
        val typename: String
        val clientMutationID: String
        val subscription: Subscription

        init {
            this.typename = __typename
            this.clientMutationID = clientMutationID
            this.subscription = subscription
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreateGooglePlaySubscription) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.clientMutationID != other.clientMutationID) {
                return false
            }
            if (this.subscription != other.subscription) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Uses the same multiply-by-31 chain as the outer class, over the three fields that
            // equals compares.
            return (this.typename.hashCode() * 31 + this.clientMutationID.hashCode()) * 31 + this.subscription.hashCode()
        }

        /**
         * Writes the fields in FIELDS order and delegates the nested subscription to
         * Subscription.marshaller, so the output has the same shape that read consumes.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(responseWriter: ResponseWriter) {
                    responseWriter.writeString(FIELDS[0], this@CreateGooglePlaySubscription.typename)
                    responseWriter.writeString(
                        FIELDS[1],
                        this@CreateGooglePlaySubscription.clientMutationID
                    )
                    responseWriter.writeObject(
                        FIELDS[2],
                        this@CreateGooglePlaySubscription.subscription.marshaller()
                    )
                }
            }
        }

        override fun toString(): String {
            return "CreateGooglePlaySubscription(__typename=" + this.typename + ", clientMutationID=" + this.clientMutationID + ", subscription=" + this.subscription + ")"
        }

        companion object {
            val FIELDS: Array<ResponseField>

            /**
             * Reads the fields in FIELDS order. Each !! throws a NullPointerException if the
             * server sends null for a field declared non-null, so a partial payload fails here
             * rather than later.
             */
            fun read(responseReader: ResponseReader): CreateGooglePlaySubscription {
                val readString: String = responseReader.readString(FIELDS[0])!!
                val readString2: String = responseReader.readString(FIELDS[1])!!
                val readObject: Any? =
                    responseReader.readObject(FIELDS[2]) { reader: ResponseReader ->
                        Subscription.read(reader)
                    }
                return CreateGooglePlaySubscription(
                    readString,
                    readString2,
                    readObject!! as Subscription
                )
            }

            init {
                FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("clientMutationID", "clientMutationID", null, false, null),
                    ResponseField.forObject(
                        "subscription",
                        "subscription",
                        null,
                        false,
                        null
                    )
                )
            }
        }
    }


    /**
     * Holds the subscription details: id arrives as the custom ID scalar and status as a
     * SubscriptionStatus enum constant.
     */
    class Subscription(__typename: String, id: String, status: SubscriptionStatus) {
        val id: String
        val status: SubscriptionStatus
        val typename: String

        init {
            this.typename = __typename
            this.id = id
            this.status = status
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Subscription) {
                return false
            }
            if (this.typename != other.typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            // Enum constants are singletons, so an identity check is enough to compare status.
            return this.status === other.status
        }

        override fun hashCode(): Int {
            return (this.typename.hashCode() * 31 + this.id.hashCode()) * 31 + this.status.hashCode()
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(responseWriter: ResponseWriter) {
                    responseWriter.writeString(FIELDS[0], this@Subscription.typename)
                    // The cast is needed because writeCustom takes a CustomTypeField. It succeeds
                    // because FIELDS[1] is built with forCustomType, which lets the registered ID
                    // adapter serialize the value.
                    responseWriter.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Subscription.id)
                    responseWriter.writeString(
                        FIELDS[2],
                        this@Subscription.status.rawValue
                    )
                }
            }
        }

        override fun toString(): String {
            return "Subscription(__typename=" + this.typename + ", id=" + this.id + ", status=" + this.status + ")"
        }

        companion object {
            val FIELDS: Array<ResponseField>

            /**
             * Reads __typename first, then the ID scalar through the custom type adapter, then
             * status as a raw string that SubscriptionStatus.fromRawValue turns into the enum.
             */
            fun read(responseReader: ResponseReader): Subscription {
                val readString: String = responseReader.readString(FIELDS[0])!!
                val readCustomType: Any? =
                    responseReader.readCustomType(FIELDS[1] as ResponseField.CustomTypeField)
                // Throws a NullPointerException if id is missing, and a ClassCastException if the
                // adapter returns something other than a String.
                val id: String = readCustomType!! as String
                val readString2: String = responseReader.readString(FIELDS[2])!!
                return Subscription(
                    readString,
                    id,
                    SubscriptionStatus.Companion.fromRawValue(readString2)
                )
            }

            init {
                // status is declared with forEnum but travels as a plain string, converted through
                // rawValue when written and through fromRawValue when read.
                FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forEnum("status", "status", null, false, null)
                )
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName
        val QUERY_DOCUMENT: String

        init {
            // Minified once, when the companion object is first initialized. The $-variable names
            // in this text are the keys the variables marshaller writes and that Data.FIELDS
            // refers to.
            QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation AssociateAcademyGooglePlaySubscription(\$clientMutationId: String!, \$sku: String!, \$purchaseToken: String!, \$source: String!, \$mediaOrigin: String!) {\n  createGooglePlaySubscription(input: {clientMutationID: \$clientMutationId, subscriptionID: \$sku, token: \$purchaseToken, source: \$source, mediaOrigin: \$mediaOrigin}) {\n    __typename\n    clientMutationID\n    subscription {\n      __typename\n      id\n      status\n    }\n  }\n}")
            // The returned name matches the operation name declared at the start of
            // QUERY_DOCUMENT.
            OPERATION_NAME = object : OperationName {
                override fun name(): String {
                    return "AssociateAcademyGooglePlaySubscription"
                }
            }
        }
    }
}
