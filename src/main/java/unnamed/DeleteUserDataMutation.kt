/*
 * Describes the DeleteUserData GraphQL mutation for the Apollo client runtime. The two constructor
 * values become the operation variables: the marshaller writes them into the request, with userID
 * going through the ID scalar adapter, and composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. A response is parsed by DataMapper into Data, which reads the
 * optional deleteUserData object through DeleteUserData.fromReader. Reading and writing address
 * fields by position in each FIELDS array, so the order of those arrays must match the fromReader
 * and marshaller code.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

data class DeleteUserDataMutation(val clientMutationId: String, val userID: String) : GraphQLQuery<DeleteUserDataMutation.Data, DeleteUserDataMutation.Data, Operation.Variables> {

    /**
     * Marks the backing field transient, so JVM serialization of the mutation skips this anonymous
     * object.
     */
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(jsonWriter: InputFieldWriter) {
                    val mutation = this@DeleteUserDataMutation
                    jsonWriter.writeString("clientMutationId", mutation.clientMutationId)
                    // Written as the ID custom scalar to match the $userID: ID! declaration in
                    // QUERY_DOCUMENT, while clientMutationId stays a plain string.
                    jsonWriter.writeCustom("userID", CustomType.ID, mutation.userID)
                }
            }
        }

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so clientMutationId always comes before userID.
            // Values here are the raw strings, with no scalar adapter applied.
            val linkedHashMap = LinkedHashMap<String, Any?>()
            val mutation = this@DeleteUserDataMutation
            linkedHashMap.put("clientMutationId", mutation.clientMutationId)
            linkedHashMap.put("userID", mutation.userID)
            return linkedHashMap
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.fromReader(responseReader)
        }
    }

    /**
     * deleteUserData is nullable because its response field is declared optional in FIELDS.
     */
    public data class Data(val deleteUserData: DeleteUserData?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(responseWriter: ResponseWriter) {
                    // When deleteUserData is null, a null marshaller is written for the field.
                    responseWriter.writeObject(fields().get(0), deleteUserData?.marshaller())
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is Data && this.deleteUserData == other.deleteUserData)
        }

        override fun hashCode(): Int {
            // An absent deleteUserData hashes to 0.
            return deleteUserData?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(deleteUserData=" + deleteUserData + ")"
        }

        companion object {
            /**
             * Single entry at index 0. Its argument map mirrors the query document: the input
             * field clientMutationID, with a capital D, refers to the variable clientMutationId,
             * and userID refers to userID.
             */
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("deleteUserData", "deleteUserData", mapOf("input" to mapOf("clientMutationID" to mapOf("kind" to "Variable", "variableName" to "clientMutationId"), "userID" to mapOf("kind" to "Variable", "variableName" to "userID"))), true, null))

            fun fields(): Array<ResponseField> {
                return FIELDS
            }

            fun fromReader(responseReader: ResponseReader): Data {
                // Passes the nested reader to DeleteUserData.fromReader to build the inner object.
                val deleteUserData = responseReader.readObject(fields().get(0)) { reader -> DeleteUserData.fromReader(reader) }
                return Data(deleteUserData)
            }
        }
    }

    /**
     * Both fields are declared non-optional in FIELDS and are required by fromReader.
     */
    public data class DeleteUserData(val __typename: String, val clientMutationID: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(responseWriter: ResponseWriter) {
                    val deleteUserData = this@DeleteUserData
                    responseWriter.writeString(fields().get(0), deleteUserData.__typename)
                    responseWriter.writeString(fields().get(1), deleteUserData.clientMutationID)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is DeleteUserData && __typename == other.__typename && this.clientMutationID == other.clientMutationID)
        }

        override fun hashCode(): Int {
            // Combines the two hashes as 31 times the __typename hash plus the clientMutationID
            // hash.
            return __typename.hashCode() * 31 + clientMutationID.hashCode()
        }

        override fun toString(): String {
            return "DeleteUserData(__typename=" + this.__typename + ", clientMutationID=" + this.clientMutationID + ")"
        }

        companion object {
            val FIELDS: Array<ResponseField>
            fun fields(): Array<ResponseField> {
                return FIELDS
            }

            fun fromReader(responseReader: ResponseReader): DeleteUserData {
                // The !! makes parsing throw a NullPointerException if the response lacks
                // __typename or clientMutationID.
                val __typename = responseReader.readString(fields().get(0))!!
                val clientMutationID = responseReader.readString(fields().get(1))!!
                return DeleteUserData(__typename, clientMutationID)
            }

            init {
                // Index 0 is __typename and index 1 is clientMutationID. marshaller and fromReader
                // rely on these positions.
                FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("clientMutationID", "clientMutationID", null, false, null))
            }
        }
    }

    override fun operationId(): String {
        return "f50490fdc20c8cfba3fd99b6c0827424ef892b45970d4dbd2b5f08cfbb03a1c4"
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns the data unchanged, because the operation's data type and wrapped type are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The two flags are passed through unchanged. They decide whether the body carries
        // persisted-query information and the query text.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        /**
         * Minified once when the companion is initialized. The backslash-dollar escapes keep the
         * GraphQL variable names from being read as Kotlin string templates.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation DeleteUserData(\$clientMutationId: String!, \$userID: ID!) {\n  deleteUserData(input: {clientMutationID: \$clientMutationId, userID: \$userID}) {\n    __typename\n    clientMutationID\n  }\n}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // Matches the operation name declared in QUERY_DOCUMENT.
                return "DeleteUserData"
            }
        }
    }
}
