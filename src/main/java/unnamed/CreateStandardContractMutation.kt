/*
 * Defines the CreateStandardContract GraphQL mutation for the Apollo client from seven input
 * values. The variables object writes them as typed inputs, and the query document fixes the
 * contract type to STANDARD and payBySubscription to false. A response is parsed through
 * responseFieldMapper into Data.map, then CreateContract.map, then Contract.map. Each of these
 * reads fields by index from its companion FIELDS array. The marshallers write the same fields
 * back in that same order, so FIELDS order ties reading and writing together.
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
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.CustomType

class CreateStandardContractMutation(
  val clientMutationId: String,
  val teacherId: String,
  val teacherLanguageId: String,
  val currencyId: String,
  val classDuration: ClassDuration,
  val monthlyClasses: Int,
  val courseDuration: Int
) : GraphQLQuery<CreateStandardContractMutation.Data, CreateStandardContractMutation.Data, Operation.Variables>
{
  /**
   * Builds the request body from this operation's name, variables and document; the flags decide
   * whether the persisted-query hash and the query text are included.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns the parsed data unchanged, so the operation's result type is Data itself.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Holds the createContract payload: typename and clientMutationID are required, and contract may
   * be null.
   */
  class CreateContract(
    val typename: String,
    val clientMutationID: String,
    val contract: Contract?
  )
  {
    companion object
    {
      // Positions here must match the indices used in map and marshal; the fourth argument marks
      // only contract as nullable.
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("clientMutationID", "clientMutationID", null, false, null),
        ResponseField.forObject("contract", "contract", null, true, null)
      )

      fun map(reader: ResponseReader): CreateContract
      {
        // The not-null assertions throw NullPointerException if a required field comes back null.
        val typename = reader.readString(FIELDS[0])!!
        val clientMutationID = reader.readString(FIELDS[1])!!
        // Gives null when the response has no contract; otherwise the nested object's reader is
        // parsed by Contract.map.
        val contract = reader.readObject<Contract>(FIELDS[2]) { reader -> Contract.map(reader) }
        return CreateContract(typename, clientMutationID, contract)
      }
    }

    /**
     * Each access builds a new marshaller that writes the fields in FIELDS order, and a null
     * contract is written as a null object.
     */
    val marshaller: ResponseFieldMarshaller
      get() = object : ResponseFieldMarshaller
      {
        override fun marshal(writer: ResponseWriter)
        {
          writer.writeString(FIELDS[0], typename)
          writer.writeString(FIELDS[1], clientMutationID)
          writer.writeObject(FIELDS[2], contract?.marshaller)
        }
      }

    override fun equals(other: kotlin.Any?): kotlin.Boolean
    {
      if (this === other) return true
      if (other !is CreateContract) return false
      if (typename != other.typename) return false
      if (clientMutationID != other.clientMutationID) return false
      if (contract != other.contract) return false
      return true
    }

    /**
     * Folds the fields with multiplier 31 in the order equals compares them; a null contract adds
     * 0.
     */
    override fun hashCode(): kotlin.Int = (typename.hashCode() * 31 + clientMutationID.hashCode()) * 31 + (contract?.hashCode() ?: 0)

    override fun toString(): kotlin.String = "CreateContract(__typename=$typename, clientMutationID=$clientMutationID, contract=$contract)"
  }

  class Contract(
    val typename: String,
    val id: String
  )
  {
    companion object
    {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      fun map(reader: ResponseReader): Contract
      {
        val typename = reader.readString(FIELDS[0])!!
        // The cast is needed because FIELDS is typed as plain ResponseField, and the ID is read
        // through the ID custom-type adapter as a String.
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        return Contract(typename, id)
      }
    }

    val marshaller: ResponseFieldMarshaller
      get() = object : ResponseFieldMarshaller
      {
        override fun marshal(writer: ResponseWriter)
        {
          writer.writeString(FIELDS[0], typename)
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        }
      }

    override fun equals(other: kotlin.Any?): kotlin.Boolean
    {
      if (this === other) return true
      if (other !is Contract) return false
      if (typename != other.typename) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): kotlin.Int = typename.hashCode() * 31 + id.hashCode()

    override fun toString(): kotlin.String = "Contract(__typename=$typename, id=$id)"
  }

  /**
   * Root of the response, with createContract being null when the server returns no payload.
   */
  class Data(val createContract: CreateContract?) : Operation.Data
  {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller
      {
        override fun marshal(writer: ResponseWriter)
        {
          // FIELDS here is Data's own companion array, whose single entry describes the
          // createContract field with its arguments.
          writer.writeObject(FIELDS[0], createContract?.marshaller)
        }
      }

    override fun equals(other: kotlin.Any?): kotlin.Boolean
    {
      if (this === other) return true
      if (other !is Data) return false
      if (createContract != other.createContract) return false
      return true
    }

    override fun hashCode(): kotlin.Int = createContract?.hashCode() ?: 0

    override fun toString(): kotlin.String = "Data(createContract=$createContract)"

    companion object
    {
      // The argument map mirrors the mutation's input object: each Variable entry names the
      // operation variable to substitute, e.g. input field currencyID is filled from variable
      // currencyId, while type and payBySubscription are fixed values.
      private val FIELDS = arrayOf(
        ResponseField.forObject(
          "createContract", "createContract",
          mapOf(
            "input" to mapOf(
              "clientMutationID" to mapOf("kind" to "Variable", "variableName" to "clientMutationId"),
              "currencyID" to mapOf("kind" to "Variable", "variableName" to "currencyId"),
              "teacherID" to mapOf("kind" to "Variable", "variableName" to "teacherId"),
              "teacherLanguageID" to mapOf("kind" to "Variable", "variableName" to "teacherLanguageId"),
              "classDuration" to mapOf("kind" to "Variable", "variableName" to "classDuration"),
              "monthlyClasses" to mapOf("kind" to "Variable", "variableName" to "monthlyClasses"),
              "courseDuration" to mapOf("kind" to "Variable", "variableName" to "courseDuration"),
              "type" to "STANDARD",
              "payBySubscription" to "false"
            )
          ), true, null
        )
      )

      fun map(reader: ResponseReader): Data
      {
        // A missing createContract object yields Data(null) instead of failing.
        val createContract = reader.readObject<CreateContract>(FIELDS[0]) { reader -> CreateContract.map(reader) }
        return Data(createContract)
      }
    }
  }

  /**
   * Marked transient so Java serialization skips this field; it captures the constructor
   * properties when the mutation is created.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables()
  {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller
    {
      override fun marshal(writer: InputFieldWriter)
      {
        // Writes under the variable names declared in the document ($clientMutationId etc.), not
        // the input field names such as teacherID; the three IDs go out as CustomType.ID, the two
        // counts as UINT, and classDuration as its rawValue string.
        writer.writeString("clientMutationId", clientMutationId)
        writer.writeCustom("teacherId", CustomType.ID, teacherId)
        writer.writeCustom("teacherLanguageId", CustomType.ID, teacherLanguageId)
        writer.writeCustom("currencyId", CustomType.ID, currencyId)
        writer.writeString("classDuration", classDuration.rawValue)
        writer.writeCustom("monthlyClasses", CustomType.UINT, monthlyClasses)
        writer.writeCustom("courseDuration", CustomType.UINT, courseDuration)
      }
    }

    // LinkedHashMap keeps the entries in declaration order; classDuration is stored as the object
    // itself here, not its rawValue as in marshal.
    override fun valueMap(): Map<String, Any?>
    {
      val map = LinkedHashMap<kotlin.String, kotlin.Any?>()
      map["clientMutationId"] = clientMutationId
      map["teacherId"] = teacherId
      map["teacherLanguageId"] = teacherLanguageId
      map["currencyId"] = currencyId
      map["classDuration"] = classDuration
      map["monthlyClasses"] = monthlyClasses
      map["courseDuration"] = courseDuration
      return map
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  // Operation id: hash of the query document
  override fun operationId(): String = "92bed4a074abcc5f7cd190516aaeea71270f1d465be241cc2d7354da0ad243c3"

  /**
   * Entry point the client uses to turn a response into Data, delegating straight to Data.map.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data>
  {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  /**
   * Two mutations are equal only when all seven inputs match, so equal requests share equals and
   * hashCode.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean
  {
    if (this === other) return true
    if (other !is CreateStandardContractMutation) return false
    if (clientMutationId != other.clientMutationId) return false
    if (teacherId != other.teacherId) return false
    if (teacherLanguageId != other.teacherLanguageId) return false
    if (currencyId != other.currencyId) return false
    if (classDuration !== other.classDuration) return false
    if (monthlyClasses != other.monthlyClasses) return false
    if (courseDuration != other.courseDuration) return false
    return true
  }

  /**
   * Folds all seven inputs with multiplier 31 in the same order equals checks them.
   */
  override fun hashCode(): kotlin.Int =
    (((((clientMutationId.hashCode() * 31 + teacherId.hashCode()) * 31 + teacherLanguageId.hashCode()) * 31 + currencyId.hashCode()) * 31 + classDuration.hashCode()) * 31 + monthlyClasses.hashCode()) * 31 + courseDuration.hashCode()

  override fun toString(): kotlin.String =
    "CreateStandardContractMutation(clientMutationId=$clientMutationId, teacherId=$teacherId, teacherLanguageId=$teacherLanguageId, currencyId=$currencyId, classDuration=$classDuration, monthlyClasses=$monthlyClasses, courseDuration=$courseDuration)"

  override fun queryDocument(): String = QUERY_DOCUMENT

  companion object
  {
    // Matches the operation name written in QUERY_DOCUMENT.
    val OPERATION_NAME: OperationName = object : OperationName
    {
      override fun name(): String = "CreateStandardContract"
    }

    // Minified once at class load so the whitespace in the multi-line text is collapsed; each
    // ${'$'} inserts a literal dollar sign so Kotlin does not treat it as string interpolation.
    val QUERY_DOCUMENT: kotlin.String =
      QueryDocumentMinifier.minify("mutation CreateStandardContract(${'$'}clientMutationId: String!, ${'$'}teacherId: ID!, ${'$'}teacherLanguageId: ID!, ${'$'}currencyId: ID!, ${'$'}classDuration: ClassDuration!, ${'$'}monthlyClasses: Uint!, ${'$'}courseDuration: Uint!) {\n" + "  createContract(input: {clientMutationID: ${'$'}clientMutationId, currencyID: ${'$'}currencyId, teacherID: ${'$'}teacherId, teacherLanguageID: ${'$'}teacherLanguageId, classDuration: ${'$'}classDuration, monthlyClasses: ${'$'}monthlyClasses, courseDuration: ${'$'}courseDuration, type: STANDARD, payBySubscription: false}) {\n" + "    __typename\n" + "    clientMutationID\n" + "    contract {\n" + "      __typename\n" + "      id\n" + "    }\n" + "  }\n" + "}")
  }
}
