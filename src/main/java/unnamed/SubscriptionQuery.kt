/*
 * Apollo query that fetches, without variables, the signed-in user's payment subscription status
 * and teacher flag in one request. Apollo calls responseFieldMapper to parse a response into Data,
 * which reads node and passes nested readers down to Node, PaymentData, Subscription and Teacher.
 * Each class lists its fields in RESPONSE_FIELDS, and its marshaller writes the same fields back
 * by the same indices, so reading and writing stay symmetric.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.PaymentDataStatus

/**
 * GraphQL Request
 *
 * query Subscription {
 *   node: user {
 *     __typename
 *     paymentData { __typename subscription { __typename status } }
 *     teacher { __typename enabled }
 *   }
 * }
 *
 * The signed-in user's Academy subscription (its payment status) and teacher flag, read by
 * BasicUserInfoRepository.
 */
class SubscriptionQuery : GraphQLQuery<SubscriptionQuery.Data, SubscriptionQuery.Data, Operation.Variables> {

  override fun name(): OperationName = OPERATION

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.read(it) }

  /**
   * Data is both the operation's data and the wrapped result here, so it passes through unchanged
   * and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String =
    "961735979d0ef31cea77355a5f7abcc3b2cfb1a41b1aa9d45508e45a1d15cf4a"

  /**
   * No arguments are sent, so the shared empty variables object is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  data class Data(val node: Node) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], node.marshaller())
    }

    companion object {
      /**
       * node is the response key (the alias in the document) and user is the schema field; the
       * field is not nullable.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("node", "user", null, false, null))

      /**
       * A response without node fails here with a NullPointerException rather than giving a Data
       * without a user.
       */
      fun read(reader: ResponseReader) = Data(reader.readObject(RESPONSE_FIELDS[0]) { Node.read(it) }!!)
    }
  }

  data class Node(val __typename: String, val paymentData: PaymentData?, val teacher: Teacher?) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], paymentData?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], teacher?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("paymentData", "paymentData", null, true, null),
        ResponseField.forObject("teacher", "teacher", null, true, null)
      )

      /**
       * Fields are read by index (0 for __typename, 1 for paymentData, 2 for teacher), matching
       * the marshaller above. Adding a field means changing the array, read and marshaller
       * together.
       */
      fun read(reader: ResponseReader) = Node(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1]) { PaymentData.read(it) },
        reader.readObject(RESPONSE_FIELDS[2]) { Teacher.read(it) }
      )
    }
  }

  /**
   * subscription is optional, so a user with payment data but no subscription still parses, with
   * null here.
   */
  data class PaymentData(val __typename: String, val subscription: Subscription?) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], subscription?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("subscription", "subscription", null, true, null)
      )

      fun read(reader: ResponseReader) = PaymentData(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1]) { Subscription.read(it) }
      )
    }
  }

  data class Subscription(val __typename: String, val status: PaymentDataStatus) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], status.rawValue)
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null)
      )

      fun read(reader: ResponseReader) = Subscription(
        reader.readString(RESPONSE_FIELDS[0])!!,
        PaymentDataStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      )
    }
  }

  /**
   * enabled may be null, so a teacher entry can carry no flag; readBoolean then returns null.
   */
  data class Teacher(val __typename: String, val enabled: Boolean?) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], enabled)
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("enabled", "enabled", null, true, null)
      )

      fun read(reader: ResponseReader) = Teacher(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1])
      )
    }
  }

  companion object {
    val OPERATION = object : OperationName { override fun name() = "Subscription" }

    /**
     * The readable text is minified before it is sent. Its fields must stay in line with the
     * RESPONSE_FIELDS arrays, which are what the readers look for.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query Subscription {\n" +
      "  node: user {\n" +
      "    __typename\n" +
      "    paymentData {\n" +
      "      __typename\n" +
      "      subscription {\n" +
      "        __typename\n" +
      "        status\n" +
      "      }\n" +
      "    }\n" +
      "    teacher {\n" +
      "      __typename\n" +
      "      enabled\n" +
      "    }\n" +
      "  }\n" +
      "}"
    )
  }
}
