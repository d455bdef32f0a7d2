/*
 * Describes the CreateClass GraphQL mutation for the Apollo runtime: the four constructor values
 * become the operation variables, and QUERY_DOCUMENT holds the request text. The nested Data,
 * CreateClassPayload and ClassInfo types read and write the response. Apollo takes variables() and
 * composeRequestBody to send the request, then responseFieldMapper to rebuild the result through
 * Data.map. Data.map descends into CreateClassPayload.map and then ClassInfo.map. Each response
 * type keeps a positional FIELDS array shared by its map and marshaller, so array order, the query
 * text and both methods must agree.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentClassStatus

/**
 * Equality, hashing and toString use only the four constructor values, so two instances built from
 * the same inputs compare equal as operations.
 */
class CreateClassMutation(
        val clientMutationId: String,
        val startTime: Timestamp2,
        val contractId: String,
        val classType: ClassType
) : GraphQLQuery<CreateClassMutation.Data, CreateClassMutation.Data, Operation.Variables> {

  @Transient private val variables: Operation.Variables = object:
          Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // Keys match the variable names declared in QUERY_DOCUMENT, without the dollar sign.
            val __result = mutableMapOf<String, Any>()
            __result["clientMutationId"] = clientMutationId
            __result["startTime"] = startTime
            __result["contractId"] = contractId
            __result["classType"] = classType
            return __result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("clientMutationId", clientMutationId)
            // startTime and contractId go through the TIME and ID scalar types, while classType is
            // written as its raw enum string.
            writer.writeCustom("startTime", CustomType.TIME, startTime)
            writer.writeCustom("contractId", CustomType.ID, contractId)
            writer.writeString("classType", classType.rawValue)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName {
        return OPERATION
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Every response parse starts at Data.map, which reads createClass and recurses into the
        // nested types.
        return ResponseFieldMapper { Data.map(it) }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Delegates to Apollo's composer. autoPersistQueries lets it send operationId in place of
        // the document, and withQueryDocument decides whether QUERY_DOCUMENT is included.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String {
        // Fixed identifier paired with QUERY_DOCUMENT for persisted queries, so the two have to
        // change together.
        return "2909a5ad721a6799190a417047f48993c0eca284411601d7fa79aed96bb21b96"
    }

    override fun wrapData(data: Data?): Data? {
        // Data is both the parsed type and the exposed result type, so nothing is wrapped.
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateClassMutation) return false
        if (this.clientMutationId != other.clientMutationId) return false
        if (this.startTime != other.startTime) return false
        if (this.contractId != other.contractId) return false
        if (this.classType != other.classType) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds field hashes with multiplier 31: with hashes a, b, c and d the result is ((a*31 +
        // b)*31 + c)*31 + d. It covers exactly the fields compared in equals.
        var result = this.clientMutationId.hashCode()
        result = 31 * result + this.startTime.hashCode()
        result = 31 * result + this.contractId.hashCode()
        result = 31 * result + this.classType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateClassMutation(clientMutationId=$clientMutationId, startTime=$startTime, contractId=$contractId, classType=$classType)"
    }

    /**
     * createClass is null when the response has no payload, since its field is declared optional.
     */
    data class Data(
            val createClass: CreateClassPayload?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null payload is written as a null object under createClass.
                    writer.writeObject(FIELDS[0], createClass?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The one field carries the mutation's input argument. Each server-side key, such as
             * clientMutationID or contractID, points at a variable by its client name, such as
             * clientMutationId or contractId, mirroring the argument object in QUERY_DOCUMENT. The
             * true flag marks the field optional.
             */
            private val FIELDS = arrayOf(
                    ResponseField.forObject(
                            "createClass",
                            "createClass",
                            mapOf("input" to mapOf(
               "clientMutationID" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "clientMutationId"
                ),
               "startTime" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "startTime"
                ),
               "contractID" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "contractId"
                ),
               "classType" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "classType"
                )
             )
            ), true, null)
            )

            fun map(reader: ResponseReader): Data {
                // readObject hands the lambda a nested reader for the createClass object and
                // yields null when that object is absent.
                return CreateClassMutation.Data(
                        createClass = reader.readObject<CreateClassPayload>(FIELDS[0]) { CreateClassPayload.map(it) }
                )
            }
        }
    }

    /**
     * class_ carries a trailing underscore because class is a Kotlin keyword, while FIELDS still
     * reads the response key class.
     */
    data class CreateClassPayload(
            val __typename: String,
            val clientMutationID: String,
            val class_: ClassInfo
    ) {
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is CreateClassPayload) return false
            if (this.__typename != other.__typename) return false
            if (this.clientMutationID != other.clientMutationID) return false
            if (this.class_ != other.class_) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = 31 * result + this.clientMutationID.hashCode()
            result = 31 * result + this.class_.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreateClass(__typename=$__typename, clientMutationID=$clientMutationID, class_=$class_)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes in FIELDS order; the indexes here and in map have to stay aligned
                    // with the array.
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], clientMutationID)
                    writer.writeObject(FIELDS[2], class_.marshaller())
                }
            }
        }

        companion object {
            /**
             * All three fields are declared non-optional, matching the !! reads in map.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("clientMutationID", "clientMutationID", null, false, null),
                    ResponseField.forObject("class", "class", null, false, null)
            )

            fun map(reader: ResponseReader): CreateClassPayload {
                // An absent value fails with a NullPointerException from !!, so a partial payload
                // never becomes an instance.
                return CreateClassPayload(
                        __typename = reader.readString(FIELDS[0])!!,
                        clientMutationID = reader.readString(FIELDS[1])!!,
                        class_ = reader.readObject<ClassInfo>(FIELDS[2]) { ClassInfo.map(it) }!!
                )
            }
        }
    }

    /**
     * Only startDate and endDate may be null; every other field is required by FIELDS and by map.
     */
    data class ClassInfo(
            val __typename: String,
            val id: String,
            val index: Int,
            val classStatus: ClassStatus,
            val paymentClassStatus: PaymentClassStatus,
            val startDate: Timestamp2?,
            val endDate: Timestamp2?
    ) {
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is ClassInfo) return false
            if (this.__typename != other.__typename) return false
            if (this.id != other.id) return false
            if (this.index != other.index) return false
            if (this.classStatus != other.classStatus) return false
            if (this.paymentClassStatus != other.paymentClassStatus) return false
            if (this.startDate != other.startDate) return false
            if (this.endDate != other.endDate) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = 31 * result + this.id.hashCode()
            result = 31 * result + this.index.hashCode()
            result = 31 * result + this.classStatus.hashCode()
            result = 31 * result + this.paymentClassStatus.hashCode()
            // A null date contributes 0 to the fold.
            result = 31 * result + (if(this.startDate!=null) this.startDate.hashCode() else 0)
            result = 31 * result + (if(this.endDate!=null) this.endDate.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "Class_(__typename=$__typename, id=$id, index=$index, classStatus=$classStatus, paymentClassStatus=$paymentClassStatus, startDate=$startDate, endDate=$endDate)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    // These casts hold because entries 1, 5 and 6 of FIELDS were built with
                    // forCustomType.
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeInt(FIELDS[2], index)
                    // Enums are written as rawValue strings, the form map reads back through
                    // safeValueOf.
                    writer.writeString(FIELDS[3], classStatus.rawValue)
                    writer.writeString(FIELDS[4], paymentClassStatus.rawValue)
                    writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, startDate)
                    writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, endDate)
                }
            }
        }

        companion object {
            /**
             * Position defines meaning: marshaller and map refer to entries by number, so
             * inserting a field means renumbering both.
             */
            private val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forInt("index", "index", null, false, null),
                    ResponseField.forEnum("classStatus", "classStatus", null, false, null),
                    ResponseField.forEnum("paymentClassStatus", "paymentClassStatus", null, false, null),
                    ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIME, null),
                    ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.TIME, null)
            )

            fun map(reader: ResponseReader): ClassInfo {
                // Every required field is forced with !!; the two dates come back null when the
                // response carries none.
                return ClassInfo(
                        __typename = reader.readString(FIELDS[0])!!,
                        id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        index = reader.readInt(FIELDS[2])!!,
                        classStatus = ClassStatus.safeValueOf(reader.readString(FIELDS[3])!!),
                        paymentClassStatus = PaymentClassStatus.safeValueOf(reader.readString(FIELDS[4])!!),
                        startDate = reader.readCustomType<Timestamp2>(FIELDS[5] as ResponseField.CustomTypeField),
                        endDate = reader.readCustomType<Timestamp2>(FIELDS[6] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    companion object {
        /**
         * minify compacts the text before it is sent, and \$ escapes Kotlin string templates so
         * the GraphQL variable names keep their dollar signs.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CreateClass(\$clientMutationId: String!, \$startTime: Time!, \$contractId: ID!, \$classType: ClassType!) {\n" +
                "  createClass(input: {clientMutationID: \$clientMutationId, startTime: \$startTime, contractID: \$contractId, classType: \$classType}) {\n" +
                "    __typename\n" +
                "    clientMutationID\n" +
                "    class {\n" +
                "      __typename\n" +
                "      id\n" +
                "      index\n" +
                "      classStatus\n" +
                "      paymentClassStatus\n" +
                "      startDate\n" +
                "      endDate\n" +
                "    }\n" +
                "  }\n" +
                "}")

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION = object : OperationName {
            override fun name(): String {
                return "CreateClass"
            }
        }
    }
}
