/*
 * Defines an Apollo query for one teacher's trial-class offer. QUERY_DOCUMENT is sent with the
 * teacherID variable, and the response is mapped field by field into the nested classes. Each
 * nested class pairs a FIELDS array, naming the response keys and whether each may be null, with
 * two functions. map reads the fields by position in that order, and marshaller writes them back
 * the same way. OperationRequestBodyComposer builds the request body from this operation's name,
 * document and variables.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentDataStatus
import okio.ByteString

/**
 * The trial-class offer of one teacher for the buy-trial page: the trial's price and the teacher's
 * name, with the user's Academy subscription (its status and the trial classes it covers).
 */
data class ContractOptionsTrialQuery(val teacherId: String) :
    GraphQLQuery<ContractOptionsTrialQuery.Data, ContractOptionsTrialQuery.Data, Operation.Variables> {

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * A fixed identifier that Apollo uses for this operation when composing persisted-query
     * requests.
     */
    override fun operationId(): String = "contract-options-trial"

    /**
     * The operation's result type and its Data type are the same, so the data is returned as is.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Apollo calls this mapper with a reader positioned over the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.map(it) }

    /**
     * Built once per query instance from its fixed teacherId.
     */
    private val variables = object : Operation.Variables() {
        // The key must match $teacherID in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = mapOf("teacherID" to teacherId)

        // Written as the custom scalar CustomType.ID, which matches the ID! type declared for the
        // variable.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("teacherID", CustomType.ID, teacherId)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * autoPersistQueries and withQueryDocument decide whether the body carries the persisted-query
     * hash, the document text, or both.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * FIELDS[0] is declared nullable, so contractOptions may be null, while listAcademyPlans is
     * required.
     */
    data class Data(val contractOptions: ContractOptions?, val listAcademyPlans: ListAcademyPlans) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], contractOptions?.marshaller())
            writer.writeObject(FIELDS[1], listAcademyPlans.marshaller())
        }

        companion object {
            /**
             * The order matters, because map and marshaller index these fields by position. The
             * boolean marks whether the field may be null. The argument map tells Apollo to fill
             * teacherID from the operation's variable.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject("contractOptions", "contractOptions",
                    mapOf("teacherID" to mapOf("kind" to "Variable", "variableName" to "teacherID")), true, null),
                ResponseField.forObject("listAcademyPlans", "listAcademyPlans", null, false, null))

            /**
             * The !! enforces the required listAcademyPlans, so a response without it throws
             * NullPointerException while mapping.
             */
            fun map(reader: ResponseReader) = Data(
                reader.readObject(FIELDS[0]) { ContractOptions.map(it) },
                reader.readObject(FIELDS[1]) { ListAcademyPlans.map(it) }!!)
        }
    }

    /**
     * Both parts are required: a missing teacher or experimental fails the !! in map.
     */
    data class ContractOptions(val teacher: Teacher, val experimental: Experimental) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], teacher.marshaller())
            writer.writeObject(FIELDS[1], experimental.marshaller())
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forObject("teacher", "teacher", null, false, null),
                ResponseField.forObject("experimental", "experimental", null, false, null))

            fun map(reader: ResponseReader) = ContractOptions(
                reader.readObject(FIELDS[0]) { Teacher.map(it) }!!,
                reader.readObject(FIELDS[1]) { Experimental.map(it) }!!)
        }
    }

    data class Teacher(val user: User) {
        fun marshaller() = ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], user.marshaller()) }

        companion object {
            val FIELDS = arrayOf(ResponseField.forObject("user", "user", null, false, null))

            fun map(reader: ResponseReader) = Teacher(reader.readObject(FIELDS[0]) { User.map(it) }!!)
        }
    }

    /**
     * teacherName is an alias. FIELDS[0] reads the response key teacherName, which the document
     * takes from the server's name field.
     */
    data class User(val teacherName: String) {
        fun marshaller() = ResponseFieldMarshaller { writer -> writer.writeString(FIELDS[0], teacherName) }

        companion object {
            val FIELDS = arrayOf(ResponseField.forString("teacherName", "name", null, false, null))

            fun map(reader: ResponseReader) = User(reader.readString(FIELDS[0])!!)
        }
    }

    /** The trial class: its price in the currency's smallest unit. */
    data class Experimental(val paidValue: Int, val paidCurrency: PaidOptionCurrency) {
        /**
         * Writes in FIELDS order: the price as an Int, then the currency object.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeInt(FIELDS[0], paidValue)
            writer.writeObject(FIELDS[1], paidCurrency.marshaller())
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forInt("paidValue", "paidValue", null, false, null),
                ResponseField.forObject("paidCurrency", "paidCurrency", null, false, null))

            fun map(reader: ResponseReader) = Experimental(
                reader.readInt(FIELDS[0])!!,
                reader.readObject(FIELDS[1]) { PaidOptionCurrency.map(it) }!!)
        }
    }

    /**
     * Both fields are required, and either one missing fails the !! in map.
     */
    data class PaidOptionCurrency(val decimal: Int, val representation: String) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeInt(FIELDS[0], decimal)
            writer.writeString(FIELDS[1], representation)
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forInt("decimal", "decimal", null, false, null),
                ResponseField.forString("representation", "representation", null, false, null))

            fun map(reader: ResponseReader) = PaidOptionCurrency(reader.readInt(FIELDS[0])!!, reader.readString(FIELDS[1])!!)
        }
    }

    /**
     * FIELDS marks infoLetrasAcademy as nullable, so a response without it maps to null here
     * instead of raising an error.
     */
    data class ListAcademyPlans(val infoLetrasAcademy: InfoLetrasAcademy?) {
        fun marshaller() = ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], infoLetrasAcademy?.marshaller()) }

        companion object {
            val FIELDS = arrayOf(ResponseField.forObject("infoLetrasAcademy", "infoLetrasAcademy", null, true, null))

            fun map(reader: ResponseReader) = ListAcademyPlans(reader.readObject(FIELDS[0]) { InfoLetrasAcademy.map(it) })
        }
    }

    /** The user's Academy subscription: its payment, and the trial classes it covers and has left. */
    data class InfoLetrasAcademy(val paymentData: PaymentData?, val availableClasses: Int, val subscriptionClasses: Int) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], paymentData?.marshaller())
            writer.writeInt(FIELDS[1], availableClasses)
            writer.writeInt(FIELDS[2], subscriptionClasses)
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forObject("paymentData", "paymentData", null, true, null),
                ResponseField.forInt("availableClasses", "availableClasses", null, false, null),
                ResponseField.forInt("subscriptionClasses", "subscriptionClasses", null, false, null))

            /**
             * paymentData is optional and maps to null when absent. The two class counts use !!,
             * so a response missing either one throws.
             */
            fun map(reader: ResponseReader) = InfoLetrasAcademy(
                reader.readObject(FIELDS[0]) { PaymentData.map(it) },
                reader.readInt(FIELDS[1])!!,
                reader.readInt(FIELDS[2])!!)
        }
    }

    data class PaymentData(val status: PaymentDataStatus) {
        /**
         * The enum is written back as its rawValue string, the same form that map reads.
         */
        fun marshaller() = ResponseFieldMarshaller { writer -> writer.writeString(FIELDS[0], status.rawValue) }

        companion object {
            val FIELDS = arrayOf(ResponseField.forEnum("status", "status", null, false, null))

            /**
             * The raw string goes through PaymentDataStatus.safeValueOf, but a missing status
             * fails the !! before that conversion.
             */
            fun map(reader: ResponseReader) = PaymentData(PaymentDataStatus.safeValueOf(reader.readString(FIELDS[0])!!))
        }
    }

    companion object {
        /**
         * Minified once, when the class loads, and shared by every instance. It declares teacherID
         * as ID!, which the variables marshaller fills.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ContractOptionsTrial(\$teacherID: ID!) {\n" +
                "  contractOptions(teacherID: \$teacherID) {\n" +
                "    teacher { user { teacherName: name } }\n" +
                "    experimental { paidValue paidCurrency { decimal representation } }\n" +
                "  }\n" +
                "  listAcademyPlans {\n" +
                "    infoLetrasAcademy { paymentData { status } availableClasses subscriptionClasses }\n" +
                "  }\n" +
                "}")

        /**
         * Must equal the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ContractOptionsTrial"
        }
    }
}
