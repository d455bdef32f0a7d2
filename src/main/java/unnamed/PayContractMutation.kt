/*
 * Builds the PayContract GraphQL mutation for the Apollo client from a contract, a session, a
 * payment method, the payer's data and an optional card, and reads back the transaction. The
 * variables object flattens payer, address and card into one ordered map, which its marshaller
 * writes: contractId as the ID custom type and the rest as strings. With no card, the four card
 * entries are null. Data.fromResponse reads payTeacherSubscription, then its transaction, then the
 * six transaction fields by index into FIELDS; Data.transaction reaches through both levels.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType

/**
 * Pays a teacher contract (the contract payment mutation the payment screen sends): by credit card,
 * with the card, its CVV and the payer's data, or by boleto, with the payer's data; the answer is
 * the contract's transaction (for a boleto its link, code and due date).
 */
class PayContractMutation(
    val contractId: String,
    val sessionId: String,
    val paymentMethod: String,
    val payer: BoletoInfo,
    val card: CreditCardForm? = null
) : GraphQLQuery<PayContractMutation.Data, PayContractMutation.Data, Operation.Variables> {

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the same fixed string as the operation name.
     */
    override fun operationId(): String = "PayContract"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The data needs no wrapping, so both result types of the query are Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.fromResponse(it) }

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so variables are written in this order. The card's
        // expiration loses its slash: 12/27 is sent as 1227, and with no card it is null.
        override fun valueMap(): Map<String, Any?> = linkedMapOf(
            "contractId" to contractId, "sessionId" to sessionId, "paymentMethod" to paymentMethod,
            "name" to payer.name, "cpf" to payer.cpf.value, "email" to payer.email, "phone" to payer.phone,
            "zipcode" to payer.address.cep, "street" to payer.address.street,
            "streetNumber" to payer.address.addressNumber, "complementary" to payer.address.details,
            "neighborhood" to payer.address.district, "city" to payer.address.city, "state" to payer.address.state,
            "cardNumber" to card?.number, "holderName" to card?.ownerName,
            "expirationDate" to card?.expirationDate?.replace("/", ""), "cvv" to card?.cvv
        )

        // Only contractId goes through the ID custom type; every other entry is written with
        // writeString, matching the String variables declared in the query document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            valueMap().forEach { (key, value) ->
                if (key == "contractId") writer.writeCustom(key, CustomType.ID, value)
                else writer.writeString(key, value as String?)
            }
        }
    }

    /**
     * Every field is nullable, as every FIELDS entry is marked optional.
     */
    class Transaction(
        val id: String?,
        val amount: Int?,
        val status: String?,
        val boletoLink: String?,
        val boletoBarCode: String?,
        /** The boleto's due date. */
        val date: DateTime?
    ) {
        companion object {
            /**
             * fromResponse reads these by index, so their order here is the order of the
             * Transaction constructor's arguments. Adding or moving one means updating every index
             * below.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forInt("amount", "amount", null, true, null),
                ResponseField.forString("status", "status", null, true, null),
                ResponseField.forString("boletoLink", "boletoLink", null, true, null),
                ResponseField.forString("boletoBarCode", "boletoBarCode", null, true, null),
                ResponseField.forCustomType("boletoExpiration", "boletoExpiration", null, true, CustomType.TIME, null)
            )

            /**
             * The cast needs FIELDS[5] to stay the boletoExpiration custom-type field, which gives
             * the date as DateTime.
             */
            fun fromResponse(reader: ResponseReader) = Transaction(
                reader.readString(FIELDS[0]), reader.readInt(FIELDS[1]), reader.readString(FIELDS[2]),
                reader.readString(FIELDS[3]), reader.readString(FIELDS[4]),
                reader.readCustomType<DateTime>(FIELDS[5] as ResponseField.CustomTypeField)
            )
        }
    }

    /**
     * Mirrors the payTeacherSubscription object of the response, whose only selected field is
     * transaction.
     */
    class Payment(val transaction: Transaction?)

    /**
     * The payTeacherSubscription name matches the mutation's root field.
     */
    class Data(val payTeacherSubscription: Payment?) : Operation.Data {
        val transaction: Transaction? get() = payTeacherSubscription?.transaction

        /**
         * Writes no fields.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { }

        companion object {
            /**
             * Both objects are optional, so a missing payment or transaction gives null at that
             * level and Data.transaction is null.
             */
            private val PAYMENT = ResponseField.forObject("payTeacherSubscription", "payTeacherSubscription", null, true, null)
            private val TRANSACTION = ResponseField.forObject("transaction", "transaction", null, true, null)

            fun fromResponse(reader: ResponseReader) = Data(reader.readObject(PAYMENT) { payment ->
                Payment(payment.readObject(TRANSACTION) { Transaction.fromResponse(it) })
            })
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PayContract"
        }

        /**
         * The variables declared here must match the valueMap keys by name. Only contractId,
         * sessionId and paymentMethod are non-null in the document, so payer and card values may
         * be null.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation PayContract(\$contractId: ID!, \$sessionId: String!, \$paymentMethod: String!, \$name: String, " +
                "\$cpf: String, \$email: String, \$phone: String, \$zipcode: String, \$street: String, " +
                "\$streetNumber: String, \$complementary: String, \$neighborhood: String, \$city: String, \$state: String, " +
                "\$cardNumber: String, \$holderName: String, \$expirationDate: String, \$cvv: String) {\n" +
                "  payTeacherSubscription(input: {contractID: \$contractId, sessionID: \$sessionId, paymentMethod: \$paymentMethod, " +
                "customer: {name: \$name, cpf: \$cpf, email: \$email, phone: \$phone}, " +
                "billingAddress: {zipcode: \$zipcode, street: \$street, streetNumber: \$streetNumber, complementary: \$complementary, " +
                "neighborhood: \$neighborhood, city: \$city, state: \$state}, " +
                "card: {number: \$cardNumber, holderName: \$holderName, expirationDate: \$expirationDate, cvv: \$cvv}}) {\n" +
                "    __typename\n    transaction {\n      __typename\n      id\n      amount\n      status\n" +
                "      boletoLink\n      boletoBarCode\n      boletoExpiration\n    }\n  }\n}"
        )
    }
}
