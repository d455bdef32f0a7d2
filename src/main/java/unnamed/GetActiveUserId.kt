/*
 * An Apollo GraphQL query with no variables that asks for the current user's __typename and id.
 * responseFieldMapper turns a response into Data holding one User. Data's marshaller writes the
 * same two fields back in the same shape. FIELDS and USER_FIELDS describe those fields once, and
 * both directions read them by position.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.talmeto.academyapi.type.CustomType

/** The signed-in user's id (ApiSuperUser deletes that user's data). */
class GetActiveUserId : GraphQLQuery<GetActiveUserId.Data, GetActiveUserId.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * The query takes no arguments, so Apollo's shared empty variables object is enough.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
    /**
     * Reads user and then its two fields by position in USER_FIELDS. Each `!!` turns a missing
     * user, typename or id into a NullPointerException instead of a partial Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader.readObject(FIELDS[0]) { user ->
            User(user.readString(USER_FIELDS[0])!!, user.readCustomType<String>(USER_FIELDS[1] as ResponseField.CustomTypeField)!!)
        }!!)
    }
    /**
     * Data is both the response type and the wrapped type, so it is returned as is.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = "daed6147c10cd3feb2ddbfd98ac3ca6a411afb4f5c61ebb13da512e85ad04762"

    data class Data(val user: User) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(FIELDS[0], ResponseFieldMarshaller.invoke { userWriter ->
                userWriter.writeString(USER_FIELDS[0], user.__typename)
                // The cast is valid only because USER_FIELDS[1] is built with forCustomType. The
                // id travels as the schema's ID custom type.
                userWriter.writeCustom(USER_FIELDS[1] as ResponseField.CustomTypeField, user.id)
            })
        }
    }

    data class User(val __typename: String, val id: String)

    companion object {
        /**
         * Indexes into these arrays are used by both the mapper and the marshaller, so reordering
         * or inserting fields breaks both.
         */
        private val FIELDS = arrayOf(ResponseField.forObject("user", "user", null, false, null))
        private val USER_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
        )
        /**
         * Minifying strips the document's newlines and indentation before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetActiveUserId {\n  user {\n    __typename\n    id\n  }\n}")
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "GetActiveUserId"
        }
    }
}
