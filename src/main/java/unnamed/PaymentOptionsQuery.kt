/*
 * Defines a GraphQL query for the payment options of one contract, together with the immutable
 * response types it yields. A caller builds the query from a contract id, and the query supplies
 * QUERY_DOCUMENT and the variables from variables(). The reply is parsed through
 * responseFieldMapper(), which walks Data, PaymentOptions, Contract and the deeper nested types,
 * each reading its own FIELDS array through a companion invoke. Every response type also has a
 * marshaller() that writes the same FIELDS back out by the same indices, plus value-based equals,
 * hashCode and toString.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.CustomType

/**
 * Holds only contractId; every other method returns either a constant or an object derived from
 * that id.
 */
class PaymentOptionsQuery(val contractId: kotlin.String) : GraphQLQuery<PaymentOptionsQuery.Data, PaymentOptionsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any> {
      // A new map is built on each call, holding exactly one entry keyed "contractId", the name
      // QUERY_DOCUMENT declares as $contractId.
      val result = mutableMapOf<kotlin.String, kotlin.Any>()
      result["contractId"] = contractId
      return result
    }

    // Variables are serialized through VariablesMarshaller rather than through valueMap, so a
    // renamed variable must be changed in both.
    public override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@PaymentOptionsQuery)
  }

  /**
   * Returns the same Variables object on every call.
   */
  public override fun variables(): Operation.Variables = variables

  /**
   * Returns a fixed identifier string that is not computed from QUERY_DOCUMENT here, so editing
   * the document leaves this value unchanged.
   */
  public override fun operationId(): kotlin.String = "33e26198628c481bb83b3e33a9a58e04331395a3ae9202ca6debdcbc226f10fc"

  public override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * A new mapper is returned on each call, and parsing starts at Data.invoke through it.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = PaymentOptionsResponseMapper()

  /**
   * Data is its own wrapper type, so parsed data passes through unchanged, null included.
   */
  public override fun wrapData(data: PaymentOptionsQuery.Data?): PaymentOptionsQuery.Data? = data

  /**
   * Equality uses contractId alone, so two queries for the same id compare equal, consistent with
   * hashCode.
   */
  public override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is PaymentOptionsQuery) return false

    if (contractId != other.contractId) return false

    return true
  }

  public override fun hashCode(): kotlin.Int = contractId.hashCode()

  public override fun toString(): kotlin.String = "PaymentOptionsQuery(contractId=$contractId)"

  /**
   * Root of the response; paymentOptions is its only field and may be null, matching optional=true
   * in FIELDS[0], so a missing object yields Data(null) instead of an exception.
   */
  public class Data(val paymentOptions: PaymentOptions?) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null paymentOptions is written as a null object through the safe call, not skipped.
        writer.writeObject(FIELDS[0], paymentOptions?.marshaller())
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (paymentOptions != other.paymentOptions) return false

      return true
    }

    /**
     * A null paymentOptions hashes to 0, consistent with equals treating two nulls as equal.
     */
    public override fun hashCode(): kotlin.Int = paymentOptions?.hashCode() ?: 0

    public override fun toString(): kotlin.String = "Data(paymentOptions=$paymentOptions)"

    public companion object {
      /**
       * The argument value is a variable reference, not a literal: it binds the server argument
       * contractID to contractId, the key that valueMap and VariablesMarshaller supply.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forObject("paymentOptions",
          "paymentOptions", mapOf("contractID" to mapOf(
              "kind" to "Variable",
              "variableName" to "contractId"
          )), true, null))

      /**
       * Reads FIELDS[0] through PaymentOptionsReader without !!, so this is the only level that
       * tolerates a missing object.
       */
      public operator fun invoke(reader: ResponseReader): Data =
        Data(paymentOptions = reader.readObject(FIELDS[0], PaymentOptionsReader))
    }
  }

  /**
   * All three properties are non-null, and invoke enforces this with !!, failing on a missing
   * field or a null list item.
   */
  public class PaymentOptions(
    public val __typename: kotlin.String,
    public val contract: Contract,
    public val paymentMethodProperties: kotlin.collections.List<PaymentMethodProperty>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], contract.marshaller())
        // The list is written item by item by PaymentMethodPropertyListWriter, each item through
        // its own marshaller.
        writer.writeList(FIELDS[2], paymentMethodProperties, PaymentMethodPropertyListWriter)
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is PaymentOptions) return false

      if (__typename != other.__typename) return false
      if (contract != other.contract) return false
      if (paymentMethodProperties != other.paymentMethodProperties) return false

      return true
    }

    /**
     * Uses the usual 31-multiplier combination: with hashes h1, h2 and h3 the result is 31*(31*h1
     * + h2) + h3, wrapping silently on Int overflow.
     */
    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + contract.hashCode()
      result = 31 * result + paymentMethodProperties.hashCode()
      return result
    }

    public override fun toString(): kotlin.String =
        "PaymentOptions(__typename=$__typename, contract=$contract, paymentMethodProperties=$paymentMethodProperties)"

    public companion object {
      /**
       * FIELDS[2] has response name paymentMethodProperties and field name paymentMethods,
       * matching the alias paymentMethodProperties : paymentMethods in QUERY_DOCUMENT, and the
       * indices here must stay aligned with marshaller and invoke.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("contract", "contract", null, false,
          null), ResponseField.forList("paymentMethodProperties", "paymentMethods", null, false, null))

      /**
       * readList yields nullable items: !! rejects a null list and map { it!! } rejects any null
       * item, so an empty list passes through as empty but [p, null] throws NullPointerException.
       */
      public operator fun invoke(reader: ResponseReader): PaymentOptions =
        PaymentOptions(__typename = reader.readString(FIELDS[0])!!, contract = reader.readObject(FIELDS[1],
            ContractReader)!!, paymentMethodProperties = reader.readList(FIELDS[2],
            PaymentMethodPropertyListReader)!!.map { it!! })
    }
  }

  /**
   * Contract details for the requested id: type and classDuration are enum values, and
   * monthlyClasses and courseDuration are UINT custom scalars held as Int.
   */
  public class Contract(
    public val __typename: kotlin.String,
    public val type: ContractType,
    public val teacherLanguage: TeacherLanguage,
    public val teacher: Teacher,
    public val classDuration: ClassDuration,
    public val monthlyClasses: kotlin.Int,
    public val courseDuration: kotlin.Int,
    public val currency: Currency
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        // Enums are written as their rawValue strings, the same form invoke reads back with
        // readString before calling safeValueOf.
        writer.writeString(FIELDS[1], type.rawValue)
        writer.writeObject(FIELDS[2], teacherLanguage.marshaller())
        writer.writeObject(FIELDS[3], teacher.marshaller())
        writer.writeString(FIELDS[4], classDuration.rawValue)
        // The cast holds only because FIELDS[5] and FIELDS[6] are built with forCustomType;
        // building them with another factory would make it throw ClassCastException.
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, monthlyClasses)
        writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, courseDuration)
        writer.writeObject(FIELDS[7], currency.marshaller())
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Contract) return false

      if (__typename != other.__typename) return false
      if (type != other.type) return false
      if (teacherLanguage != other.teacherLanguage) return false
      if (teacher != other.teacher) return false
      if (classDuration != other.classDuration) return false
      if (monthlyClasses != other.monthlyClasses) return false
      if (courseDuration != other.courseDuration) return false
      if (currency != other.currency) return false

      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + teacherLanguage.hashCode()
      result = 31 * result + teacher.hashCode()
      result = 31 * result + classDuration.hashCode()
      // Int fields are added directly, so a running result of 10 and monthlyClasses of 8 give
      // 31*10 + 8 = 318.
      result = 31 * result + monthlyClasses
      result = 31 * result + courseDuration
      result = 31 * result + currency.hashCode()
      return result
    }

    public override fun toString(): kotlin.String =
        "Contract(__typename=$__typename, type=$type, teacherLanguage=$teacherLanguage, teacher=$teacher, classDuration=$classDuration, monthlyClasses=$monthlyClasses, courseDuration=$courseDuration, currency=$currency)"

    public companion object {
      /**
       * Eight fields in constructor order; marshaller and invoke both address them by index, so
       * inserting one means renumbering every later index in both.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null),
          ResponseField.forObject("teacher", "teacher", null, false, null), ResponseField.forEnum("classDuration",
          "classDuration", null, false, null), ResponseField.forCustomType("monthlyClasses", "monthlyClasses",
          null, false, CustomType.UINT, null), ResponseField.forCustomType("courseDuration", "courseDuration", null,
          false, CustomType.UINT, null), ResponseField.forObject("currency", "currency", null, false, null))

      /**
       * Each enum is read as a required string (!! throws on null) and then converted by that
       * type's safeValueOf, and every nested object comes through its reader object and is
       * required.
       */
      public operator fun invoke(reader: ResponseReader): Contract =
        Contract(__typename = reader.readString(FIELDS[0])!!, type = ContractType.Companion.safeValueOf(reader.readString(FIELDS[1])!!),
            teacherLanguage = reader.readObject(FIELDS[2], TeacherLanguageReader)!!, teacher = reader.readObject(FIELDS[3],
            TeacherReader)!!, classDuration = ClassDuration.Companion.safeValueOf(reader.readString(FIELDS[4])!!),
            monthlyClasses = reader.readCustomType<kotlin.Int>(FIELDS[5] as ResponseField.CustomTypeField)!!,
            courseDuration = reader.readCustomType<kotlin.Int>(FIELDS[6] as ResponseField.CustomTypeField)!!,
            currency = reader.readObject(FIELDS[7], CurrencyReader)!!)
    }
  }

  /**
   * Wraps the nested Language object; both fields are required.
   */
  public class TeacherLanguage(
    public val __typename: kotlin.String,
    public val language: Language
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], language.marshaller())
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is TeacherLanguage) return false

      if (__typename != other.__typename) return false
      if (language != other.language) return false

      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + language.hashCode()
      return result
    }

    public override fun toString(): kotlin.String =
        "TeacherLanguage(__typename=$__typename, language=$language)"

    public companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("language", "language", null,
          false, null))

      /**
       * Reads language through LanguageReader and throws if it is absent.
       */
      public operator fun invoke(reader: ResponseReader): TeacherLanguage =
        TeacherLanguage(__typename = reader.readString(FIELDS[0])!!, language = reader.readObject(FIELDS[1], LanguageReader)!!)
    }
  }

  /**
   * Leaf type holding two required strings.
   */
  public class Language(
    public val __typename: kotlin.String,
    public val name: kotlin.String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], name)
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Language) return false

      if (__typename != other.__typename) return false
      if (name != other.name) return false

      return true
    }

    /**
     * With __typename "A" (hash 65) and name "B" (hash 66), this gives 31*65 + 66 = 2081.
     */
    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + name.hashCode()
      return result
    }

    public override fun toString(): kotlin.String = "Language(__typename=$__typename, name=$name)"

    public companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("name", "name", null, false, null))

      public operator fun invoke(reader: ResponseReader): Language =
        Language(__typename = reader.readString(FIELDS[0])!!, name = reader.readString(FIELDS[1])!!)
    }
  }

  /**
   * id is the ID custom scalar held as a String, and user is a required nested object.
   */
  public class Teacher(
    public val __typename: kotlin.String,
    public val id: kotlin.String,
    public val user: User
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        // id is written through the ID custom type, the same scalar VariablesMarshaller uses for
        // contractId.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeObject(FIELDS[2], user.marshaller())
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Teacher) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (user != other.user) return false

      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + user.hashCode()
      return result
    }

    public override fun toString(): kotlin.String =
        "Teacher(__typename=$__typename, id=$id, user=$user)"

    public companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
          null), ResponseField.forObject("user", "user", null, false, null))

      /**
       * user is built by an inline lambda that calls User's companion invoke, not by a separate
       * reader object, and the trailing !! makes it required.
       */
      public operator fun invoke(reader: ResponseReader): Teacher =
        Teacher(__typename = reader.readString(FIELDS[0])!!, id = reader.readCustomType<kotlin.String>(FIELDS[1] as
            ResponseField.CustomTypeField)!!, user = reader.readObject(FIELDS[2]) { User(it) }!!)
    }
  }

  /**
   * avatar is the only nullable field here, matching optional=true on FIELDS[1].
   */
  public class User(
    public val __typename: kotlin.String,
    public val avatar: kotlin.String?,
    public val name: kotlin.String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], avatar)
        writer.writeString(FIELDS[2], name)
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is User) return false

      if (__typename != other.__typename) return false
      if (avatar != other.avatar) return false
      if (name != other.name) return false

      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      // A null avatar contributes 0, so two Users with null avatars and equal other fields hash
      // alike.
      result = 31 * result + (avatar?.hashCode() ?: 0)
      result = 31 * result + name.hashCode()
      return result
    }

    public override fun toString(): kotlin.String =
        "User(__typename=$__typename, avatar=$avatar, name=$name)"

    public companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("avatar", "avatar", null, true, null),
          ResponseField.forString("name", "name", null, false, null))

      /**
       * avatar is read without !!, so a missing avatar yields null while a missing name throws.
       */
      public operator fun invoke(reader: ResponseReader): User =
        User(__typename = reader.readString(FIELDS[0])!!, avatar = reader.readString(FIELDS[1]), name = reader.readString(FIELDS[2])!!)
    }
  }

  /**
   * representation may be null, and decimal is a plain GraphQL Int rather than the UINT custom
   * scalar the other numeric fields use.
   */
  public class Currency(
    public val __typename: kotlin.String,
    public val representation: kotlin.String?,
    public val decimal: kotlin.Int
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], representation)
        // decimal goes through writeInt, not writeCustom, matching forInt in FIELDS[2].
        writer.writeInt(FIELDS[2], decimal)
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Currency) return false

      if (__typename != other.__typename) return false
      if (representation != other.representation) return false
      if (decimal != other.decimal) return false

      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      // A null representation contributes 0 before decimal is folded in.
      result = 31 * result + (representation?.hashCode() ?: 0)
      result = 31 * result + decimal
      return result
    }

    public override fun toString(): kotlin.String =
        "Currency(__typename=$__typename, representation=$representation, decimal=$decimal)"

    public companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("representation", "representation", null,
          true, null), ResponseField.forInt("decimal", "decimal", null, false, null))

      /**
       * readInt(...)!! makes decimal required, while representation stays nullable.
       */
      public operator fun invoke(reader: ResponseReader): Currency =
        Currency(__typename = reader.readString(FIELDS[0])!!, representation = reader.readString(FIELDS[1]), decimal = reader.readInt(FIELDS[2])!!)
    }
  }

  /**
   * One payment method with twenty fields: antiFraud is the only nullable one, and the sixteen
   * amounts and counts from executionTax onward are UINT custom scalars held as Int.
   */
  public class PaymentMethodProperty(
    public val __typename: kotlin.String,
    public val antiFraud: kotlin.Boolean?,
    public val methodName: kotlin.String,
    public val methodAvailability: kotlin.Boolean,
    public val executionTax: kotlin.Int,
    public val operatorTax: kotlin.Int,
    public val academyTax: kotlin.Int,
    public val monthlyAcademyTax: kotlin.Int,
    public val monthlyExecutionTax: kotlin.Int,
    public val monthlyOperatorTax: kotlin.Int,
    public val monthlyTotalTax: kotlin.Int,
    public val monthlyValue: kotlin.Int,
    public val monthlySavedValue: kotlin.Int,
    public val monthlyValueWithDiscount: kotlin.Int,
    public val installmentAmount: kotlin.Int,
    public val totalValueWithDiscount: kotlin.Int,
    public val totalValueWithTaxes: kotlin.Int,
    public val installments: kotlin.Int,
    public val savedValue: kotlin.Int,
    public val totalValue: kotlin.Int
  ) {
    /**
     * Writes the twenty FIELDS in index order; the CustomTypeField casts hold because FIELDS[4]
     * through FIELDS[19] come from forCustomType.
     */
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        // A null antiFraud is written as null, mirroring optional=true on FIELDS[1].
        writer.writeBoolean(FIELDS[1], antiFraud)
        writer.writeString(FIELDS[2], methodName)
        writer.writeBoolean(FIELDS[3], methodAvailability)
        writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, executionTax)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, operatorTax)
        writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, academyTax)
        writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, monthlyAcademyTax)
        writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, monthlyExecutionTax)
        writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, monthlyOperatorTax)
        writer.writeCustom(FIELDS[10] as ResponseField.CustomTypeField, monthlyTotalTax)
        writer.writeCustom(FIELDS[11] as ResponseField.CustomTypeField, monthlyValue)
        writer.writeCustom(FIELDS[12] as ResponseField.CustomTypeField, monthlySavedValue)
        writer.writeCustom(FIELDS[13] as ResponseField.CustomTypeField, monthlyValueWithDiscount)
        writer.writeCustom(FIELDS[14] as ResponseField.CustomTypeField, installmentAmount)
        writer.writeCustom(FIELDS[15] as ResponseField.CustomTypeField, totalValueWithDiscount)
        writer.writeCustom(FIELDS[16] as ResponseField.CustomTypeField, totalValueWithTaxes)
        writer.writeCustom(FIELDS[17] as ResponseField.CustomTypeField, installments)
        writer.writeCustom(FIELDS[18] as ResponseField.CustomTypeField, savedValue)
        writer.writeCustom(FIELDS[19] as ResponseField.CustomTypeField, totalValue)
      }
    }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is PaymentMethodProperty) return false

      if (__typename != other.__typename) return false
      if (antiFraud != other.antiFraud) return false
      if (methodName != other.methodName) return false
      if (methodAvailability != other.methodAvailability) return false
      if (executionTax != other.executionTax) return false
      if (operatorTax != other.operatorTax) return false
      if (academyTax != other.academyTax) return false
      if (monthlyAcademyTax != other.monthlyAcademyTax) return false
      if (monthlyExecutionTax != other.monthlyExecutionTax) return false
      if (monthlyOperatorTax != other.monthlyOperatorTax) return false
      if (monthlyTotalTax != other.monthlyTotalTax) return false
      if (monthlyValue != other.monthlyValue) return false
      if (monthlySavedValue != other.monthlySavedValue) return false
      if (monthlyValueWithDiscount != other.monthlyValueWithDiscount) return false
      if (installmentAmount != other.installmentAmount) return false
      if (totalValueWithDiscount != other.totalValueWithDiscount) return false
      if (totalValueWithTaxes != other.totalValueWithTaxes) return false
      if (installments != other.installments) return false
      if (savedValue != other.savedValue) return false
      if (totalValue != other.totalValue) return false

      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      // A null antiFraud contributes 0 while false contributes Boolean's hashCode of 1237, so null
      // and false hash differently.
      result = 31 * result + (antiFraud?.hashCode() ?: 0)
      result = 31 * result + methodName.hashCode()
      // methodAvailability contributes 1 for true and 0 for false, unlike the Boolean hashCode
      // used for antiFraud.
      result = 31 * result + (if (methodAvailability) 1 else 0)
      result = 31 * result + executionTax
      result = 31 * result + operatorTax
      result = 31 * result + academyTax
      result = 31 * result + monthlyAcademyTax
      result = 31 * result + monthlyExecutionTax
      result = 31 * result + monthlyOperatorTax
      result = 31 * result + monthlyTotalTax
      result = 31 * result + monthlyValue
      result = 31 * result + monthlySavedValue
      result = 31 * result + monthlyValueWithDiscount
      result = 31 * result + installmentAmount
      result = 31 * result + totalValueWithDiscount
      result = 31 * result + totalValueWithTaxes
      result = 31 * result + installments
      result = 31 * result + savedValue
      result = 31 * result + totalValue
      return result
    }

    public override fun toString(): kotlin.String =
        "PaymentMethodProperty(__typename=$__typename, antiFraud=$antiFraud, methodName=$methodName, methodAvailability=$methodAvailability, executionTax=$executionTax, operatorTax=$operatorTax, academyTax=$academyTax, monthlyAcademyTax=$monthlyAcademyTax, monthlyExecutionTax=$monthlyExecutionTax, monthlyOperatorTax=$monthlyOperatorTax, monthlyTotalTax=$monthlyTotalTax, monthlyValue=$monthlyValue, monthlySavedValue=$monthlySavedValue, monthlyValueWithDiscount=$monthlyValueWithDiscount, installmentAmount=$installmentAmount, totalValueWithDiscount=$totalValueWithDiscount, totalValueWithTaxes=$totalValueWithTaxes, installments=$installments, savedValue=$savedValue, totalValue=$totalValue)"

    public companion object {
      /**
       * The order of this array fixes the indices used in marshaller and invoke, and every entry
       * after FIELDS[3] is a non-optional UINT custom field.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forBoolean("antiFraud", "antiFraud", null, true, null),
          ResponseField.forString("methodName", "methodName", null, false, null),
          ResponseField.forBoolean("methodAvailability", "methodAvailability", null, false, null),
          ResponseField.forCustomType("executionTax", "executionTax", null, false, CustomType.UINT, null),
          ResponseField.forCustomType("operatorTax", "operatorTax", null, false, CustomType.UINT, null),
          ResponseField.forCustomType("academyTax", "academyTax", null, false, CustomType.UINT, null),
          ResponseField.forCustomType("monthlyAcademyTax", "monthlyAcademyTax", null, false, CustomType.UINT,
          null), ResponseField.forCustomType("monthlyExecutionTax", "monthlyExecutionTax", null, false, CustomType.UINT,
          null), ResponseField.forCustomType("monthlyOperatorTax", "monthlyOperatorTax", null, false, CustomType.UINT,
          null), ResponseField.forCustomType("monthlyTotalTax", "monthlyTotalTax", null, false, CustomType.UINT,
          null), ResponseField.forCustomType("monthlyValue", "monthlyValue", null, false, CustomType.UINT,
          null), ResponseField.forCustomType("monthlySavedValue", "monthlySavedValue", null, false, CustomType.UINT,
          null), ResponseField.forCustomType("monthlyValueWithDiscount", "monthlyValueWithDiscount", null,
          false, CustomType.UINT, null), ResponseField.forCustomType("installmentAmount",
          "installmentAmount", null, false, CustomType.UINT, null),
          ResponseField.forCustomType("totalValueWithDiscount", "totalValueWithDiscount", null, false,
          CustomType.UINT, null), ResponseField.forCustomType("totalValueWithTaxes", "totalValueWithTaxes", null,
          false, CustomType.UINT, null), ResponseField.forCustomType("installments", "installments", null, false,
          CustomType.UINT, null), ResponseField.forCustomType("savedValue", "savedValue", null, false,
          CustomType.UINT, null), ResponseField.forCustomType("totalValue", "totalValue", null, false, CustomType.UINT,
          null))

      /**
       * Only antiFraud is read without !!, so any other missing value, including a null from
       * readCustomType<Int>, throws NullPointerException, which propagates out through
       * PaymentOptions.invoke.
       */
      public operator fun invoke(reader: ResponseReader): PaymentMethodProperty =
        PaymentMethodProperty(__typename = reader.readString(FIELDS[0])!!, antiFraud = reader.readBoolean(FIELDS[1]),
            methodName = reader.readString(FIELDS[2])!!, methodAvailability = reader.readBoolean(FIELDS[3])!!,
            executionTax = reader.readCustomType<kotlin.Int>(FIELDS[4] as ResponseField.CustomTypeField)!!,
            operatorTax = reader.readCustomType<kotlin.Int>(FIELDS[5] as ResponseField.CustomTypeField)!!,
            academyTax = reader.readCustomType<kotlin.Int>(FIELDS[6] as ResponseField.CustomTypeField)!!,
            monthlyAcademyTax = reader.readCustomType<kotlin.Int>(FIELDS[7] as ResponseField.CustomTypeField)!!,
            monthlyExecutionTax = reader.readCustomType<kotlin.Int>(FIELDS[8] as ResponseField.CustomTypeField)!!,
            monthlyOperatorTax = reader.readCustomType<kotlin.Int>(FIELDS[9] as ResponseField.CustomTypeField)!!,
            monthlyTotalTax = reader.readCustomType<kotlin.Int>(FIELDS[10] as ResponseField.CustomTypeField)!!,
            monthlyValue = reader.readCustomType<kotlin.Int>(FIELDS[11] as ResponseField.CustomTypeField)!!,
            monthlySavedValue = reader.readCustomType<kotlin.Int>(FIELDS[12] as ResponseField.CustomTypeField)!!,
            monthlyValueWithDiscount = reader.readCustomType<kotlin.Int>(FIELDS[13] as ResponseField.CustomTypeField)!!,
            installmentAmount = reader.readCustomType<kotlin.Int>(FIELDS[14] as ResponseField.CustomTypeField)!!,
            totalValueWithDiscount = reader.readCustomType<kotlin.Int>(FIELDS[15] as ResponseField.CustomTypeField)!!,
            totalValueWithTaxes = reader.readCustomType<kotlin.Int>(FIELDS[16] as ResponseField.CustomTypeField)!!,
            installments = reader.readCustomType<kotlin.Int>(FIELDS[17] as ResponseField.CustomTypeField)!!,
            savedValue = reader.readCustomType<kotlin.Int>(FIELDS[18] as ResponseField.CustomTypeField)!!,
            totalValue = reader.readCustomType<kotlin.Int>(FIELDS[19] as ResponseField.CustomTypeField)!!)
    }
  }

  /**
   * Constants shared by every query instance, built once when the companion initialises.
   */
  public companion object {
    /**
     * Minified once at initialisation, and its selection set must agree with the FIELDS arrays,
     * including the alias paymentMethodProperties : paymentMethods and the $contractId variable of
     * type ID!.
     */
    public val QUERY_DOCUMENT: kotlin.String =
        QueryDocumentMinifier.minify("query PaymentOptions(\$contractId: ID!) {\n  paymentOptions(contractID: \$contractId) {\n    __typename\n    contract {\n      __typename\n      type\n      teacherLanguage {\n        __typename\n        language {\n          __typename\n          name\n        }\n      }\n      teacher {\n        __typename\n        id\n        user {\n          __typename\n          avatar\n          name\n        }\n      }\n      classDuration\n      monthlyClasses\n      courseDuration\n      currency {\n        __typename\n        representation\n        decimal\n      }\n    }\n    paymentMethodProperties : paymentMethods {\n      __typename\n      antiFraud\n      methodName\n      methodAvailability\n      executionTax\n      operatorTax\n      academyTax\n      monthlyAcademyTax\n      monthlyExecutionTax\n      monthlyOperatorTax\n      monthlyTotalTax\n      monthlyValue\n      monthlySavedValue\n      monthlyValueWithDiscount\n      installmentAmount\n      totalValueWithDiscount\n      totalValueWithTaxes\n      installments\n      installmentAmount\n      savedValue\n      totalValue\n    }\n  }\n}")

    /**
     * Returns "PaymentOptions", the same name that follows query in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): kotlin.String = "PaymentOptions"
    }
  }
}
