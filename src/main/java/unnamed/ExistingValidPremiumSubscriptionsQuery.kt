/*
 * Describes one Apollo GraphQL query that requests validGooglePremiumSubscriptions, passing the
 * list of purchase tokens as the externalID argument. The token list travels out through the
 * variables marshaller and the variableValues map, and composeRequestBody hands this operation to
 * Apollo's composer along with the minified query document. Responses are parsed top-down:
 * Data.map reads the list field and delegates each element to ValidGooglePremiumSubscription.map,
 * while the marshaller getters write the same fields back. Each RESPONSE_FIELDS array is indexed
 * by both map and marshal, so reordering an array changes both directions at once.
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

/**
 * Two queries are equal only when their token lists hold the same strings in the same order, so
 * ["a","b"] and ["b","a"] differ.
 */
class ExistingValidPremiumSubscriptionsQuery(
  val purchaseToken: List<String>
) : GraphQLQuery<ExistingValidPremiumSubscriptionsQuery.Data, ExistingValidPremiumSubscriptionsQuery.Data, Operation.Variables> {
  /**
   * Transient keeps this anonymous object out of Java serialization; it reads purchaseToken from
   * the enclosing query on every call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Writes each token as a string element of the list variable, matching the [String!]! type
        // declared in QUERY_DOCUMENT.
        writer.writeList("purchaseToken") { list ->
          purchaseToken.forEach {
            list.writeString(it)
          }
        }
      }
    }

    // Builds a new map on every access, holding the token list itself under the same variable
    // name.
    override val variableValues: Map<String, Any?>
      get() = mutableMapOf<String, Any?>(
          "purchaseToken" to purchaseToken
      )
  }

  override fun name(): OperationName = OPERATION

  /**
   * A new mapper is returned per call and delegates straight to Data.map.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passes the caller's flags and scalar adapters through unchanged, with this operation as the
   * source of name, variables and document.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExistingValidPremiumSubscriptionsQuery) return false
    if (purchaseToken != other.purchaseToken) return false
    return true }

  override fun operationId(): String = "5a1f970c8113e0db11d967f1d3c9cc0995a59419b790e54d31da5816f653cff7"

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the response type and the wrapped type, so it is returned as received.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Hashes only purchaseToken, matching equals.
   */
  override fun hashCode(): Int {
    return purchaseToken.hashCode()
  }

  override fun toString(): String {
    return "ExistingValidPremiumSubscriptionsQuery(purchaseToken=$purchaseToken)"
  }

  companion object {
    /**
     * The ${'$'} form puts a literal dollar sign into the raw string, and trimMargin strips the
     * leading pipes before minify compacts the text; the purchaseToken: externalID alias sets the
     * response key that RESPONSE_FIELDS reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query ExistingValidPremiumSubscriptions(${'$'}purchaseToken: [String!]!) {
        |  validGooglePremiumSubscriptions(externalID: ${'$'}purchaseToken) {
        |    __typename
        |    purchaseToken: externalID
        |    userID
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This name must equal the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION: OperationName = object : OperationName {
      override val operationName: String
        get() = "ExistingValidPremiumSubscriptions"
    } // end of OPERATION
  } // end of companion object


  class Data(
    val validGooglePremiumSubscriptions: List<ValidGooglePremiumSubscription>
  ) : GraphqlOperation.FragmentsProvider {
    override val query: ResponseFieldMarshaller
      get() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Each list item is written through its own marshaller; a null item passes null to
          // writeObject.
          writer.writeList(RESPONSE_FIELDS[0], validGooglePremiumSubscriptions) { it, listItemWriter ->
            it?.forEach { listItemWriter.writeObject(it?.marshaller) }
          }
        }
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (validGooglePremiumSubscriptions != other.validGooglePremiumSubscriptions) return false
      return true
    }

    override fun hashCode(): Int {
      return validGooglePremiumSubscriptions.hashCode()
    }

    override fun toString(): String {
      return "Data(validGooglePremiumSubscriptions=$validGooglePremiumSubscriptions)"
    }

    companion object {
      /**
       * The argument map binds externalID to the purchaseToken variable, and the field is declared
       * non-optional.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("validGooglePremiumSubscriptions", "validGooglePremiumSubscriptions", mapOf(
            "externalID" to mapOf(
            "kind" to "Variable",
            "variableName" to "purchaseToken"
          ) // end of "externalID"
        ), false, null)
      )

      fun map(reader: ResponseReader): Data {

        // The !! makes a missing or null list throw NullPointerException instead of producing
        // Data.
        val validGooglePremiumSubscriptions = reader.readList(RESPONSE_FIELDS[0]) { reader0 ->
          reader0.readObject { reader1 ->
            ValidGooglePremiumSubscription.map(reader1)}
        }!!

        return Data(
            validGooglePremiumSubscriptions = validGooglePremiumSubscriptions)
      } // end of map
    } // end of companion object
  } // end of Data


  class ValidGooglePremiumSubscription(
    val __typename: String,
    val purchaseToken: String,
    val userID: String
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], purchaseToken)
          // The cast requires index 2 to be a CustomTypeField; userID is written as the ID custom
          // scalar.
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, userID)
        }
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ValidGooglePremiumSubscription) return false
      if (__typename != other.__typename) return false
      if (purchaseToken != other.purchaseToken) return false
      if (userID != other.userID) return false
      return true
    }

    override fun hashCode(): Int {
      // Combines component hashes with multiplier 31; for component hashes 1, 2 and 3 this gives
      // (1*31+2)*31+3 = 1026.
      return ((__typename.hashCode() * 31 + purchaseToken.hashCode()) * 31 + userID.hashCode())
    }

    override fun toString(): String {
      return "ValidGooglePremiumSubscription(__typename=$__typename, purchaseToken=$purchaseToken, userID=$userID)"
    }

    companion object {
      /**
       * Index 1 reads response key purchaseToken while naming schema field externalID, mirroring
       * the alias in QUERY_DOCUMENT.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null,
            optional = false, conditions = null),
        ResponseField.forString("purchaseToken", "externalID", null, false, null),
        ResponseField.forCustomType("userID", "userID", null, false, CustomType.ID, null)
      )

      fun map(reader: ResponseReader): ValidGooglePremiumSubscription {
        // Every field is read with !!, so any absent value throws NullPointerException.
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val purchaseToken = reader.readString(RESPONSE_FIELDS[1])!!
        // The ID scalar adapter must yield a String here, otherwise the cast throws
        // ClassCastException.
        val userId = reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!! as String

        return ValidGooglePremiumSubscription(
            __typename = typename,
            purchaseToken = purchaseToken,
            userID = userId)
      } // end of map
    } // end of companion object
  } // end of ValidGooglePremiumSubscription
} // end of ExistingValidPremiumSubscriptionsQuery
