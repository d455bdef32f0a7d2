/*
 * Defines a GraphQL query, taking no variables, that fetches listAcademyPlans: a list of plans
 * plus optional subscription info, which may itself carry payment data. Each nested result class
 * pairs a RESPONSE_FIELDS array with a companion map that reads the response in that array's order
 * and a marshaller that writes it back in the same order. These three pieces must stay aligned
 * with the selection set in QUERY_DOCUMENT. Parsing starts at responseFieldMapper, whose
 * DataMapper calls Data.map, which descends through the small mapper objects into
 * ListAcademyPlans, Plan, InfoLetrasAcademy and PaymentData.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

/**
 * Data serves as both type arguments, and wrapData returns its input unchanged, so callers get the
 * parsed result as is.
 */
class UserAcademySubscriptionDataQuery : GraphQLQuery<UserAcademySubscriptionDataQuery.Data, UserAcademySubscriptionDataQuery.Data, Operation.Variables> {

    /**
     * Holds the paymentData selection; planDurationDays and currentPeriodEnd are the only nullable
     * fields, matching the entries flagged optional in RESPONSE_FIELDS, and map fails if any other
     * field is missing.
     */
    class PaymentData(val __typename: String, val gatewayID: Int, val planDurationDays: Int?, val installmentAmount: Int,
                      val currentPeriodEnd: Timestamp2?, val installments: Int) {

        /**
         * A fresh marshaller is built on every read of this property, capturing the current field
         * values, and writes them by index into RESPONSE_FIELDS, so reordering that array changes
         * which field each value is written under.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], gatewayID)
                writer.writeInt(RESPONSE_FIELDS[2], planDurationDays)
                writer.writeInt(RESPONSE_FIELDS[3], installmentAmount)
                // writeCustom needs the CustomTypeField subtype, so the array element, typed as
                // plain ResponseField, is cast; a null currentPeriodEnd is passed through as is.
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, currentPeriodEnd)
                writer.writeInt(RESPONSE_FIELDS[5], installments)
            }

        /**
         * Folds the fields left to right as hash*31 + fieldHash, with null fields contributing 0
         * and Int overflow wrapping silently; equal objects get equal hashes because equals
         * compares the same six fields.
         */
        override fun hashCode(): Int = ((((__typename.hashCode() * 31 + Integer.hashCode(gatewayID)) * 31 +
                (planDurationDays?.hashCode() ?: 0)) * 31 + Integer.hashCode(installmentAmount)) * 31 +
                (currentPeriodEnd?.hashCode() ?: 0)) * 31 + Integer.hashCode(installments)

        override fun equals(other: Any?): Boolean {
            if ((this === other)) {
                return true
            }

            if (other !is PaymentData) {
                return false
            }

            val that = other

            if ((__typename != that.__typename)) {
                return false
            }

            if ((gatewayID != that.gatewayID)) {
                return false
            }

            if ((planDurationDays != that.planDurationDays)) {
                return false
            }

            if ((installmentAmount != that.installmentAmount)) {
                return false
            }

            if ((currentPeriodEnd != that.currentPeriodEnd)) {
                return false
            }

            return installments == that.installments
        }

        override fun toString(): String =
                "PaymentData(__typename=$__typename, gatewayID=$gatewayID, planDurationDays=$planDurationDays, " +
                        "installmentAmount=$installmentAmount, " +
                        "currentPeriodEnd=$currentPeriodEnd, installments=$installments)"

        companion object {

            /**
             * The fourth argument marks a field optional; only planDurationDays and
             * currentPeriodEnd are optional here, and currentPeriodEnd is declared as the TIME
             * custom scalar.
             */
            val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("gatewayID", "gatewayID", null, false, null),
                    ResponseField.forInt("planDurationDays", "planDurationDays", null, true, null),
                    ResponseField.forInt("installmentAmount", "installmentAmount", null, false, null),
                    ResponseField.forCustomType("currentPeriodEnd", "currentPeriodEnd", null, true, CustomType.TIME, null),
                    ResponseField.forInt("installments", "installments", null, false, null))

            /**
             * Reads each field by its RESPONSE_FIELDS entry; the !! on required fields throws
             * NullPointerException when the response lacks them, the nullable ones pass null
             * through, and the custom value is cast to Timestamp2?.
             */
            fun map(reader: ResponseReader): PaymentData = PaymentData(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2]),
                    reader.readInt(RESPONSE_FIELDS[3])!!,
                    reader.readCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField) as Timestamp2?,
                    reader.readInt(RESPONSE_FIELDS[5])!!)
        }
    }

    class ListAcademyPlans(val __typename: String, val plans: List<Plan>, val infoLetrasAcademy: InfoLetrasAcademy?) {

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // PlanListWriter writes one object per Plan using that Plan's marshaller.
                writer.writeList(RESPONSE_FIELDS[1], plans, PlanListWriter)
                // When infoLetrasAcademy is null the safe call yields a null marshaller, and that
                // null is what writeObject receives for this optional field.
                writer.writeObject(RESPONSE_FIELDS[2], infoLetrasAcademy?.marshaller)
            }

        /**
         * Worked example: with field hashes 5 and 7 and a null info, the result is (5*31+7)*31+0 =
         * 162*31 = 5022.
         */
        override fun hashCode(): Int = ((__typename.hashCode() * 31 + plans.hashCode()) * 31 +
                (infoLetrasAcademy?.hashCode() ?: 0))

        override fun equals(other: Any?): Boolean {
            if ((this === other)) {
                return true
            }

            if (other !is ListAcademyPlans) {
                return false
            }

            val that = other

            if ((__typename != that.__typename)) {
                return false
            }

            if ((plans != that.plans)) {
                return false
            }

            return infoLetrasAcademy == that.infoLetrasAcademy
        }

        override fun toString(): String =
                "ListAcademyPlans(__typename=$__typename, plans=$plans, infoLetrasAcademy=$infoLetrasAcademy)"

        companion object {

            val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("plans", "plans", null, false, null),
                    ResponseField.forObject("infoLetrasAcademy", "infoLetrasAcademy", null, true, null))

            /**
             * A missing plans list fails at the first !!, and any null element inside it fails at
             * it!!, so the constructor always receives a list without nulls; an empty list passes
             * through unchanged.
             */
            fun map(reader: ResponseReader): ListAcademyPlans = ListAcademyPlans(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList(RESPONSE_FIELDS[1], PlanListItemReader)!!.map { it!! },
                    reader.readObject(RESPONSE_FIELDS[2], InfoLetrasAcademyMapper))
        }
    }

    /**
     * Holds access status, optional payment data and three required product ID strings; map
     * rejects the response if canAccess or any of those strings is absent.
     */
    class InfoLetrasAcademy(val __typename: String, val canAccess: Boolean, val paymentData: PaymentData?,
                            val monthlyGoogleProductID: String, val yearlyGoogleProductID: String,
                            val halfYearlyGoogleProductID: String) {

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], canAccess)
                writer.writeObject(RESPONSE_FIELDS[2], paymentData?.marshaller)
                writer.writeString(RESPONSE_FIELDS[3], monthlyGoogleProductID)
                writer.writeString(RESPONSE_FIELDS[4], yearlyGoogleProductID)
                writer.writeString(RESPONSE_FIELDS[5], halfYearlyGoogleProductID)
            }

        /**
         * canAccess enters the hash as 1 for true and 0 for false, and a null paymentData as 0,
         * before the three product IDs are folded in with the same *31 step.
         */
        override fun hashCode(): Int = (((((__typename.hashCode() * 31 + (if (canAccess) 1 else 0)) * 31 +
                (paymentData?.hashCode() ?: 0)) * 31 + monthlyGoogleProductID.hashCode()) * 31 +
                yearlyGoogleProductID.hashCode()) * 31 + halfYearlyGoogleProductID.hashCode())

        override fun equals(other: Any?): Boolean {
            if ((this === other)) {
                return true
            }

            if (other !is InfoLetrasAcademy) {
                return false
            }

            val that = other

            if ((__typename != that.__typename)) {
                return false
            }

            if ((canAccess != that.canAccess)) {
                return false
            }

            if ((paymentData != that.paymentData)) {
                return false
            }

            if ((monthlyGoogleProductID != that.monthlyGoogleProductID)) {
                return false
            }

            if ((yearlyGoogleProductID != that.yearlyGoogleProductID)) {
                return false
            }

            return halfYearlyGoogleProductID == that.halfYearlyGoogleProductID
        }

        override fun toString(): String =
                "InfoLetrasAcademy(__typename=$__typename, canAccess=$canAccess, paymentData=$paymentData, " +
                        "monthlyGoogleProductID=$monthlyGoogleProductID, " +
                        "yearlyGoogleProductID=$yearlyGoogleProductID, " +
                        "halfYearlyGoogleProductID=$halfYearlyGoogleProductID)"

        companion object {

            /**
             * Only paymentData is optional here; its position at index 2 is what both map and
             * marshaller rely on.
             */
            val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("canAccess", "canAccess", null, false, null),
                    ResponseField.forObject("paymentData", "paymentData", null, true, null),
                    ResponseField.forString("monthlyGoogleProductID", "monthlyGoogleProductID",
                            null, false, null),
                    ResponseField.forString("yearlyGoogleProductID", "yearlyGoogleProductID", null, false,
                            null),
                    ResponseField.forString("halfYearlyGoogleProductID", "halfYearlyGoogleProductID", null, false,
                            null))

            /**
             * PaymentDataMapper delegates to PaymentData.map for the nested object; that result is
             * not !!-checked, so a null paymentData is accepted.
             */
            fun map(reader: ResponseReader): InfoLetrasAcademy =
                    InfoLetrasAcademy(reader.readString(RESPONSE_FIELDS[0])!!,
                            reader.readBoolean(RESPONSE_FIELDS[1])!!,
                            reader.readObject(RESPONSE_FIELDS[2], PaymentDataMapper),
                            reader.readString(RESPONSE_FIELDS[3])!!,
                            reader.readString(RESPONSE_FIELDS[4])!!,
                            reader.readString(RESPONSE_FIELDS[5])!!)
        }
    }

    /**
     * The id field is declared as the ID custom scalar but stored here as a String.
     */
    class Plan(val __typename: String, val id: String, val name: String) {

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes id back through the custom scalar path, so it uses the same ID type it
                // was read with.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
            }

        /**
         * Worked example: if the three field hashes were 1, 2 and 3, the hash is (1*31+2)*31+3 =
         * 33*31+3 = 1026.
         */
        override fun hashCode(): Int = (__typename.hashCode() * 31 + id.hashCode()) * 31 + name.hashCode()

        override fun equals(other: Any?): Boolean {
            if ((this === other)) {
                return true
            }

            if (other !is Plan) {
                return false
            }

            val that = other

            if ((__typename != that.__typename)) {
                return false
            }

            if ((id != that.id)) {
                return false
            }

            return name == that.name
        }

        override fun toString(): String = "Plan(__typename=$__typename, id=$id, name=$name)"

        companion object {

            val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null))

            /**
             * The custom scalar value is read as Any; !! throws if the id is absent, and the cast
             * to String throws ClassCastException if the value read is not a String.
             */
            fun map(reader: ResponseReader): Plan = Plan(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String,
                    reader.readString(RESPONSE_FIELDS[2])!!)
        }
    }

    /**
     * Root of the response; listAcademyPlans is required, so a response without it fails in map
     * rather than producing a Data with a missing field.
     */
    class Data(val listAcademyPlans: ListAcademyPlans) : Operation.Data {

        /**
         * Serializes the root by nesting ListAcademyPlans' marshaller under the single root field.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeObject(Data.RESPONSE_FIELDS[0], listAcademyPlans.marshaller) }

        override fun equals(other: Any?): Boolean {
            if ((this === other)) {
                return true
            }

            if (other !is Data) {
                return false
            }

            val that = other

            return listAcademyPlans == that.listAcademyPlans
        }

        override fun hashCode(): Int = listAcademyPlans.hashCode()

        override fun toString(): String = "Data(listAcademyPlans=$listAcademyPlans)"

        companion object {

            val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("listAcademyPlans", "listAcademyPlans", null, false, null))

            /**
             * ListAcademyPlansMapper hands the nested reader to ListAcademyPlans.map; the !! turns
             * a null root field into a NullPointerException.
             */
            fun map(reader: ResponseReader): Data =
                    Data(reader.readObject(RESPONSE_FIELDS[0], ListAcademyPlansMapper)!!)
        }
    }

    public override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * The query declares no arguments, so the library's shared empty variables object is returned.
     */
    override fun variables(): Operation.Variables =Operation. EMPTY_VARIABLES

    public override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            return Data.map(reader)
        }
    }

    override fun wrapData(data: Data?): Data? = data
    /**
     * Passes this operation, the caller's flags and the scalar adapters straight to the library
     * composer, which builds the request body bytes.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }


    companion object {

        /**
         * Fixed string returned by operationId(); nothing in this class derives it from
         * QUERY_DOCUMENT, so editing the query does not change it.
         */
        val OPERATION_ID = "0d670174abd59715a845225548ce15671a41c16b7e5087db373eb33d543c57eb"

        /**
         * The readable query text is minified once when the companion loads; its selection set
         * lists the same fields, in the same order, as the RESPONSE_FIELDS arrays above, so adding
         * a field means editing both.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query UserAcademySubscriptionData {\n" +
                        "  listAcademyPlans {\n" +
                        "    __typename\n" +
                        "    plans {\n" +
                        "      __typename\n" +
                        "      id\n" +
                        "      name\n" +
                        "    }\n" +
                        "    infoLetrasAcademy {\n" +
                        "      __typename\n" +
                        "      canAccess\n" +
                        "      paymentData {\n" +
                        "        __typename\n" +
                        "        gatewayID\n" +
                        "        planDurationDays\n" +
                        "        installmentAmount\n" +
                        "        currentPeriodEnd\n" +
                        "        installments\n" +
                        "      }\n" +
                        "      monthlyGoogleProductID\n" +
                        "      yearlyGoogleProductID\n" +
                        "      halfYearlyGoogleProductID\n" +
                        "    }\n" +
                        "  }\n" +
                        "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UserAcademySubscriptionData"
        }
    }
}
