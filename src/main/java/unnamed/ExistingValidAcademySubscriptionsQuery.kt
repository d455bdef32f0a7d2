/*
 * Defines an Apollo GraphQL query that fetches valid Google subscriptions for a list of purchase
 * tokens. The variables object sends the tokens under the name purchaseToken. The constant
 * document text, operation name and identifier describe the operation, and composeRequestBody
 * hands all of it to OperationRequestBodyComposer. On the response side, responseFieldMapper calls
 * Data.fromResponse, which reads the list and builds each item through
 * ValidGoogleSubscription.fromResponse. The marshallers write the same fields back in the same
 * order.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

data class ExistingValidAcademySubscriptionsQuery(
  val purchaseToken: List<String>
) : GraphQLQuery<ExistingValidAcademySubscriptionsQuery.Data, ExistingValidAcademySubscriptionsQuery.Data, Operation.Variables> {
  /**
   * Not part of the data class equality, which compares only purchaseToken, and skipped by Java
   * serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
          // The key must match the $purchaseToken variable declared in QUERY_DOCUMENT.
          val result = mutableMapOf<String, Any>()
          result["purchaseToken"] = purchaseToken
          return result
        }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {
            // Writes each token as a string, so an empty list is sent as an empty list, not
            // omitted.
            writer.writeList("purchaseToken") { listItemWriter ->
                      purchaseToken.forEach { listItemWriter.writeString(it) }
                  }
          }
        }
  }

  override fun name(): OperationName = OPERATION

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = "5aa45a6bae0f9dc35e2a6144962165e649a372362b6bb4ea0dfc7dc4555e9d93"

  /**
   * Returns the data unchanged, so the operation's raw and wrapped data types are the same Data.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this,autoPersistQueries,withQueryDocument, scalarTypeAdapters)
  }

  data class Data(
      val validGoogleSubscriptions: List<ValidGoogleSubscription>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeList(FIELDS[0], validGoogleSubscriptions) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * The argument externalID is bound to the purchaseToken variable rather than a literal, and
       * false marks the list as non-optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("validGoogleSubscriptions", "validGoogleSubscriptions",
              mapOf("externalID" to mapOf("kind" to "Variable", "variableName" to "purchaseToken")), false,
          null))


      fun fromResponse(reader: ResponseReader): Data {
        val validGoogleSubscriptions = reader.readList<ValidGoogleSubscription>(FIELDS[0]) { listItemReader ->
          listItemReader.readObject<ValidGoogleSubscription> {
          ValidGoogleSubscription.fromResponse(it) }!! }!!
        return Data(validGoogleSubscriptions.map { it!! })
      }
    }
  }

  data class ValidGoogleSubscription(
      val __typename: String,
      val purchaseToken: String,
      val userID: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], purchaseToken)
        // The cast is needed because writeCustom takes a CustomTypeField.
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, userID)
      }
    }

    companion object {
      /**
       * marshaller and fromResponse index these by position, so reordering them breaks both. The
       * purchaseToken response key is an alias of the schema field externalID, matching
       * "purchaseToken: externalID" in the query.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("purchaseToken", "externalID", null, false, null),
          ResponseField.forCustomType("userID", "userID", null, false, CustomType.ID, null)
      )


      fun fromResponse(reader: ResponseReader): ValidGoogleSubscription {
        val typename = reader.readString(FIELDS[0])!!
        val purchaseToken = reader.readString(FIELDS[1])!!
        // userID is the ID custom scalar, read as a String. The !! throws if it is absent.
        val userId = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
        return ValidGoogleSubscription(typename, purchaseToken, userId)
      }
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the raw string, and minify compacts the text before
     * it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query ExistingValidAcademySubscriptions(${'$'}purchaseToken: [String!]!) {
        validGoogleSubscriptions(externalID: ${'$'}purchaseToken) {
          __typename
          purchaseToken: externalID
          userID
        }
      }
      """.trimIndent()
    )

    val OPERATION: OperationName = object : OperationName {
      // Must match the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "ExistingValidAcademySubscriptions"
    }
  }
}
