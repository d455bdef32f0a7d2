/*
 * Defines a GraphQL mutation that sends a client mutation id, a class ID and a message, and reads
 * back the created report's type name and client mutation id. The constructor's three strings
 * become the operation variables, and composeRequestBody hands the whole operation to the shared
 * request composer. Responses enter through DataFieldsMapper, which delegates to Data.map, which
 * in turn uses CreateReport.map for the nested object. The marshallers walk the same companion
 * fields arrays in the same order to write a parsed response back out, so those arrays hold the
 * field names and their positions.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

/**
 * All three inputs are non-null strings, and they feed the request variables as well as equals,
 * hashCode and toString.
 */
class CreateReportMutation(
    val clientMutationId: String,
    val classID: String,
    val msg: String) : GraphQLQuery<CreateReportMutation.Data, CreateReportMutation.Data, Operation.Variables> {

    /**
     * Marked transient so Java serialization skips it; its methods read the enclosing instance's
     * properties when they are called rather than holding their own copies.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            val mutation = this@CreateReportMutation
            return object : InputFieldMarshaller {
                /**
                 * Writes the variables under the names declared in QUERY_DOCUMENT; classID goes
                 * through writeCustom with CustomType.ID so the scalar adapter registered for ID
                 * handles it, while the other two are plain strings.
                 */
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("clientMutationId", mutation.clientMutationId)
                    writer.writeCustom("classID", CustomType.ID, mutation.classID)
                    writer.writeString("msg", mutation.msg)
                }
            }
        }

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so the map lists clientMutationId, classID and
            // msg in that order; classID is stored here as the raw string, without the ID adapter.
            val map = LinkedHashMap<String, Any?>()
            var mutation = this@CreateReportMutation
            map.put("clientMutationId", mutation.clientMutationId)
            map.put("classID", mutation.classID)
            map.put("msg", mutation.msg)
            return map
        }
    }
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = CreateReportMutation.Companion.OPERATION_NAME
    override fun responseFieldMapper(): ResponseFieldMapper<CreateReportMutation.Data> = CreateReportMutation.DataFieldsMapper()
    override fun queryDocument(): String = CreateReportMutation.Companion.QUERY_DOCUMENT

    /**
     * Passes both flags and the adapters straight to the shared composer, with this operation as
     * the source of the query document, variables and name.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Compares the same three inputs that hashCode combines, so mutations that are equal also hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is CreateReportMutation) {
            return false
        } else {
            if (this.clientMutationId != other.clientMutationId) {
                return false
            } else if (this.classID != other.classID) {
                return false
            } else {
                return this.msg == other.msg
            }
        }
    }
    /**
     * Holds the createReport selection; both fields are non-null, and their order matches the
     * fields array indices used by the marshaller and by map.
     */
    class CreateReport(val __typename: String, val clientMutationID: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(CreateReportMutation.CreateReport.Companion.fields[0], this@CreateReport.__typename)
                    writer.writeString(CreateReportMutation.CreateReport.Companion.fields[1], this@CreateReport.clientMutationID)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is CreateReportMutation.CreateReport) {
                return false
            } else if (this.__typename != other.__typename) {
                return false
            } else {
                return this.clientMutationID == other.clientMutationID
            }
        }
        override fun hashCode(): Int {
            return (this.__typename.hashCode() * 31 + this.clientMutationID.hashCode())
        }

        override fun toString(): String {
            return "CreateReport(__typename=$__typename, clientMutationID=$clientMutationID)"
        }
        companion object {
            /**
             * Index 0 is __typename and index 1 is clientMutationID; map and the marshaller
             * address them by position, so reordering the array would swap the values. The false
             * flag marks each field as non-optional.
             */
            val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("clientMutationID", "clientMutationID", null, false, null)
            )
            /**
             * The !! asserts that both strings are present; a null read from the response throws
             * NullPointerException instead of yielding a partial object.
             */
            fun map(reader: ResponseReader): CreateReport {
                val __typename = reader.readString(CreateReport.Companion.fields[0])!!
                val clientMutationID = reader.readString(CreateReport.Companion.fields[1])!!
                return CreateReport(__typename = __typename, clientMutationID = clientMutationID)
            }
        }
    }

    /**
     * Root response object; createReport is nullable because its field is declared optional in the
     * fields array below.
     */
    class Data(val createReport: CreateReport?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    val field: ResponseField = CreateReportMutation.Data.Companion.fields[0]
                    val report: CreateReport? = this@Data.createReport
                    // For a null report a null marshaller is passed, so the field is still
                    // written, with no nested content.
                    writer.writeObject(field, if (report != null) report.marshaller() else null as ResponseFieldMarshaller?)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is CreateReportMutation.Data) {
                return false
            } else {
                return this.createReport == other.createReport
            }
        }

        override fun hashCode(): Int {
            return this.createReport?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(createReport=$createReport)"
        }
        companion object {
            /**
             * The argument map mirrors QUERY_DOCUMENT: the input key clientMutationID, with a
             * capital D, points to the variable named clientMutationId, and the other two keys
             * share their variable names. The true flag makes the field optional.
             */
            val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forObject("createReport", "createReport", mapOf<String, Any>(
                    "input"
                            to mapOf<String, Any>(
                                "clientMutationID" to mapOf<String, String>(
                                    "kind" to "Variable", "variableName" to "clientMutationId"
                                ),
                                "classID" to mapOf<String, String>(
                                    "kind" to "Variable", "variableName" to "classID"
                                ),
                                "msg" to mapOf<String, String>(
                                    "kind" to "Variable", "variableName" to "msg"
                                )
                            )
                ), true, null)
            )
            /**
             * The lambda builds the nested object with CreateReport.map; the resulting
             * createReport may be null, which matches the optional field.
             */
            fun map(reader: ResponseReader): CreateReportMutation.Data {
                val createReport = reader.readObject<CreateReportMutation.CreateReport>(
                    CreateReportMutation.Data.Companion.fields[0]
                ) { reader ->
                    CreateReport.Companion.map(reader)
                }
                return CreateReportMutation.Data(createReport = createReport)
            }
        }
    }

    /**
     * Returned by responseFieldMapper; a new instance is created on each call, and it holds no
     * state.
     */
    class DataFieldsMapper : ResponseFieldMapper<CreateReportMutation.Data> {
        override fun map(responseReader: ResponseReader): CreateReportMutation.Data {
            return CreateReportMutation.Data.Companion.map(responseReader)
        }
    }

    /**
     * Returns data unchanged, which is why both the raw and the wrapped type parameters are Data.
     */
    override fun wrapData(data: CreateReportMutation.Data?): CreateReportMutation.Data? {
        return data
    }
    /**
     * Combines the three hashes with multiplier 31; if they were 1, 2 and 3, the result is
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        return (this.clientMutationId.hashCode() * 31 + this.classID.hashCode()) * 31 + this.msg.hashCode()
    }
    companion object {
        /**
         * Minified once when the companion initializes; the \$ escapes keep the GraphQL variable
         * markers literal inside the Kotlin string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateReport(\$clientMutationId: String!, \$classID: ID!, \$msg: String!) {\n  createReport(input: {clientMutationID: \$clientMutationId, classID: \$classID, msg: \$msg}) {\n    __typename\n    clientMutationID\n  }\n}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CreateReport"
            }
        }
    }

    override fun toString(): String {
        return "CreateReportMutation(clientMutationId=$clientMutationId, classID=$classID, msg=$msg)"
    }

    /**
     * Returns a fixed identifier string that does not depend on this instance's inputs.
     */
    override fun operationId(): String {
        return "a0b6c93c37f5a82b0db3f48ef1b1097cc170f8b112ce98af9b5be0f9050d4395"
    }
}
