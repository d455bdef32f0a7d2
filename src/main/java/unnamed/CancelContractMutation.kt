/*
 * Describes one GraphQL mutation that cancels a teacher subscription for a contract, built on
 * Apollo's operation API. The two constructor values feed the variables object, which the request
 * body composer reads alongside the query document, operation id and name. The reply is read by
 * the response field mapper through Data.map into CancelTeacherSubscription.map, each step reading
 * the fields listed in its FIELDS array. The marshallers write those same fields back in that
 * order, so a field added to the document needs matching FIELDS, map and marshaller entries.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

class CancelContractMutation(
  val clientMutationId: String,
  val contractId: String
) : GraphQLQuery<CancelContractMutation.Data, CancelContractMutation.Data, Operation.Variables> {

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Fixed identifier for this operation, which the request body composer can send with or
     * instead of the document text when persisted queries are requested.
     */
    override fun operationId(): String = "f355cb91ac80f9beb8e39fac9fb4dce52feb111e8b66cb1149555e34b790e977"

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
        }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped result type, so it passes through unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Two mutations are equal only when both input values match, and hashCode below combines the
     * same two values, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is CancelContractMutation) return false
        if(clientMutationId != other.clientMutationId) return false
        if(contractId != other.contractId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = clientMutationId.hashCode()
        result = 31 * result + contractId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CancelContractMutation(clientMutationId=$clientMutationId, contractId=$contractId)"
    }

    /**
     * Marked transient so Java serialization skips it; it reads the outer instance's values on
     * every call rather than copying them.
     */
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val valueMap = mutableMapOf<String, Any?>()
            // These keys must match the variable names in QUERY_DOCUMENT and the variableName
            // entries in Data.FIELDS.
            valueMap["clientMutationId"] = this@CancelContractMutation.clientMutationId
            valueMap["contractId"] = this@CancelContractMutation.contractId
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeString("clientMutationId", this@CancelContractMutation.clientMutationId)
                // contractId goes through the ID custom scalar to match the ID! type declared in
                // the document, while clientMutationId is written as a plain string.
                writer.writeCustom("contractId", CustomType.ID, this@CancelContractMutation.contractId)
            }
        }

    }

    /**
     * The field is nullable because FIELDS marks it optional, so a null result from the server
     * yields Data with a null value here.
     */
    class Data(val cancelTeacherSubscription: CancelTeacherSubscription?) : Operation.Data {

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Data) return false
            if(cancelTeacherSubscription != other.cancelTeacherSubscription) return false
            return true
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], this@Data.cancelTeacherSubscription?.marshaller())
            }
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value gives 0 for null, so a Data without a result
            // still hashes.
            var result = cancelTeacherSubscription.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(cancelTeacherSubscription=$cancelTeacherSubscription)"
        }

        companion object {

            /**
             * The argument map builds the input object whose clientMutationID and contractID keys
             * refer to variables by name; the final true marks the field nullable.
             */
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("cancelTeacherSubscription", "cancelTeacherSubscription", mapOf("input" to mapOf("clientMutationID" to mapOf("kind" to "Variable", "variableName" to "clientMutationId"), "contractID" to mapOf("kind" to "Variable", "variableName" to "contractId"))), true, null))

            fun map(reader: ResponseReader): Data {
                // readObject gives null when the field is null and otherwise hands a nested reader
                // to CancelTeacherSubscription.map.
                return Data(cancelTeacherSubscription = reader.readObject(FIELDS[0]) { reader ->
                    CancelTeacherSubscription.Companion.map(reader)
                })
            }

        }

    }

    class CancelTeacherSubscription(val __typename: String, val clientMutationID: String) {

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is CancelTeacherSubscription) return false
            if(__typename != other.__typename) return false
            if(clientMutationID != other.clientMutationID) return false
            return true
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this@CancelTeacherSubscription.__typename)
                writer.writeString(FIELDS[1], this@CancelTeacherSubscription.clientMutationID)
            }
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + clientMutationID.hashCode()
            return result
        }

        override fun toString(): String {
            return "CancelTeacherSubscription(__typename=$__typename, clientMutationID=$clientMutationID)"
        }

        companion object {

            /**
             * Both fields are declared non-null (false), which is why map below asserts their
             * presence.
             */
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("clientMutationID", "clientMutationID", null, false, null))

            fun map(reader: ResponseReader): CancelTeacherSubscription {
                // A missing __typename or clientMutationID throws here rather than producing a
                // partial object.
                return CancelTeacherSubscription(__typename = reader.readString(FIELDS[0])!!, clientMutationID = reader.readString(FIELDS[1])!!)
            }

        }

    }

    companion object {

        /**
         * The minified text is what the server receives when the document is included; its
         * variable names and types must agree with the variables object.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CancelContract(\$clientMutationId: String!, \$contractId: ID!) {\n  cancelTeacherSubscription(input: {clientMutationID: \$clientMutationId, contractID: \$contractId}) {\n    __typename\n    clientMutationID\n  }\n}")

        /**
         * Must match the operation name CancelContract inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CancelContract"
        }

    }

}
