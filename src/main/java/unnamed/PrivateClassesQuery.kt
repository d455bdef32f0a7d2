/*
 * Defines a GraphQL query for active languages, the user's academy plan payment info and the
 * user's private classes, and maps the response into immutable Kotlin value classes. The query
 * object carries two variables, which the anonymous Variables instance writes both into the
 * request body and into a name-value map. On a response, responseFieldMapper hands the root reader
 * to Data.parse, which descends into ListAcademyPlans, InfoLetrasAcademy, PaymentData, Language2
 * and User2, each reading fields by index from its own RESPONSE_FIELDS array. Each marshaller
 * walks those arrays in the same order to write the object back out, so the parse and marshal
 * sides must be changed together. Fragment data is delegated to LanguageBase and
 * UserPrivateClasses rather than read here.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentDataStatus

/**
 * The two constructor values are the query variables; equals, hashCode and toString use only
 * these.
 */
class PrivateClassesQuery(
  val numberOfNextClasses: Int,
  val startDate: Timestamp2
) : GraphQLQuery<PrivateClassesQuery.Data, PrivateClassesQuery.Data, Operation.Variables> {

  /**
   * One element of the languages list: the __typename read directly, plus the LanguageBase
   * fragment read from the same response object.
   */
  class Language2(
    val typename: String,
    val fragments: Fragments
  )  {
    /**
     * Writes __typename first, then lets the fragment marshaller write into the same writer, in
     * the same order parse reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], typename)
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Language2) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      // For example, a typename hash of 10 and a fragments hash of 3 give 10*31+3 = 313; larger
      // values wrap silently on Int overflow.
      return typename.hashCode() * 31 + fragments.hashCode()
    }

    override fun toString(): String {
      val typename = this.typename
      val fragments = this.fragments
      return "Language(__typename=$typename, fragments=$fragments)"
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      fun parse(responseReader: ResponseReader): Language2  {
        val responseFields = RESPONSE_FIELDS
        // __typename is declared non-nullable, so a missing value throws NullPointerException at
        // the !!.
        val typename = responseReader.readString(responseFields[0])!!
        // Fragment fields are spread into the language object itself, so the same reader is passed
        // on rather than a nested one.
        val fragments = Fragments.parse(responseReader)
          return Language2(typename, fragments)
      }
    }

    class Fragments(
      val languageBase: LanguageBase
    ) {
      /**
       * writeFragment hands the writer to the fragment's marshaller, so its fields land in the
       * enclosing object instead of under a key of their own.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(languageBase.marshaller()) }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (languageBase != other.languageBase) return false
        return true
      }

      override fun hashCode(): Int {
        return languageBase.hashCode()
      }

      override fun toString(): String {
        val languageBase = this.languageBase
        return "Fragments(languageBase=$languageBase)"
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun parse(responseReader: ResponseReader): Fragments  {
          val responseFields = RESPONSE_FIELDS
          // The trailing !! turns a null fragment result into a NullPointerException, so each
          // language must yield LanguageBase data.
          val languageBase = (responseReader.readFragment(responseFields[0]) { fragmentReader ->
            LanguageBase.map(
              fragmentReader
            )
          })!!
            return Fragments(languageBase)
        }
      }
    }
  }

  /**
   * The nested info object is nullable, so a plan listing without it still parses.
   */
  class ListAcademyPlans(
    val typename: String,
    val infoLetrasAcademy: InfoLetrasAcademy?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], typename)
      val responseField = RESPONSE_FIELDS[1]
      // The safe call passes a null marshaller when the info is absent, matching the nullable read
      // in parse.
      writer.writeObject(responseField, infoLetrasAcademy?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      // as? yields null for other types, which reaches the elvis and returns false; the returns
      // inside the inline let exit equals itself, not just the lambda.
      return (other as? ListAcademyPlans)?.let {
        if (this.typename != it.typename) {
          return false
        }

        if (this.infoLetrasAcademy != it.infoLetrasAcademy) {
          return false
        }

        return true
      } ?: false
    }

    override fun hashCode(): Int {
      // A null info contributes 0, so a typename hash of 7 with no info gives 7*31 = 217.
      return typename.hashCode() * 31 + (if (infoLetrasAcademy != null) infoLetrasAcademy.hashCode() else 0)
    }

    override fun toString(): String {
      return "ListAcademyPlans(__typename=" + typename + ", infoLetrasAcademy=" + infoLetrasAcademy + ")"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject(
        "infoLetrasAcademy", "infoLetrasAcademy", null, true, null))

      fun parse(responseReader: ResponseReader): ListAcademyPlans  {

        val typename = responseReader.readString(RESPONSE_FIELDS[0])!!

        // The parse lambda only runs when the field holds an object; otherwise readObject yields
        // null, matching the nullable property.
        return ListAcademyPlans(
          typename,
          (responseReader.readObject(RESPONSE_FIELDS[1]) { reader ->
            InfoLetrasAcademy.parse(reader) })
        )
      }
    }
  }

  /**
   * paymentData may be null, while the availableClasses count is required.
   */
  class InfoLetrasAcademy(
    val typename: String,
    val paymentData: PaymentData?,
    val availableClasses: Int
  )  {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(InfoLetrasAcademy.RESPONSE_FIELDS[0], typename)
      // A null paymentData is written as a null object, mirroring the nullable read.
      writer.writeObject(InfoLetrasAcademy.RESPONSE_FIELDS[1], paymentData
        ?.marshaller())
      writer.writeInt(InfoLetrasAcademy.RESPONSE_FIELDS[2], availableClasses)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      return (other as? InfoLetrasAcademy)?.let { infoLetrasAcademy ->
        if (this.typename != infoLetrasAcademy.typename) {
          return false
        }
        if (this.paymentData != infoLetrasAcademy.paymentData) {
          return false
        }
        // Equality ends on the count, so two instances differing only in availableClasses are
        // unequal.
        if (this.availableClasses == infoLetrasAcademy.availableClasses) {
          return true
        }
        return false
      } ?: false
    }

    override fun hashCode(): Int {
      // With typename hash 2, null paymentData and availableClasses 4, this gives ((2*31)+0)*31+4
      // = 1926.
      return (((typename.hashCode() * 31) + (if (paymentData != null) paymentData.hashCode() else 0)) * 31) + Integer.hashCode(availableClasses)
    }

    override fun toString(): String {
      val typename = this.typename
      val paymentData = this.paymentData
      return "InfoLetrasAcademy(__typename=$typename, paymentData=$paymentData, availableClasses=$availableClasses)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("paymentData", "paymentData", null, true, null),
        ResponseField.forInt("availableClasses", "availableClasses", null, false, null)
      )

      fun parse(responseReader: ResponseReader): InfoLetrasAcademy {
        // Arguments are evaluated left to right, reading the fields in RESPONSE_FIELDS order; a
        // missing typename or count throws at its !!.
        return InfoLetrasAcademy(
          responseReader.readString(RESPONSE_FIELDS[0])!!,
          responseReader.readObject(RESPONSE_FIELDS[1]) { responseReader2 -> PaymentData.parse(responseReader2) },
          responseReader.readInt(RESPONSE_FIELDS[2])!!
        )
      }
    }
  }

  /**
   * The status enum travels as its raw string: marshaller writes rawValue and parse maps the
   * string back with fromRawValue.
   */
  class PaymentData(
    val typename: String,
    val status: PaymentDataStatus
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], typename)
      writer.writeString(RESPONSE_FIELDS[1], status.rawValue)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      return (other as? PaymentData)?.let { paymentData ->
        if (this.typename != paymentData.typename) {
          return false
        }

        if (this.status != paymentData.status) {
          return false
        }

        return true
      } ?: false
    }

    override fun hashCode(): Int {
      return typename.hashCode() * 31 + status.hashCode()
    }

    override fun toString(): String {
      val typename = this.typename
      val status = this.status
      return "PaymentData(__typename=$typename, status=$status)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
        "__typename", "__typename", null, false, null), ResponseField.forEnum(
        "status", "status", null, false, null))

      fun parse(responseReader: ResponseReader): PaymentData            {

        val typename = responseReader.readString(RESPONSE_FIELDS[0])!!

        return PaymentData(
          typename,
          PaymentDataStatus.Companion.fromRawValue(responseReader.readString(RESPONSE_FIELDS[1])!!)
        )
      }
    }
  }

  /**
   * The user object: __typename plus the UserPrivateClasses fragment, which the document defines
   * over contracts, upcoming classes and the last class.
   */
  class User2(
    val typename: String,
    val fragments: UserFragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], typename)
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      return (other as? User2)?.let {
        if (typename != it.typename) {
          return false
        }

        if (this.fragments != it.fragments) {
          return false
        }

        return true
      } ?: false
    }

    override fun hashCode(): Int {
      val typename = this.typename
      return typename.hashCode() * 31 + fragments.hashCode()
    }

    override fun toString(): String {
      val typename = this.typename
      val fragments = this.fragments
      return "User(__typename=$typename, fragments=$fragments)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(responseReader: ResponseReader): User2  {
        // __typename is read first, then the same reader goes to UserFragments, because the
        // fragment fields belong to the user object itself.
        return User2(
          responseReader.readString(RESPONSE_FIELDS[0])!!,
          UserFragments.parse(responseReader)
        )
      }
    }

    /**
     * Wraps the UserPrivateClasses fragment; equality, hash and string output all come from that
     * single value.
     */
    class UserFragments(
      val userPrivateClasses: UserPrivateClasses
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userPrivateClasses.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }

        return (other as? UserFragments)?.let {
          if (this.userPrivateClasses != it.userPrivateClasses) {
            return false
          }
          return true
        } ?: false
      }

      override fun hashCode(): Int {
        return userPrivateClasses.hashCode()
      }

      override fun toString(): String {
        val userPrivateClasses = this.userPrivateClasses

        return "Fragments(userPrivateClasses=$userPrivateClasses)"
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment(
          "__typename",
          "__typename",
          null
        ))

        fun parse(responseReader: ResponseReader): UserFragments  {
          // A null result from UserPrivateClasses.read fails at !!, so the user object must always
          // carry the fragment data.
          return UserFragments(
            (responseReader.readFragment(RESPONSE_FIELDS[0]) { responseReader2 ->
              UserPrivateClasses.read(
                responseReader2
              )
            })!!
          )
        }
      }
    }
  }

  /**
   * Returns the shared OPERATION_NAME singleton, so every instance reports the same name.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response data is exposed unchanged, which is why Data appears as both type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // The client passes the root reader here, and Data.parse builds the whole object tree from it.
    return ResponseFieldMapper { responseReader -> Data.parse(responseReader) }
  }

  override fun queryDocument(): String {
    return OPERATION_DOCUMENT
  }

  override fun operationId(): String {
    // Fixed identifier the client can send in place of the document text, for instance with
    // automatic persisted queries.
    return "e17d799c59138a812165872286925e14cf96c463d70e7707763722bd8c9f0c2a"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    // Only the two variables are compared; the variables object is left out of equality.
    return (other as? PrivateClassesQuery)?.let { privateClassesQuery ->
      if (this.numberOfNextClasses != privateClassesQuery.numberOfNextClasses) {
        return false
      }
      if (this.startDate != privateClassesQuery.startDate) {
        return false
      }
      return true
    } ?: false
  }

  override fun hashCode(): Int {
    // With numberOfNextClasses 5, Integer.hashCode gives 5, so the result is 155 plus the start
    // date's hash.
    return (Integer.hashCode(numberOfNextClasses) * 31) + startDate.hashCode()
  }

  override fun toString(): String {
    val numberOfNextClasses = this.numberOfNextClasses
    val startDate = this.startDate

    return "PrivateClassesQuery(numberOfNextClasses=$numberOfNextClasses, startDate=$startDate)"
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // The library composer reads the name, document, id and variables through this object's own
    // overrides.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  // Built once per query instance and not serialized with it
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match $numberOfNextClasses and $startDate in the document exactly, or the
    // server will not bind them.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeInt("numberOfNextClasses", this@PrivateClassesQuery.numberOfNextClasses)
        // startDate is sent as the custom TIME scalar, so its conversion goes through the adapter
        // for that type in the client's scalar adapters.
        writer.writeCustom("startDate", CustomType.TIME, this@PrivateClassesQuery.startDate)
      }
    }

    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps the same key order as the marshaller; the Int is boxed explicitly for
      // the Any? map.
      return LinkedHashMap<String, Any?>().apply { put("numberOfNextClasses", Integer.valueOf(numberOfNextClasses))
        put("startDate", startDate)}
    }
  }

  /**
   * Returns the single instance created with the query, so repeated calls share it.
   */
  override fun variables(): Operation.Variables  {
    return variables
  }

  /**
   * Root of the response; all three top-level fields are non-nullable, and parse throws if any is
   * missing.
   */
  class Data(
    val languages: List<Language2>,
    val listAcademyPlans: ListAcademyPlans,
    val user: User2
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.languages) { value, listItemWriter ->
        value?.forEach { language ->
          listItemWriter.writeObject(language.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.listAcademyPlans.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@Data.user.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (languages != other.languages) return false
      if (listAcademyPlans != other.listAcademyPlans) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      // For field hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026.
      return (languages.hashCode() * 31 + listAcademyPlans.hashCode()) * 31 + user.hashCode()
    }

    override fun toString(): String {
      val languages = this.languages
      val listAcademyPlans = this.listAcademyPlans
      val user = this.user
      return "Data(languages=$languages, listAcademyPlans=$listAcademyPlans, user=$user)"
    }

    companion object {
      /**
       * The activeOnly argument mirrors languages(activeOnly: true) in the document; the two are
       * declared separately and must change together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("languages", "languages", mapOf("activeOnly" to "true"), false, null),
        ResponseField.forObject("listAcademyPlans", "listAcademyPlans", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      fun parse(reader: ResponseReader): Data {
        // Each item is read as an object and parsed as a Language2; the !! on the list and on each
        // element make a null list or null entry throw, while an empty list gives an empty
        // languages value.
        val languages = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject { languageReader -> Language2.parse(languageReader) }
        }!!.map { it!! }
        val listAcademyPlans = reader.readObject(RESPONSE_FIELDS[1]) { objectReader ->
          ListAcademyPlans.parse(objectReader)
        }!!
        val user = reader.readObject(RESPONSE_FIELDS[2]) { objectReader ->
          User2.parse(objectReader)
        }!!
        return Data(languages, listAcademyPlans, user)
      }
    }
  }

  companion object {
    /**
     * Holds every fragment the query spreads, nested ones included, and is minified once when the
     * companion is initialized; the two variables feed only the first and startDate arguments of
     * the classes selection inside UserPrivateClasses.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("query PrivateClasses(\$numberOfNextClasses: Int!, \$startDate: Time!) {\n  languages(activeOnly: true) {\n    __typename\n    ...LanguageBase\n  }\n  listAcademyPlans {\n    __typename\n    infoLetrasAcademy {\n      __typename\n      paymentData {\n        __typename\n        status\n      }\n      availableClasses\n    }\n  }\n  user {\n    __typename\n    ...UserPrivateClasses\n  }\n}\nfragment LanguageBase on Language {\n  __typename\n  id\n  name\n  locale\n  order\n  slug\n}\nfragment UserPrivateClasses on User {\n  __typename\n  contracts(paymentDataStatus: [ACTIVE, PENDING, ENDED]) {\n    __typename\n    nodes {\n      __typename\n      ...PrivateClassesContract\n    }\n  }\n  classConnection : classes(first: \$numberOfNextClasses, status: [SCHEDULED], startDate: \$startDate, sort: ASC) {\n    __typename\n    classes : nodes {\n      __typename\n      ...ClassWithContacts\n    }\n  }\n  lastClass {\n    __typename\n    ...ClassWithContacts\n  }\n}\nfragment ClassWithContacts on Class {\n  __typename\n  ...ClassBase\n  rescheduleStatus\n  rescheduleTimeLimit\n  reportStatus\n  reportTimeLimit\n  teacher {\n    __typename\n    id\n    minSchedulingTime\n    user {\n      __typename\n      id\n      avatar\n      name\n      ...UserContactInfo\n    }\n  }\n}\nfragment ClassBase on Class {\n  __typename\n  id\n  index\n  startDate\n  endDate\n  teacher {\n    __typename\n    ...TeacherBasicData\n  }\n  classType\n  classStatus\n  paymentClassStatus\n  reportStatus\n  reportTimeLimit\n  cycle {\n    __typename\n    id\n    classesSummary {\n      __typename\n      cycleClasses\n    }\n  }\n  contract {\n    __typename\n    id\n    teacherLanguage {\n      __typename\n      language {\n        __typename\n        locale\n      }\n    }\n    startDate\n    endDate\n    classesSummary {\n      __typename\n      totalClasses\n    }\n  }\n}\nfragment UserContactInfo on User {\n  __typename\n  userClassPlatforms {\n    __typename\n    ...UserClassPlatformBase\n  }\n  userContactPlatforms {\n    __typename\n    ...UserContactPlatformBase\n  }\n}\nfragment UserClassPlatformBase on UserClassPlatform {\n  __typename\n  identifier\n  classPlatform {\n    __typename\n    id\n    name\n    image\n  }\n}\nfragment UserContactPlatformBase on UserContactPlatform {\n  __typename\n  identifier\n  contactPlatform {\n    __typename\n    id\n    name\n    image\n  }\n}\nfragment TeacherBasicData on Teacher {\n  __typename\n  id\n  user {\n    __typename\n    id\n    avatar\n    name\n  }\n  isFavorite\n}\nfragment PrivateClassesContract on Contract {\n  __typename\n  id\n  validSince\n  classDuration\n  courseDuration\n  finalValue\n  monthlyClasses\n  startDate\n  endDate\n  status\n  type\n  currency {\n    __typename\n    decimal\n    representation\n  }\n  classesSummary {\n    __typename\n    totalClasses\n    concludedClasses\n    minutesConcludedClasses\n    scheduledClasses\n  }\n  currentCycle {\n    __typename\n    id\n    classesSummary {\n      __typename\n      toScheduleClasses\n      cycleClasses\n    }\n    endDate\n  }\n  teacherLanguage {\n    __typename\n    language {\n      __typename\n      id\n      locale\n    }\n  }\n  teacher {\n    __typename\n    id\n    ...TeacherLanguageBase\n    user {\n      __typename\n      id\n      avatar\n      name\n      ...UserContactInfo\n    }\n  }\n  paymentData {\n    __typename\n    installments\n    installmentAmount\n    cardBrand\n    cardLastDigits\n    status\n    isCancellable\n    paymentMethod\n    paymentHistory {\n      __typename\n      paymentMethod\n      boletoBarCode\n      boletoLink\n      boletoExpiration\n      status\n      lastStatus\n      createdAt\n      updatedAt\n    }\n    pendingTransaction {\n      __typename\n      paymentMethod\n      boletoBarCode\n      boletoLink\n      boletoExpiration\n      status\n      lastStatus\n      createdAt\n      updatedAt\n    }\n  }\n}\nfragment TeacherLanguageBase on Teacher {\n  __typename\n  teacherLanguage {\n    __typename\n    classPrice {\n      __typename\n      minPrices {\n        __typename\n        monthPrice\n      }\n      currency {\n        __typename\n        decimal\n        representation\n      }\n    }\n    language {\n      __typename\n      id\n      name\n      locale\n    }\n    isAvailable\n  }\n}")
    /**
     * One anonymous OperationName shared by all instances; its value matches the name after the
     * query keyword in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PrivateClasses"
    }
  }
}
