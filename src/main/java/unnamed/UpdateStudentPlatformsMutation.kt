/*
 * Describes one GraphQL mutation that updates a student's contact platforms and class platforms in
 * a single request, with both updates sharing the same client mutation id. The variables object
 * turns the constructor values into a map and, through InputMarshaller, into request input.
 * composeRequestBody hands the operation and its flags to OperationRequestBodyComposer to build
 * the body. On a response, DataFieldMapper calls Data.map, which reads the two result objects
 * through readers that delegate to their map functions. Each nested type keeps a FIELDS array
 * whose order must match the indexed reads and writes.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

/**
 * An Input left undefined is left out of both the variables map and the marshalled input, while a
 * defined Input holding null is sent as null.
 */
data class UpdateStudentPlatformsMutation(
  val clientMutationId: String,
  val studentContactPlatforms: Input<List<UserContactPlatformInput?>>,
  val studentClassPlatforms: Input<List<UserClassPlatformInput?>>
) : GraphQLQuery<UpdateStudentPlatformsMutation.Data, UpdateStudentPlatformsMutation.Data, Operation.Variables> {
  /**
   * Marked transient so JVM serialization skips this object; because it is a body property, it is
   * also outside the data class's equals and hashCode.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputMarshaller(this@UpdateStudentPlatformsMutation)

    // Example: with only studentClassPlatforms defined, the map holds two keys, clientMutationId
    // and studentClassPlatforms.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["clientMutationId"] = clientMutationId
      if (studentContactPlatforms.defined) {
        result["studentContactPlatforms"] = studentContactPlatforms.value
      }
      if (studentClassPlatforms.defined) {
        result["studentClassPlatforms"] = studentClassPlatforms.value
      }

      return result
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper()

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries,
        withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Constant operation id, returned as is and not derived from OPERATION_DOCUMENT at run time.
   */
  override fun operationId(): String = "c98a3e735023c41b6ae98c7043520be27ba6d52e853bd0dad1d6feb01b565fe5"

  override fun variables(): Operation.Variables = variables

  /**
   * Data is returned unchanged, so the wrapped and unwrapped data types are the same.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * A field is null when the server returns null for that update.
   */
  data class Data(
    val updateUserContactPlatform: UpdateUserContactPlatform?,
    val updateUserClassPlatform: UpdateUserClassPlatform?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(FIELDS[0], updateUserContactPlatform?.marshaller())
        writer.writeObject(FIELDS[1], updateUserClassPlatform?.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 is the contact update and index 1 the class update. Each field passes the
       * clientMutationId variable as the server's clientMutationID argument and sends its platform
       * list variable under the server's own argument name. The true flag marks the field as
       * optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "updateUserContactPlatform", "updateUserContactPlatform",
              mapOf(
                  "input" to mapOf(
                      "clientMutationID" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "clientMutationId"),
                      "userContactPlatforms" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "studentContactPlatforms"))
              ),
              true, null),
          ResponseField.forObject(
              "updateUserClassPlatform", "updateUserClassPlatform",
              mapOf(
                  "input" to mapOf(
                      "clientMutationID" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "clientMutationId"),
                      "userClassPlatforms" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "studentClassPlatforms"))
              ),
              true, null))

      /**
       * Reads the two result objects in FIELDS order; either may come back null, since both fields
       * are optional.
       */
      fun map(reader: ResponseReader): Data {
        val updateUserContactPlatform =
          reader.readObject<UpdateUserContactPlatform>(FIELDS[0],
              UpdateUserContactPlatformReader::read)
        val updateUserClassPlatform = reader.readObject<UpdateUserClassPlatform>(
            FIELDS[1],
            UpdateUserClassPlatformReader::read)
        return Data(updateUserContactPlatform, updateUserClassPlatform)
      }
    }
  }

  data class UpdateUserContactPlatform(
    val __typename: String,
    val clientMutationID: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], clientMutationID)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationID",
              "clientMutationID", null, false, null))

      fun map(reader: ResponseReader): UpdateUserContactPlatform {
        // The !! makes a missing or null __typename or clientMutationID throw a
        // NullPointerException instead of building a partial object.
        val __typename = reader.readString(FIELDS[0])!!
        val clientMutationID = reader.readString(FIELDS[1])!!
        return UpdateUserContactPlatform(__typename, clientMutationID)
      }
    }
  }

  data class UpdateUserClassPlatform(
    val __typename: String,
    val clientMutationID: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], clientMutationID)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationID",
              "clientMutationID", null, false, null))

      fun map(reader: ResponseReader): UpdateUserClassPlatform {
        // Same non-null rule as the contact result: a null string here throws.
        val __typename = reader.readString(FIELDS[0])!!
        val clientMutationID = reader.readString(FIELDS[1])!!
        return UpdateUserClassPlatform(__typename, clientMutationID)
      }
    }
  }

  companion object {
    /**
     * Each ${'$'} yields a literal dollar sign, so Kotlin does not treat $clientMutationId as
     * string interpolation. The text is minified once, when the companion loads.
     */
    val OPERATION_DOCUMENT: String =
      QueryDocumentMinifier.minify(
          "mutation UpdateStudentPlatforms(${'$'}clientMutationId: String!, ${'$'}studentContactPlatforms: [UserContactPlatformInput], ${'$'}studentClassPlatforms: [UserClassPlatformInput]) {\n" +
          "  updateUserContactPlatform(input: {clientMutationID: ${'$'}clientMutationId, userContactPlatforms: ${'$'}studentContactPlatforms}) {\n" +
          "    __typename\n" +
          "    clientMutationID\n" +
          "  }\n" +
          "  updateUserClassPlatform(input: {clientMutationID: ${'$'}clientMutationId, userClassPlatforms: ${'$'}studentClassPlatforms}) {\n" +
          "    __typename\n" +
          "    clientMutationID\n" +
          "  }\n" +
          "}"
      )

    /**
     * Name reported as the operation name; it matches the name written in OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateStudentPlatforms"
    }
  }
}
