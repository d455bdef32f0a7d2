/*
 * Defines an argument-free GraphQL query that reads the current user's academy access flag, and
 * wires it into Apollo. The query supplies the minified document, operation name and id, and a
 * mapper. On a response, the mapper calls Data.map, which reads user and then its optional
 * infoLetrasAcademy, each through its own RESPONSE_FIELDS array. The marshallers walk the same
 * arrays in the same order to write the tree back out.
 */
package unnamed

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

class GetUserCanAccessAcademyQuery : GraphQLQuery<GetUserCanAccessAcademyQuery.Data, GetUserCanAccessAcademyQuery.Data, Operation.Variables> {
  override fun name(): OperationName {
    return OPERATION
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return GetUserCanAccessAcademyMapper()
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Same call as the GraphQLQuery default, so the behaviour matches the shared base.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun operationId(): String {
    return "0ca4209c9bba2a0a0deafcd5f02c1300bd75078e1873e613c3c375628e2a5108"
  }

  override fun variables(): Operation.Variables {
    // The query declares no arguments, so the shared empty variables object is sent.
    return Operation.EMPTY_VARIABLES
  }

  /**
   * Data is passed through unchanged, which is why the wrapped type T is Data itself.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Root of the response; user is required, so its absence fails in map rather than yielding null.
   */
  data class Data(
    val user: User,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke {
        writer->
          writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
      }
    }

    companion object {
      /**
       * Indexes into this array are shared by marshaller and map, so the field order must not
       * change.
       */
      val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("user", "user", null, false, null)
        )
      fun getResponseFieldMapper(): Array<ResponseField>
        = RESPONSE_FIELDS

      fun map(reader: ResponseReader): Data {
        // The !! turns a missing or null user into a NullPointerException.
        return Data(
          user = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              User.map(reader)
            }!!,
          )
      }
    }
  }

  /**
   * infoLetrasAcademy is declared optional, so readObject may yield null, and the marshaller then
   * writes a null object.
   */
  data class User(
    val __typename: String,
    val infoLetrasAcademy: InfoLetrasAcademy?,
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke {
        writer->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], infoLetrasAcademy?.marshaller())
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("infoLetrasAcademy", "infoLetrasAcademy", null, true, null)
        )
      fun getResponseFields(): Array<ResponseField>
        = RESPONSE_FIELDS

      fun map(reader: ResponseReader): User {
        return User(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          infoLetrasAcademy = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
              InfoLetrasAcademy.map(reader)
            },
          )
      }
    }
  }

  /**
   * Both fields are required; a null canAccess throws at the !! in map.
   */
  data class InfoLetrasAcademy(
    val __typename: String,
    val canAccess: Boolean,
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke {
        writer->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeBoolean(RESPONSE_FIELDS[1], canAccess)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("canAccess", "canAccess", null, false, null)
        )
      fun getResponseFields(): Array<ResponseField>
        = RESPONSE_FIELDS

      fun map(reader: ResponseReader): InfoLetrasAcademy {
        return InfoLetrasAcademy(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          canAccess = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          )
      }
    }
  }

  companion object {
    /**
     * Built once when the class loads: trimMargin strips the leading bars, then the minifier
     * compacts the text that is sent as the query document.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
        |query GetUserCanAccessAcademy {
        |  user {
        |    __typename
        |    infoLetrasAcademy {
        |      __typename
        |      canAccess
        |    }
        |  }
        |}
    """.trimMargin()
    )
    /**
     * Shared instance returned by name(); its value matches the operation named in QUERY_DOCUMENT.
     */
    val OPERATION = object : OperationName {
      override fun name(): String {
        return "GetUserCanAccessAcademy"
      }
    }
  }
}
