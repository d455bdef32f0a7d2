/*
 * Apollo GraphQL mutation that sends a client mutation id, a transaction id and a status, and
 * reads back the updated transaction's __typename and clientMutationID. The companion holds the
 * query document and operation name, and variables() exposes the constructor fields both as a
 * value map and as an input marshaller. On response, responseFieldMapper returns a DataMapper that
 * calls Data.map. Data.map reads the nullable object and hands it to
 * UpdateTeacherTestTransaction.map. Each marshaller writes fields back in its RESPONSE_FIELDS
 * order, so the arrays, the query text and the variable names must stay in step.
 */
package unnamed

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.TransactionStatus

/**
 * The constructor fields are the mutation's variables, and the variables object below reads them.
 */
data class UpdateTeacherTestTransactionMutation(
    val clientMutationID: String,
    val transactionID: String,
    val status: TransactionStatus
) : GraphQLQuery<UpdateTeacherTestTransactionMutation.Data, UpdateTeacherTestTransactionMutation.Data, Operation.Variables> {

    /**
     * Payload object returned by the mutation. Both of its fields are required in the response.
     */
    data class UpdateTeacherTestTransaction(
        val __typename: String,
        val clientMutationID: String
    ) {
        companion object {
            /**
             * The false arguments mark both fields as non-optional, matching the non-null
             * properties.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("clientMutationID", "clientMutationID", null, false, null)
            )

            /**
             * Reads fields by index into RESPONSE_FIELDS. The !! throws a NullPointerException if
             * the reader yields null for either field.
             */
            fun map(reader: ResponseReader): UpdateTeacherTestTransaction {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val clientMutationID = reader.readString(RESPONSE_FIELDS[1])!!
                return UpdateTeacherTestTransaction(__typename, clientMutationID)
            }
        }

        /**
         * Writes the same two fields in array order, which is the inverse of map.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], clientMutationID)
                }
            }
        }
    }

    /**
     * Top-level response data. The payload is nullable because its response field is declared
     * optional.
     */
    data class Data(
        val updateTeacherTestTransaction: UpdateTeacherTestTransaction?
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null payload passes a null marshaller, so an absent object is written as
                    // null.
                    writer.writeObject(
                        RESPONSE_FIELDS[0],
                        updateTeacherTestTransaction?.marshaller()
                    )
                }
            }
        }

        companion object {
            /**
             * The arguments map binds each input field to the query variable of the same name. The
             * true argument marks the object as optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "updateTeacherTestTransaction",
                    "updateTeacherTestTransaction",
                    mapOf(
                        "input" to mapOf(
                            "clientMutationID" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "clientMutationID"
                            ),
                            "transactionID" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "transactionID"
                            ),
                            "status" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "status"
                            )
                        )
                    ),
                    true,
                    null
                )
            )


            /**
             * The lambda runs only when the object is present. Otherwise
             * updateTeacherTestTransaction is null.
             */
            fun map(reader: ResponseReader): Data {
                val updateTeacherTestTransaction = reader.readObject(
                    RESPONSE_FIELDS[0]
                ) { reader: ResponseReader ->
                    UpdateTeacherTestTransaction.Companion.map(
                        reader
                    )
                }
                return Data(updateTeacherTestTransaction)
            }
        }
    }

    /**
     * Returns the shared companion instance rather than a new OperationName each call.
     */
    override fun name(): OperationName {
        return UpdateTeacherTestTransactionMutation.OPERATION_NAME
    }

    /**
     * Constant identifier for this operation. It is the same for every set of variable values.
     */
    override fun operationId(): String {
        return "29f684cd1e81f9154d45dd05dbb33156fbb6a562ec49773774fa6db53df0ba52"
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            override fun valueMap(): Map<String, Any?> {
                // LinkedHashMap keeps insertion order, so keys come out as clientMutationID,
                // transactionID, status.
                val result = LinkedHashMap<String, Any?>()
                result["clientMutationID"] = clientMutationID
                result["transactionID"] = transactionID
                result["status"] = status
                return result
            }

            override fun marshaller(): InputFieldMarshaller {
                return object : InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        writer.writeString("clientMutationID", clientMutationID)
                        // Written as the custom ID scalar to match the query's ID! type. The ID
                        // adapter in ScalarTypeAdapters therefore serializes it.
                        writer.writeCustom("transactionID", CustomType.ID, transactionID)
                        // The enum is sent as its rawValue string, which must match the schema's
                        // TransactionStatus names.
                        writer.writeString("status", status.rawValue)
                    }
                }
            }
        }


    /**
     * Creates a fresh DataMapper on each call. The mapper holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Data is both the response and wrapped type, so it is returned unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun queryDocument(): String {
        return UpdateTeacherTestTransactionMutation.QUERY_DOCUMENT
    }

    /**
     * Passes the persisted-query and document flags straight to the composer. The composer builds
     * the body from this operation's name, id, document and variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Adapts Data's companion map to the ResponseFieldMapper interface.
     */
    private class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.Companion.map(responseReader)
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UpdateTeacherTestTransaction"
            }
        }

        /**
         * Minified once when the companion initializes. Its variable and field names must match
         * the marshallers and RESPONSE_FIELDS keys.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation UpdateTeacherTestTransaction(\$clientMutationID: String!, \$transactionID: ID!, \$status: TransactionStatus!) {\n" +
                    "  updateTeacherTestTransaction(input: {clientMutationID: \$clientMutationID, transactionID: \$transactionID, status: \$status}) {\n" +
                    "    __typename\n" +
                    "    clientMutationID\n" +
                    "  }\n" +
                    "}"
        )
    }
}
