/*
 * Builds the cancelClass GraphQL mutation for one class and parses its reply. The two constructor
 * values feed the variables object made in the init block. When composeRequestBody runs, that
 * object's valueMap and marshaller supply clientMutationId and classId to
 * OperationRequestBodyComposer. The reply goes through responseFieldMapper into CancelClassData,
 * which reads the nested object into CancelClass, and both can write themselves back out through
 * their marshallers. Each nested type reads and writes by position in its own FIELDS array, so
 * each array and its marshaller must stay in the same order.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType
import okio.ByteString

class CancelClassMutation(clientMutationId: String, classId: String) : GraphQLQuery<CancelClassMutation.CancelClassData, CancelClassMutation.CancelClassData, Operation.Variables> {
  val clientMutationId: String

  val classId: String

  @Transient
  private val variables: Operation.Variables

  /**
   * The same fixed id string for every instance, whatever the variables are.
   */
  override fun operationId(): String = "2d9e5ce0dbe5ca4b5ea96bf414ccc7ce5b4a80d1e22ae7e6179589e249beee9c"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data needs no wrapping, so the parsed CancelClassData, null included, is passed through as
   * is.
   */
  override fun wrapData(data: CancelClassData?): CancelClassData? = data

  override fun responseFieldMapper(): ResponseFieldMapper<CancelClassData> = ResponseFieldMapper { CancelClassData.invoke(it) }

  override fun variables() = variables

  override fun name() = OPERATION_NAME

  /**
   * Hands the whole request body to OperationRequestBodyComposer, which works from this operation
   * and passes both flags through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CancelClassMutation) {
      return false
    }
    // Equality uses only the two input values, matching hashCode below, so two mutations with the
    // same class and mutation id compare equal.
    return this.clientMutationId == other.clientMutationId && this.classId == other.classId
  }

  /**
   * Combines the two hashes as a*31 + b over the same two fields that equals compares.
   */
  override fun hashCode(): Int = clientMutationId.hashCode() * 31 + classId.hashCode()

  override fun toString(): String =
    "CancelClassMutation(clientMutationId=" + clientMutationId + ", classId=" + classId + ")"

  /**
   * cancelClass is null when the reply has no object for that field, which FIELDS allows by
   * marking the field optional.
   */
  class CancelClassData(cancelClass: CancelClass?) : Operation.Data {
    private val cancelClass: CancelClass?

    init {
      this.cancelClass = cancelClass 
    }

    fun cancelClass(): CancelClass? = cancelClass

    /**
     * Writes the nested object through its own marshaller, or null when it is absent, under the
     * single entry FIELDS[0].
     */
    override fun marshaller() =
    ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], cancelClass()?.marshaller())
    }

        override fun toString(): kotlin.String =
    "Data(cancelClass=" + cancelClass + ")"

        override fun equals(other: Any?): Boolean {
       if (this === other) {
          return true
       }
       if (other is CancelClassMutation.CancelClassData) {
          return this.cancelClass == other.cancelClass
       } else {
          return false
       }
    }

    override fun hashCode(): Int {
       // A null cancelClass hashes to 0, so two empty results are equal and hash alike.
       return this.cancelClass?.hashCode() ?: 0
    }

    companion object {
      /**
       * Reads FIELDS[0] and hands the nested reader to CancelClass.invoke; a null object yields
       * CancelClassData(null).
       */
      operator fun invoke(reader: ResponseReader): CancelClassData {
        val cancelClass = reader.readObject<CancelClass>(FIELDS[0]) { reader ->
           CancelClass.invoke(reader)
        }


        return CancelClassData(cancelClass)
      }

      /**
       * The arguments map binds the input fields clientMutationID and classID to variables by
       * variableName, which must equal the keys used in valueMap and in the marshaller in the init
       * block.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
           "cancelClass", 
           "cancelClass",
           mapOf<String, Any>(Pair("input", mapOf<String, Any>(
                Pair("clientMutationID", mapOf<String, Any>(
                Pair("kind", "Variable"),
                Pair("variableName", "clientMutationId")
                )         ),
                Pair("classID", mapOf<String, Any>(
                Pair("kind", "Variable"),
                Pair("variableName", "classId")
                )         )
           )                    )),
           true,
           null
        )
      )

    }

  }

  /**
   * Holds the __typename and clientMutationID that QUERY_DOCUMENT selects under cancelClass.
   */
  class CancelClass(__typename: kotlin.String, clientMutationId: kotlin.String) {
    private val `__typename`: kotlin.String

    private val clientMutationId: kotlin.String

    init {
      this.`__typename` = __typename
      this.clientMutationId = clientMutationId
    }

    fun `__typename`(): kotlin.String = `__typename`

    fun clientMutationId(): kotlin.String = clientMutationId

    /**
     * Writes both strings in FIELDS order: index 0 is __typename and index 1 is clientMutationID.
     */
    fun marshaller() =
    ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], `__typename`)

      writer.writeString(FIELDS[1], clientMutationId)
    }

        override fun toString(): kotlin.String =
    "CancelClass(__typename=" + `__typename` + ", " +
 "clientMutationID=" + clientMutationId + ")"

        override fun equals(other: Any?): Boolean {
       if (this === other) {
          return true
       }
       if (other is CancelClassMutation.CancelClass) {
          return this.`__typename`.equals(other.`__typename`) &&
 this.clientMutationId.equals(other.clientMutationId)
       } else {
          return false
       }
    }

    override fun hashCode(): Int {
       return this.`__typename`.hashCode() * 31 + this.clientMutationId.hashCode()
    }

    companion object {
      /**
       * Both fields are declared non-optional, and the !! makes a missing value throw
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): CancelClass {
        val `__typename` = reader.readString(FIELDS[0])!!

        val clientMutationId = reader.readString(FIELDS[1])!!


        return CancelClass(`__typename`, clientMutationId)
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),

                ResponseField.forString("clientMutationID", "clientMutationID", null, false, null)
      )

    }

  }

  companion object {
    /**
     * Its argument names must match FIELDS in CancelClassData. $classId is typed ID!, which is why
     * the marshaller writes classId as CustomType.ID.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("mutation CancelClass(\$clientMutationId: String!, \$classId: ID!) {\n"
        + "  cancelClass(input: {clientMutationID: \$clientMutationId, classID: \$classId}) {\n"
        + "    __typename\n"
        + "    clientMutationID\n"
        + "  }\n"
        + "}")

    /**
     * Matches the operation name CancelClass used in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "CancelClass"
      }
    }
  }

  /**
   * Runs after the property declarations above, so clientMutationId and classId are already set
   * when variables is built; the anonymous object reads them through this@CancelClassMutation on
   * each call.
   */
  init {
    this.clientMutationId = clientMutationId
    this.classId = classId
    variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> {
        // A new map is built on every call. Its keys are the variable names from QUERY_DOCUMENT
        // without the $.
        val result = mutableMapOf<String, Any>()
        result.put("clientMutationId", this@CancelClassMutation.clientMutationId)
        result.put("classId", this@CancelClassMutation.classId)
        return result
      }

      override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
          writer.writeString("clientMutationId", this@CancelClassMutation.clientMutationId)
          // classId goes out through the custom ID type adapter rather than as a plain string,
          // matching its ID! declaration.
          writer.writeCustom("classId", CustomType.ID, this@CancelClassMutation.classId)
        }
      }
    }
  }
}
