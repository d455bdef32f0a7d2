/*
 * Describes one GraphQL mutation for the Apollo client runtime. An instance holds six input
 * values, exposes them as variables, and composes the request body from the shared minified query
 * document and operation name. A reply is turned back into objects through responseFieldMapper,
 * which hands a ResponseReader to UpdateContractCreditCardData.fromResponse, and that in turn
 * reads the nested object through UpdateTeacherSubscription.fromResponse. Each response class
 * keeps a static fields array whose positions the read and write code index directly, so both must
 * use the same order. The variable names in the query text, the argument map of the response field
 * and the keys written by the marshaller all have to agree.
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
 * Equality, hashCode and toString cover all six constructor values, so two instances built from
 * the same inputs compare equal and hash alike.
 */
class UpdateContractCreditCardMutation(
  val contractId: String,
  val clientMutationId: String,
  val cvv: String,
  val number: String,
  val expirationDate: String,
  val holderName: String
) : GraphQLQuery<UpdateContractCreditCardMutation.UpdateContractCreditCardData,
  UpdateContractCreditCardMutation.UpdateContractCreditCardData, Operation.Variables> {
  override fun name(): OperationName {
    return operationName
  }

  /**
   * Returns a constant, so the identifier is the same for every instance whatever its variable
   * values.
   */
  override fun operationId(): String {
    return "28cef036a06980f35268c2175bc61e3a669449558b234ab4ccfe084351fab1ed"
  }

  override fun queryDocument(): String {
    return queryDocument
  }

  /**
   * Passes data through unchanged, because the operation's data type and the wrapped result type
   * are the same class here.
   */
  override fun wrapData(data: UpdateContractCreditCardData?): UpdateContractCreditCardData? {
    return data
  }

  override fun responseFieldMapper(): ResponseFieldMapper<UpdateContractCreditCardData> {
    return object : ResponseFieldMapper<UpdateContractCreditCardData> {
      /**
       * Each map call builds a fresh result from the given reader; nothing is kept between
       * responses.
       */
      override fun map(responseReader: ResponseReader): UpdateContractCreditCardData {
        return UpdateContractCreditCardData.fromResponse(responseReader)
      }
    }
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * Delegates wholly to the library composer, handing over this operation so it can reach the
   * name, id, document and variables; the two flags and the adapters are passed through untouched.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so the variables come out in the order the query
      // header declares them.
      val map: MutableMap<String, Any?> = LinkedHashMap()
      map.put("contractId", contractId)
      map.put("clientMutationId", clientMutationId)
      map.put("cvv", cvv)
      map.put("number", number)
      map.put("expirationDate", expirationDate)
      map.put("holderName", holderName)
      return map
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // contractId goes out through the custom ID scalar, resolved by the caller's
          // ScalarTypeAdapters, while the other five are plain strings, matching the ID! and
          // String! types in the query header.
          writer.writeCustom("contractId", CustomType.ID, contractId)
          writer.writeString("clientMutationId", clientMutationId)
          writer.writeString("cvv", cvv)
          writer.writeString("number", number)
          writer.writeString("expirationDate", expirationDate)
          writer.writeString("holderName", holderName)
        }
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UpdateContractCreditCardMutation) {
      return false
    }
    if (contractId != other.contractId) {
      return false
    }
    if (clientMutationId != other.clientMutationId) {
      return false
    }
    if (cvv != other.cvv) {
      return false
    }
    if (number != other.number) {
      return false
    }
    if (expirationDate != other.expirationDate) {
      return false
    }
    if (holderName != other.holderName) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds each field in with the multiply-by-31 step, in the same order equals compares them;
    // for example, hashes 1 and 2 for the first two fields give 1*31+2 = 33 before the next step.
    // Int overflow simply wraps.
    return ((((contractId.hashCode() * 31 + clientMutationId.hashCode()) * 31 + cvv.hashCode()) * 31 +
        number.hashCode()) * 31 + expirationDate.hashCode()) * 31 + holderName.hashCode()
  }

  override fun toString(): String {
    return "UpdateContractCreditCardMutation(contractId=" + contractId + ", clientMutationId=" + clientMutationId +
        ", cvv=" + cvv + ", number=" + number + ", expirationDate=" + expirationDate + ", holderName=" +
        holderName + ")"
  }

  /**
   * Holds the two values selected under updateTeacherSubscription; both are non-null, so a
   * response missing either one makes fromResponse fail.
   */
  class UpdateTeacherSubscription(
    val __typename: String,
    val clientMutationID: String
  ) {
    /**
     * Built anew on each access; it writes the two values using fields index 0 then 1, the same
     * order fromResponse reads them.
     */
    val marshaller: ResponseFieldMarshaller
      get() {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], clientMutationID)
          }
        }
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UpdateTeacherSubscription) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (clientMutationID != other.clientMutationID) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + clientMutationID.hashCode()
    }

    override fun toString(): String {
      return "UpdateTeacherSubscription(__typename=" + __typename + ", clientMutationID=" + clientMutationID + ")"
    }

    companion object {
      /**
       * Both entries take no arguments, are not optional and carry no conditions; their index
       * order is what fromResponse and the marshaller rely on.
       */
      val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationID", "clientMutationID", null, false, null))

      fun fromResponse(reader: ResponseReader): UpdateTeacherSubscription {
        // The !! throws NullPointerException if the reader yields null, enforcing the non-null
        // schema fields.
        val __typename: String = reader.readString(fields[0])!!
        val clientMutationID: String = reader.readString(fields[1])!!
        return UpdateTeacherSubscription(__typename, clientMutationID)
      }
    }
  }

  /**
   * Root data of the mutation result; updateTeacherSubscription may be null, and hashCode maps
   * that case to 0.
   */
  class UpdateContractCreditCardData(
    val updateTeacherSubscription: UpdateTeacherSubscription?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // A null child passes null in place of a marshaller for this field.
          writer.writeObject(fields[0], updateTeacherSubscription?.marshaller)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UpdateContractCreditCardData) {
        return false
      }
      if (updateTeacherSubscription != other.updateTeacherSubscription) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return updateTeacherSubscription?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(updateTeacherSubscription=" + updateTeacherSubscription + ")"
    }

    companion object {
      /**
       * The argument map mirrors the input object of the query: each leaf names the operation
       * variable it takes its value from, keyed by the schema spelling (contractID,
       * clientMutationID) while the variables use contractId and clientMutationId. The true marks
       * the field optional, matching the nullable property.
       */
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forObject("updateTeacherSubscription", "updateTeacherSubscription", mapOf(
              "input" to mapOf(
                  "contractID" to mapOf(
                      "kind" to "Variable", 
                      "variableName" to "contractId"
                  ), 
              "clientMutationID" to mapOf(
                      "kind" to "Variable", 
                      "variableName" to "clientMutationId"
                  ), 
              "card" to mapOf(
                      "cvv" to mapOf(
                              "kind" to "Variable", 
                              "variableName" to "cvv"
                          ), 
                      "number" to mapOf(
                              "kind" to "Variable", 
                              "variableName" to "number"
                          ), 
                      "expirationDate" to mapOf(
                              "kind" to "Variable", 
                              "variableName" to "expirationDate"
                          ), 
                      "holderName" to mapOf(
                              "kind" to "Variable", 
                              "variableName" to "holderName"
                          )
                  )
              )
          ), true, null)
      )

      fun fromResponse(reader: ResponseReader): UpdateContractCreditCardData {
        val updateTeacherSubscription: UpdateTeacherSubscription? =
            reader.readObject(fields[0]) {
          t : ResponseReader ->
          UpdateTeacherSubscription.fromResponse(t)
        }

        return UpdateContractCreditCardData(updateTeacherSubscription)
      }
    }
  }

  companion object {
    /**
     * Minified once when the class loads and shared by every instance; the dollar signs are
     * escaped so Kotlin keeps them as GraphQL variable markers instead of string templates.
     */
    val queryDocument: String = QueryDocumentMinifier.minify(
        "mutation UpdateContractCreditCard(\$contractId: ID!, \$clientMutationId: String!, \$cvv: String!, \$number: String!, \$expirationDate: String!, \$holderName: String!) {\n" +
            "  updateTeacherSubscription(input: {contractID: \$contractId, clientMutationID: \$clientMutationId, card: {cvv: \$cvv, number: \$number, expirationDate: \$expirationDate, holderName: \$holderName}}) {\n" +
            "    __typename\n" +
            "    clientMutationID\n" +
            "  }\n" +
            "}"
    )

    /**
     * One shared object; name() returns it for every instance.
     */
    val operationName: OperationName =
        object : OperationName {
      override fun name(): String {
        // Must match the operation name written in queryDocument, UpdateContractCreditCard.
        return "UpdateContractCreditCard"
      }
    }
  }
}
