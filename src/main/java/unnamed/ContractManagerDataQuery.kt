/*
 * Describes one GraphQL query that fetches a single contract by its ID, along with its payment
 * data, payment history, pending transaction, teacher language, currency and teacher, and converts
 * the response to and from typed Kotlin objects. The outer query class supplies the variables,
 * operation name, query text and request body, and hands parsing to Data.Mapper. Each nested data
 * class pairs a companion Mapper with a marshaller. The Mapper's FIELDS array and invoke function
 * read one JSON object from a ResponseReader, and the marshaller writes the same fields back by
 * the same array indexes. Parsing runs top down: Data reads contract, Contract reads its child
 * objects through their own Mappers, and so on down to User and Language. QUERY_DOCUMENT, the
 * FIELDS arrays, the readers and the marshallers must all name the same fields.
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
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.academyapi.type.TransactionStatus
import okio.ByteString

/**
 * Returns a contract with its payment data, teacher language, currency and teacher.
 */
class ContractManagerDataQuery(val contractId: String) : GraphQLQuery<ContractManagerDataQuery.Data, ContractManagerDataQuery.Data, Operation.Variables> {
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the single variable as the ID custom scalar rather than as a plain string, so it
        // is encoded through the scalar adapter registered for CustomType.ID when the request body
        // is composed.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("contractId", CustomType.ID, this@ContractManagerDataQuery.contractId)
            }
        }

        // Returns a fresh map on each call, holding the same one entry the marshaller writes. The
        // key must stay equal to the variableName referenced in Data.FIELDS and to the contractId
        // variable in QUERY_DOCUMENT, or the argument would not bind.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["contractId"] = this@ContractManagerDataQuery.contractId
            return result
        }
    }

        /**
         * Returns the shared companion OperationName, whose value matches the name after query in
         * QUERY_DOCUMENT.
         */
        override fun name(): OperationName = OPERATION_NAME

        override fun queryDocument(): String = QUERY_DOCUMENT

        /**
         * Data is both the raw and the wrapped type here, so the parsed result is passed through
         * unchanged.
         */
        override fun wrapData(data: Data?): Data? = data

        /**
         * Returns the same Variables instance every time rather than building a new one.
         */
        override fun variables(): Operation.Variables = variables

        /**
         * Wraps Data.Mapper so the library can parse the response's data object. A null contract
         * inside it makes the mapper throw because of the non-null assertion there.
         */
        override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.Mapper.invoke(responseReader)
    }

        // Hash identifying this query as a persisted query.
        override fun operationId(): String = "aafae07d2c6fcb0cb28670cdc59e46107d3b8fa351154324557867eb7987cc66"

        /**
         * Two queries are equal when their contractId strings are equal. The Variables object is
         * not compared, since it is derived entirely from contractId.
         */
        override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
            } else if(other !is ContractManagerDataQuery) {
            return false
            }
            if(this.contractId != other.contractId) {
            return false
            }
            return true
            }

        /**
         * Hashes only contractId, consistent with equals, so two queries for the same contract map
         * to the same hash key.
         */
        override fun hashCode(): Int = contractId.hashCode()

        override fun toString(): String = "ContractManagerDataQuery(contractId=${contractId})"

        /**
         * Delegates to the library composer, passing both flags and the scalar adapters through
         * unchanged. autoPersistQueries and withQueryDocument decide there whether the operationId
         * hash and the query text go into the body.
         */
        override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

        /**
         * Root of the response, wrapping the one non-null contract object selected by the query.
         */
        class Data(val contract: Contract) : Operation.Data {
            companion object Mapper {
            /**
             * The single field carries the argument map that ties contract(id:) to the contractId
             * variable by name. Its optional flag is false, matching the non-null contract
             * property.
             */
            val FIELDS = arrayOf(
            ResponseField.forObject("contract", "contract", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "contractId")), false, null)
            )
            operator fun invoke(reader: ResponseReader): Data {
            // readObject descends into the nested JSON object and hands a reader for it to
            // Contract.Mapper. The trailing !! turns a null contract into a NullPointerException
            // instead of a Data with no contract.
            val contract =
            reader.readObject(FIELDS[0]) { reader ->
                Contract.Mapper.invoke(reader)
                }!!
            return Data(contract)
        }
        }

        // Writes contract back under the same field, so a Data can be stored or serialized again
        // in the shape it was read.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(Data.FIELDS[0], contract.marshaller())
        }

        // Equality and hashing depend only on contract, which as a data class compares all of its
        // own properties in turn.
        override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
            } else if(other !is Data) {
            return false
            }
            if(this.contract != other.contract) {
            return false
            }
            return true
            }

        override fun hashCode(): Int = contract.hashCode()

        override fun toString(): String = "Data(contract=${contract})"
        }

        /**
         * A transaction still pending. boletoBarCode, boletoLink and boletoExpiration are
         * nullable, while paymentMethod and status are non-null enum values.
         */
        data class PendingTransaction(val __typename: String, val paymentMethod: PaymentMethod, val boletoBarCode: String?, val boletoLink: String?, val boletoExpiration: Timestamp2?, val status: TransactionStatus) {
            companion object Mapper {
            /**
             * The order of this array defines the indexes used by invoke and marshaller; for
             * example, FIELDS[4] is boletoExpiration, typed as the TIME custom scalar. Inserting a
             * field in the middle shifts every later index in both functions.
             */
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
            ResponseField.forString("boletoBarCode", "boletoBarCode", null, true, null),
            ResponseField.forString("boletoLink", "boletoLink", null, true, null),
            ResponseField.forCustomType("boletoExpiration", "boletoExpiration", null, true, com.talmeto.academyapi.type.CustomType.TIME, null),
            ResponseField.forEnum("status", "status", null, false, null)
            )
            /**
             * Each non-null field is asserted with !!, while boletoBarCode, boletoLink and
             * boletoExpiration are taken as returned, null included.
             */
            operator fun invoke(reader: ResponseReader): PendingTransaction {
            val __typename = reader.readString(FIELDS[0])!!
            // Enum fields arrive as strings: safeValueOf converts the string here, and the
            // marshaller writes rawValue back. A round trip therefore goes string to constant to
            // string.
            val paymentMethod = PaymentMethod.safeValueOf(reader.readString(FIELDS[1])!!)
            val boletoBarCode = reader.readString(FIELDS[2])
            val boletoLink = reader.readString(FIELDS[3])
            // The cast to CustomTypeField is needed because readCustomType takes only that
            // subtype. The result stays nullable because boletoExpiration is declared optional.
            val boletoExpiration = reader.readCustomType<Timestamp2>(FIELDS[4] as ResponseField.CustomTypeField)
            val status = TransactionStatus.safeValueOf(reader.readString(FIELDS[5])!!)
            return PendingTransaction(__typename = __typename, paymentMethod = paymentMethod, boletoBarCode = boletoBarCode, boletoLink = boletoLink, boletoExpiration = boletoExpiration, status = status)
            }
            }

        /**
         * Writes the fields in FIELDS order. Nullable strings and the nullable timestamp are
         * written as null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(PendingTransaction.FIELDS[0], __typename)
        writer.writeString(PendingTransaction.FIELDS[1], paymentMethod.rawValue)
        writer.writeString(PendingTransaction.FIELDS[2], boletoBarCode)
        writer.writeString(PendingTransaction.FIELDS[3], boletoLink)
        writer.writeCustom(PendingTransaction.FIELDS[4] as ResponseField.CustomTypeField, boletoExpiration)
        writer.writeString(PendingTransaction.FIELDS[5], status.rawValue)
        }
        }

        /**
         * One past payment record. amount, installments and installmentAmount are plain Ints, and
         * createdAt and updatedAt are non-null TIME scalars. status and lastStatus are separate
         * TransactionStatus values read from two different fields.
         */
        data class PaymentHistory(val __typename: String, val amount: Int, val paymentMethod: PaymentMethod, val installments: Int, val installmentAmount: Int, val cardBrand: String?, val cardLastDigits: String?, val boletoBarCode: String?, val boletoLink: String?, val boletoExpiration: Timestamp2?, val status: TransactionStatus, val lastStatus: TransactionStatus, val createdAt: Timestamp2, val updatedAt: Timestamp2) {
            companion object Mapper {
            /**
             * Fourteen entries, indexed 0 to 13. invoke and marshaller both address them by
             * position, so the numbers used there must stay aligned with this order, for example
             * 10 for status, 11 for lastStatus and 12 for createdAt.
             */
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("amount", "amount", null, false, null),
            ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
            ResponseField.forInt("installments", "installments", null, false, null),
            ResponseField.forInt("installmentAmount", "installmentAmount", null, false, null),
            ResponseField.forString("cardBrand", "cardBrand", null, true, null),
            ResponseField.forString("cardLastDigits", "cardLastDigits", null, true, null),
            ResponseField.forString("boletoBarCode", "boletoBarCode", null, true, null),
            ResponseField.forString("boletoLink", "boletoLink", null, true, null),
            ResponseField.forCustomType("boletoExpiration", "boletoExpiration", null, true, com.talmeto.academyapi.type.CustomType.TIME, null),
            ResponseField.forEnum("status", "status", null, false, null),
            ResponseField.forEnum("lastStatus", "lastStatus", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, com.talmeto.academyapi.type.CustomType.TIME, null),
            ResponseField.forCustomType("updatedAt", "updatedAt", null, false, com.talmeto.academyapi.type.CustomType.TIME, null)
            )
            operator fun invoke(reader: ResponseReader): PaymentHistory {
            val __typename = reader.readString(FIELDS[0])!!
            // Non-null Int fields use !!, so a null amount, installments or installmentAmount
            // fails the whole parse rather than defaulting to zero.
            val amount = reader.readInt(FIELDS[1])!!
            val paymentMethod = PaymentMethod.safeValueOf(reader.readString(FIELDS[2])!!)
            val installments = reader.readInt(FIELDS[3])!!
            val installmentAmount = reader.readInt(FIELDS[4])!!
            val cardBrand = reader.readString(FIELDS[5])
            val cardLastDigits = reader.readString(FIELDS[6])
            val boletoBarCode = reader.readString(FIELDS[7])
            val boletoLink = reader.readString(FIELDS[8])
            val boletoExpiration = reader.readCustomType<Timestamp2>(FIELDS[9] as ResponseField.CustomTypeField)
            val status = TransactionStatus.safeValueOf(reader.readString(FIELDS[10])!!)
            val lastStatus = TransactionStatus.safeValueOf(reader.readString(FIELDS[11])!!)
            // createdAt and updatedAt are asserted non-null while boletoExpiration above is not,
            // matching their optional flags of false and true in FIELDS.
            val createdAt = reader.readCustomType<Timestamp2>(FIELDS[12] as ResponseField.CustomTypeField)!!
            val updatedAt = reader.readCustomType<Timestamp2>(FIELDS[13] as ResponseField.CustomTypeField)!!
            return PaymentHistory(__typename = __typename, amount = amount, paymentMethod = paymentMethod, installments = installments, installmentAmount = installmentAmount, cardBrand = cardBrand, cardLastDigits = cardLastDigits, boletoBarCode = boletoBarCode, boletoLink = boletoLink, boletoExpiration = boletoExpiration, status = status, lastStatus = lastStatus, createdAt = createdAt, updatedAt = updatedAt)
            }
            }

        /**
         * Mirrors invoke field for field. Custom scalars go through writeCustom with the same
         * CustomTypeField cast, so the registered adapter encodes them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(PaymentHistory.FIELDS[0], __typename)
        writer.writeInt(PaymentHistory.FIELDS[1], amount)
        writer.writeString(PaymentHistory.FIELDS[2], paymentMethod.rawValue)
        writer.writeInt(PaymentHistory.FIELDS[3], installments)
        writer.writeInt(PaymentHistory.FIELDS[4], installmentAmount)
        writer.writeString(PaymentHistory.FIELDS[5], cardBrand)
        writer.writeString(PaymentHistory.FIELDS[6], cardLastDigits)
        writer.writeString(PaymentHistory.FIELDS[7], boletoBarCode)
        writer.writeString(PaymentHistory.FIELDS[8], boletoLink)
        writer.writeCustom(PaymentHistory.FIELDS[9] as ResponseField.CustomTypeField, boletoExpiration)
        writer.writeString(PaymentHistory.FIELDS[10], status.rawValue)
        writer.writeString(PaymentHistory.FIELDS[11], lastStatus.rawValue)
        writer.writeCustom(PaymentHistory.FIELDS[12] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(PaymentHistory.FIELDS[13] as ResponseField.CustomTypeField, updatedAt)
        }
        }

        /**
         * The contract object, combining scalars, one enum and four nested objects. finalValue and
         * endDate are its only nullable fields.
         */
        data class Contract(val __typename: String, val id: String, val paymentData: PaymentData, val teacherLanguage: TeacherLanguage, val monthlyClasses: Int, val classDuration: ClassDuration, val courseDuration: Int, val finalValue: Int?, val endDate: Timestamp2?, val currency: Currency, val teacher: Teacher) {
            companion object Mapper {
            /**
             * id uses the ID scalar, and monthlyClasses, courseDuration and finalValue use the
             * UINT scalar, so these four are read with readCustomType rather than readString or
             * readInt. FIELDS[2], [3], [9] and [10] are the nested objects.
             */
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, com.talmeto.academyapi.type.CustomType.ID, null),
            ResponseField.forObject("paymentData", "paymentData", null, false, null),
            ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null),
            ResponseField.forCustomType("monthlyClasses", "monthlyClasses", null, false, com.talmeto.academyapi.type.CustomType.UINT, null),
            ResponseField.forEnum("classDuration", "classDuration", null, false, null),
            ResponseField.forCustomType("courseDuration", "courseDuration", null, false, com.talmeto.academyapi.type.CustomType.UINT, null),
            ResponseField.forCustomType("finalValue", "finalValue", null, true, com.talmeto.academyapi.type.CustomType.UINT, null),
            ResponseField.forCustomType("endDate", "endDate", null, true, com.talmeto.academyapi.type.CustomType.TIME, null),
            ResponseField.forObject("currency", "currency", null, false, null),
            ResponseField.forObject("teacher", "teacher", null, false, null)
            )
            /**
             * Reads the eleven fields and asserts every non-null one, with each nested object
             * parsed by its own Mapper through readObject. A failure deep inside, such as a null
             * User name, aborts the whole Contract.
             */
            operator fun invoke(reader: ResponseReader): Contract {
            val __typename = reader.readString(FIELDS[0])!!
            // The ID scalar is read as a String, so the type argument has to match what the
            // adapter for CustomType.ID produces.
            val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
            val paymentData = reader.readObject<PaymentData>(FIELDS[2]) { reader ->
                PaymentData.Mapper.invoke(reader)
                }!!
            val teacherLanguage =
            reader.readObject(FIELDS[3]) { reader ->
                TeacherLanguage.Mapper.invoke(reader)
                }!!
            // UINT values are taken as Kotlin Int here. monthlyClasses and courseDuration are
            // asserted non-null, while finalValue below is left nullable.
            val monthlyClasses = reader.readCustomType<Int>(FIELDS[4] as ResponseField.CustomTypeField)!!
            // classDuration is an enum read as a string and converted with safeValueOf, like the
            // other enum fields in this file.
            val classDuration = ClassDuration.safeValueOf(reader.readString(FIELDS[5])!!)
            val courseDuration = reader.readCustomType<Int>(FIELDS[6] as ResponseField.CustomTypeField)!!
            val finalValue = reader.readCustomType<Int>(FIELDS[7] as ResponseField.CustomTypeField)
            val endDate = reader.readCustomType<Timestamp2>(FIELDS[8] as ResponseField.CustomTypeField)
            val currency =
            reader.readObject(FIELDS[9]) { reader ->
                Currency.Mapper.invoke(reader)
                }!!
            val teacher =
            reader.readObject(FIELDS[10]) { reader ->
                Teacher.Mapper.invoke(reader)
                }!!
            return Contract(__typename = __typename, id = id, paymentData = paymentData, teacherLanguage = teacherLanguage, monthlyClasses = monthlyClasses, classDuration = classDuration, courseDuration = courseDuration, finalValue = finalValue, endDate = endDate, currency = currency, teacher = teacher)
            }
            }

        /**
         * Writes each nested object by calling that child's marshaller, so serializing a Contract
         * recurses through PaymentData, TeacherLanguage, Currency and Teacher and their own
         * children.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(Contract.FIELDS[0], __typename)
        writer.writeCustom(Contract.FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeObject(Contract.FIELDS[2], paymentData.marshaller())
        writer.writeObject(Contract.FIELDS[3], teacherLanguage.marshaller())
        writer.writeCustom(Contract.FIELDS[4] as ResponseField.CustomTypeField, monthlyClasses)
        writer.writeString(Contract.FIELDS[5], classDuration.rawValue)
        writer.writeCustom(Contract.FIELDS[6] as ResponseField.CustomTypeField, courseDuration)
        writer.writeCustom(Contract.FIELDS[7] as ResponseField.CustomTypeField, finalValue)
        writer.writeCustom(Contract.FIELDS[8] as ResponseField.CustomTypeField, endDate)
        writer.writeObject(Contract.FIELDS[9], currency.marshaller())
        writer.writeObject(Contract.FIELDS[10], teacher.marshaller())
        }
        }

        /**
         * An intermediate object whose only content is the nested Language. Both levels carry
         * their own __typename.
         */
        data class TeacherLanguage(val __typename: String, val language: Language) {
            companion object Mapper {
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("language", "language", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): TeacherLanguage {
            val __typename = reader.readString(FIELDS[0])!!
            val language = reader.readObject<Language>(FIELDS[1]) { reader ->
                Language.Mapper.invoke(reader)
                }!!
            return TeacherLanguage(__typename = __typename, language = language)
            }
            }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(TeacherLanguage.FIELDS[0], __typename)
        writer.writeObject(TeacherLanguage.FIELDS[1], language.marshaller())
        }
        }

        /**
         * Wraps a User, whose name is the only teacher detail this query selects.
         */
        data class Teacher(val __typename: String, val user: User) {
            companion object Mapper {
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("user", "user", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): Teacher {
            val __typename = reader.readString(FIELDS[0])!!
            val user =
            reader.readObject(FIELDS[1]) { reader ->
                User.Mapper.invoke(reader)
                }!!
            return Teacher(__typename = __typename, user = user)
            }
            }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(Teacher.FIELDS[0], __typename)
        writer.writeObject(Teacher.FIELDS[1], user.marshaller())
        }
        }

        /**
         * A currency with a non-null decimal Int and an optional representation string. The query
         * selects only these two fields plus __typename.
         */
        data class Currency(val __typename: String, val decimal: Int, val representation: String?) {
            companion object Mapper {
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("decimal", "decimal", null, false, null),
            ResponseField.forString("representation", "representation", null, true, null)
            )
            /**
             * decimal is asserted non-null with !!, while representation is kept as read, null
             * included.
             */
            operator fun invoke(reader: ResponseReader): Currency {
            val __typename = reader.readString(FIELDS[0])!!
            val decimal = reader.readInt(FIELDS[1])!!
            val representation = reader.readString(FIELDS[2])
            return Currency(__typename = __typename, decimal = decimal, representation = representation)
            }
            }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(Currency.FIELDS[0], __typename)
        writer.writeInt(Currency.FIELDS[1], decimal)
        writer.writeString(Currency.FIELDS[2], representation)
        }
        }

        /**
         * Payment summary for the contract. paymentHistory is a nullable list whose element type
         * is also nullable, and pendingTransaction is nullable. Callers must handle null at both
         * the list and the item level.
         */
        data class PaymentData(val __typename: String, val installments: Int, val installmentAmount: Int, val status: PaymentDataStatus, val isCancellable: Boolean, val paymentMethod: PaymentMethod, val cardBrand: String?, val cardLastDigits: String?, val paymentHistory: List<PaymentHistory?>?, val pendingTransaction: PendingTransaction?) {
            companion object Mapper {
            /**
             * FIELDS[8] is declared with forList and FIELDS[9] with forObject, and both are
             * optional. Among the earlier fields only the two card strings are optional.
             */
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("installments", "installments", null, false, null),
            ResponseField.forInt("installmentAmount", "installmentAmount", null, false, null),
            ResponseField.forEnum("status", "status", null, false, null),
            ResponseField.forBoolean("isCancellable", "isCancellable", null, false, null),
            ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
            ResponseField.forString("cardBrand", "cardBrand", null, true, null),
            ResponseField.forString("cardLastDigits", "cardLastDigits", null, true, null),
            ResponseField.forList("paymentHistory", "paymentHistory", null, true, null),
            ResponseField.forObject("pendingTransaction", "pendingTransaction", null, true, null)
            )
            /**
             * Reads the scalars and enums first, then the optional list and object. Only
             * cardBrand, cardLastDigits, paymentHistory and pendingTransaction can end up null.
             */
            operator fun invoke(reader: ResponseReader): PaymentData {
            val __typename = reader.readString(FIELDS[0])!!
            val installments = reader.readInt(FIELDS[1])!!
            val installmentAmount = reader.readInt(FIELDS[2])!!
            val status = PaymentDataStatus.safeValueOf(reader.readString(FIELDS[3])!!)
            // isCancellable is non-null, so a missing value throws here instead of being treated
            // as false.
            val isCancellable = reader.readBoolean(FIELDS[4])!!
            val paymentMethod = PaymentMethod.safeValueOf(reader.readString(FIELDS[5])!!)
            val cardBrand = reader.readString(FIELDS[6])
            val cardLastDigits = reader.readString(FIELDS[7])
            // readList calls the lambda once per element with an item reader, and each element is
            // read as an object by PaymentHistory.Mapper. No !! follows, so a null list leaves
            // paymentHistory null.
            val paymentHistory = reader.readList<PaymentHistory>(FIELDS[8]) { reader ->
                reader.readObject<PaymentHistory> { reader ->
                    PaymentHistory.Mapper.invoke(reader)
                    }
                }
            // There is no !! here, so a null object in the response gives a PaymentData without a
            // pending transaction.
            val pendingTransaction = reader.readObject<PendingTransaction>(FIELDS[9]) { reader ->
                PendingTransaction.Mapper.invoke(reader)
                }
            return PaymentData(__typename = __typename, installments = installments, installmentAmount = installmentAmount, status = status, isCancellable = isCancellable, paymentMethod = paymentMethod, cardBrand = cardBrand, cardLastDigits = cardLastDigits, paymentHistory = paymentHistory, pendingTransaction = pendingTransaction)
            }
            }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(PaymentData.FIELDS[0], __typename)
        writer.writeInt(PaymentData.FIELDS[1], installments)
        writer.writeInt(PaymentData.FIELDS[2], installmentAmount)
        writer.writeString(PaymentData.FIELDS[3], status.rawValue)
        writer.writeBoolean(PaymentData.FIELDS[4], isCancellable)
        writer.writeString(PaymentData.FIELDS[5], paymentMethod.rawValue)
        writer.writeString(PaymentData.FIELDS[6], cardBrand)
        writer.writeString(PaymentData.FIELDS[7], cardLastDigits)
        // The list lambda receives the whole list as value, and value?.forEach writes no items
        // when the list is null. Each item is written through listItemWriter as its own
        // marshaller, or as null when the item is null.
        writer.writeList(PaymentData.FIELDS[8], paymentHistory) { value, listItemWriter ->
            value?.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
                }
            }
        // A missing pendingTransaction is written as a null object through the safe call.
        writer.writeObject(PaymentData.FIELDS[9], pendingTransaction?.marshaller())
        }
        }

        /**
         * Holds the teacher's user name. name is read without an assertion first and asserted only
         * when the User is built, so a null name still fails the parse.
         */
        data class User(val __typename: String, val name: String) {
            companion object Mapper {
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): User {
            val __typename = reader.readString(FIELDS[0])!!
            val name = reader.readString(FIELDS[1])
            return User(__typename = __typename, name = name!!)
            }
            }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(User.FIELDS[0], __typename)
        writer.writeString(User.FIELDS[1], name)
        }
        }

        /**
         * Holds the locale string of the teacher language. As in User, locale is asserted non-null
         * only when the object is constructed.
         */
        data class Language(val __typename: String, val locale: String) {
            companion object Mapper {
            val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("locale", "locale", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): Language {
            val __typename = reader.readString(FIELDS[0])!!
            val locale = reader.readString(FIELDS[1])
            return Language(__typename = __typename, locale = locale!!)
            }
            }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(Language.FIELDS[0], __typename)
        writer.writeString(Language.FIELDS[1], locale)
        }
        }

        /**
         * Shared constants for every query instance: the operation name and the minified query
         * text, each built once.
         */
        companion object {
            val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ContractManagerData"
        }

        /**
         * The ${'$'} template yields a literal dollar sign, which a Kotlin raw string cannot
         * escape directly, giving the text $contractId. trimMargin strips each line up to its
         * pipe, and minify then compacts the result. A field added to this selection also needs an
         * entry in the matching FIELDS array, invoke and marshaller, or its data will not be read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query ContractManagerData(${'$'}contractId: ID!) {
    |  contract(id: ${'$'}contractId) {
    |    __typename
    |    id
    |    paymentData {
    |      __typename
    |      installments
    |      installmentAmount
    |      status
    |      isCancellable
    |      paymentMethod
    |      cardBrand
    |      cardLastDigits
    |      paymentHistory {
    |        __typename
    |        amount
    |        paymentMethod
    |        installments
    |        installmentAmount
    |        cardBrand
    |        cardLastDigits
    |        boletoBarCode
    |        boletoLink
    |        boletoExpiration
    |        status
    |        lastStatus
    |        createdAt
    |        updatedAt
    |      }
    |      pendingTransaction {
    |        __typename
    |        paymentMethod
    |        boletoBarCode
    |        boletoLink
    |        boletoExpiration
    |        status
    |      }
    |    }
    |    teacherLanguage {
    |      __typename
    |      language {
    |        __typename
    |        locale
    |      }
    |    }
    |    monthlyClasses
    |    classDuration
    |    courseDuration
    |    finalValue
    |    endDate
    |    currency {
    |      __typename
    |      decimal
    |      representation
    |    }
    |    teacher {
    |      __typename
    |      user {
    |        __typename
    |        name
    |      }
    |    }
    |  }
    |}
    """.trimMargin())
        }
        }
