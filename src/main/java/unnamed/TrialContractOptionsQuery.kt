/*
 * Describes one GraphQL query that takes a teacher ID and fetches contract options: the teacher's
 * id and user name, plus trial language options with their class price currencies and language
 * locales. The query object supplies its name, minified text, fixed id and variables, and hands
 * itself to the library composer to build the request body. Responses are read top-down: Data.map
 * calls ContractOptions.map, which calls the mapper of each nested type in turn, and each mapper
 * reads fields by index from its companion's fields array. Each type's marshaller writes the same
 * fields back in the same order, so an index used in map and in marshal must name the same field.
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
 * Equality, hashing and copy follow teacherID only, because it is the sole constructor property;
 * the variables field is declared in the body and so takes no part in them.
 */
data class TrialContractOptionsQuery(val teacherID: String) : GraphQLQuery<TrialContractOptionsQuery.Data, TrialContractOptionsQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the data unchanged, since the data type and the wrapped data type are the same Data
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Hands each response reader to Data.map, which starts the nested read of the whole result tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
    Data.map(responseReader)
  }

  /**
   * Marked transient so JVM serialization skips this field; it holds an anonymous object whose
   * methods read teacherID from this query instance each time they run.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, holding the single key teacherID with the constructor's
    // value; for teacherID "42" the result is {teacherID=42}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["teacherID"] = teacherID
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes teacherID as the ID custom scalar rather than as a plain string, so the writer's
      // adapter for CustomType.ID decides how the value is encoded.
      return InputFieldMarshaller.invoke { writer ->
          writer.writeCustom("teacherID", CustomType.ID, teacherID)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Returns a fixed identifier string for this operation; it stays the same whatever teacherID
   * holds.
   */
  override fun operationId(): String = "d95dac354d6d15bf72d77044fcf8deaab3c2e692d5f7495b9ae46db785351cbd"

  /**
   * Passes this operation to the library composer, which reads its name, variables, query text and
   * id; both flags and the scalar adapters are passed through unchanged.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Root of the response; contractOptions is null when the server returns null for that field,
   * which the field's optional flag allows.
   */
  data class Data(val contractOptions: ContractOptions?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // When contractOptions is null, a null marshaller is handed to the writer as is, instead
        // of a nested object.
        writer.writeObject(fields[0], this@Data.contractOptions?.marshaller())
      }
    }

    companion object DataMapper {
      /**
       * The single entry binds the argument teacherID to the operation variable of the same name
       * instead of a literal value, and its true flag marks the field optional.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forObject("contractOptions", "contractOptions", mapOf<String, Any?>("teacherID" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "teacherID")), true, null)
      )

      fun map(reader: ResponseReader): Data = reader.run {
        // No !! follows this read, so a null contractOptions in the response simply yields
        // Data(contractOptions = null).
        val contractOptions = readObject(fields[0]) { r: ResponseReader ->
          ContractOptions.map(r)
        }
        Data(
            contractOptions = contractOptions
        )
      }
    }
  }

  /**
   * Holds the required teacher and trial parts; the mapper below rejects a response in which
   * either is missing.
   */
  data class ContractOptions(
    val __typename: String,
    val teacher: Teacher2,
    val trial: Trial
  ) {
    /**
     * Compares the same three properties the data class would, so two separately built instances
     * with equal fields are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContractOptions) return false
      if (__typename != other.__typename) return false
      if (teacher != other.teacher) return false
      if (trial != other.trial) return false
      return true
    }

    /**
     * Combines field hashes with the factor 31: with hashes a, b and c the result is (a*31 + b)*31
     * + c, in Int arithmetic that wraps on overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + teacher.hashCode()
      result = 31 * result + trial.hashCode()
      return result
    }

    override fun toString(): String {
      return "ContractOptions(" +
          "__typename=$__typename, teacher=$teacher, trial=$trial" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Order matches the fields array below: index 0 is __typename, 1 is teacher and 2 is
        // trial.
        writer.writeString(fields[0], this@ContractOptions.__typename)
        writer.writeObject(fields[1], this@ContractOptions.teacher.marshaller())
        writer.writeObject(fields[2], this@ContractOptions.trial.marshaller())
      }
    }

    companion object ContractOptionsMapper {
      /**
       * The third entry has response name trial but field name experimental, matching the alias
       * trial : experimental in the query text, so the result is read and written under the key
       * trial.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("teacher", "teacher", null, false, null),
          ResponseField.forObject("trial", "experimental", null, false, null)
      )

      fun map(reader: ResponseReader): ContractOptions = reader.run {
        // Each !! in this mapper throws NullPointerException if the response lacks that value, so
        // a partial object never gets built.
        val __typename = readString(fields[0])!!
        val teacher = readObject(fields[1]) { r: ResponseReader ->
          Teacher2.map(r)
        }!!
        val trial = readObject(fields[2]) { r: ResponseReader ->
          Trial.map(r)
        }!!
        ContractOptions(
            __typename = __typename,
            teacher = teacher,
            trial = trial
        )
      }
    }
  }

  /**
   * Nested teacher with an ID-typed id and a required user, each enforced by !! in its mapper.
   */
  data class Teacher2(
    val __typename: String,
    val id: String,
    val user: User2
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Teacher2) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + user.hashCode()
      return result
    }

    override fun toString(): String {
      return "Teacher(" +
          "__typename=$__typename, id=$id, user=$user" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@Teacher2.__typename)
        // The cast is needed because the fields array is typed as plain ResponseField while
        // writeCustom takes a CustomTypeField; entry 1 is built by forCustomType, so the cast
        // holds as long as the array order is kept.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@Teacher2.id)
        writer.writeObject(fields[2], this@Teacher2.user.marshaller())
      }
    }

    companion object TeacherMapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("user", "user", null, false, null)
      )

      fun map(reader: ResponseReader): Teacher2 = reader.run {
        val __typename = readString(fields[0])!!
        // Reads id through the ID scalar adapter as a String; a missing id throws at the !!.
        val id = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
        val user = readObject(fields[2]) { r: ResponseReader ->
          User2.map(r)
        }!!
        Teacher2(
            __typename = __typename,
            id = id,
            user = user
        )
      }
    }
  }

  /**
   * Only the user's name is selected, besides __typename.
   */
  data class User2(
    val __typename: String,
    val name: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User2) return false
      if (__typename != other.__typename) return false
      if (name != other.name) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + name.hashCode()
      return result
    }

    override fun toString(): String {
      return "User(" +
          "__typename=$__typename, name=$name" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@User2.__typename)
        // Both strings are written with the field entries at indices 0 and 1, in the order the
        // mapper reads them.
        writer.writeString(fields[1], this@User2.name)
      }
    }

    companion object UserMapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      fun map(reader: ResponseReader): User2 = reader.run {
        val __typename = readString(fields[0])!!
        val name = readString(fields[1])!!
        User2(
            __typename = __typename,
            name = name
        )
      }
    }
  }

  /**
   * Trial section read under the alias trial; its languageOptions list is required and may hold no
   * null items.
   */
  data class Trial(
    val __typename: String,
    val languageOptions: List<LanguageOption>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trial) return false
      if (__typename != other.__typename) return false
      if (languageOptions != other.languageOptions) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + languageOptions.hashCode()
      return result
    }

    override fun toString(): String {
      return "Trial(" +
          "__typename=$__typename, languageOptions=$languageOptions" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@Trial.__typename)
        // The lambda takes a nullable list because the writer API expects that type;
        // languageOptions is non-null here, so every option is written as one nested object, in
        // list order.
        writer.writeList(fields[1], this@Trial.languageOptions, { list: List<LanguageOption>?, listItemWriter: ResponseWriter.ListItemWriter ->
          if (list != null) {
            for (languageOption in list) {
              listItemWriter.writeObject(languageOption.marshaller())
            }
          }
        })
      }
    }

    companion object TrialMapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("languageOptions", "languageOptions", null, false, null)
      )

      /**
       * readList yields a list whose items may be null; the !! rejects a missing list and map {
       * it!! } rejects any null item, so a response holding [a, null] throws instead of building a
       * Trial.
       */
      fun map(reader: ResponseReader): Trial = reader.run {
        val __typename = readString(fields[0])!!
        // The list and each of its items are required
        val languageOptions = readList(fields[1]) { listItemReader: ResponseReader.ListItemReader ->
          listItemReader.readObject { r: ResponseReader ->
            LanguageOption.map(r)
          }
        }!!.map { it!! }
        Trial(
            __typename = __typename,
            languageOptions = languageOptions
        )
      }
    }
  }

  /**
   * Each language option wraps exactly one required teacher language.
   */
  data class LanguageOption(
    val __typename: String,
    val teacherLanguage: TeacherLanguage
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LanguageOption) return false
      if (__typename != other.__typename) return false
      if (teacherLanguage != other.teacherLanguage) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + teacherLanguage.hashCode()
      return result
    }

    override fun toString(): String {
      return "LanguageOption(" +
          "__typename=$__typename, teacherLanguage=$teacherLanguage" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@LanguageOption.__typename)
        // The nested teacher language is always written, since the property is non-null.
        writer.writeObject(fields[1], this@LanguageOption.teacherLanguage.marshaller())
      }
    }

    companion object LanguageOptionMapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null)
      )

      fun map(reader: ResponseReader): LanguageOption = reader.run {
        val __typename = readString(fields[0])!!
        val teacherLanguage = readObject(fields[1]) { r: ResponseReader ->
          TeacherLanguage.map(r)
        }!!
        LanguageOption(
            __typename = __typename,
            teacherLanguage = teacherLanguage
        )
      }
    }
  }

  /**
   * The only selection in this query where a list may be absent: classPrice can be null, and so
   * can any item in it.
   */
  data class TeacherLanguage(
    val __typename: String,
    val id: String,
    val classPrice: List<ClassPrice?>?,
    val language: Language2
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TeacherLanguage) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (classPrice != other.classPrice) return false
      if (language != other.language) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      // A null classPrice adds 0, so the hash stays defined; the next line multiplies by 31 again
      // as for the other fields.
      result = 31 * result + (classPrice?.hashCode() ?: 0)
      result = 31 * result + language.hashCode()
      return result
    }

    override fun toString(): String {
      return "TeacherLanguage(" +
          "__typename=$__typename, id=$id, classPrice=$classPrice, language=$language" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@TeacherLanguage.__typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@TeacherLanguage.id)
        // Writes each price in list order; a null item passes a null marshaller rather than being
        // dropped, so a list [p1, null] gives two written entries.
        writer.writeList(fields[2], this@TeacherLanguage.classPrice, { list: List<ClassPrice?>?, listItemWriter: ResponseWriter.ListItemWriter ->
          if (list != null) {
            for (price in list) {
              listItemWriter.writeObject(price?.marshaller())
            }
          }
        })
        writer.writeObject(fields[3], this@TeacherLanguage.language.marshaller())
      }
    }

    companion object TeacherLanguageMapper {
      /**
       * Entry 2 has its optional flag set to true, which is why map reads classPrice without !!.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forList("classPrice", "classPrice", null, true, null),
          ResponseField.forObject("language", "language", null, false, null)
      )

      fun map(reader: ResponseReader): TeacherLanguage = reader.run {
        val __typename = readString(fields[0])!!
        val id = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
        // No !! on the list or its items: a null list or null elements are kept as they arrive,
        // unlike languageOptions in Trial.
        val classPrice = readList(fields[2]) { listItemReader: ResponseReader.ListItemReader ->
          listItemReader.readObject { r: ResponseReader ->
            ClassPrice.map(r)
          }
        }
        // The language object is required, so a missing one throws at the !! after this read.
        val language = readObject(fields[3]) { r: ResponseReader ->
          Language2.map(r)
        }!!
        TeacherLanguage(
            __typename = __typename,
            id = id,
            classPrice = classPrice,
            language = language
        )
      }
    }
  }

  /**
   * A price carries only its currency here; the query text selects no other price field.
   */
  data class ClassPrice(
    val __typename: String,
    val currency: Currency
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClassPrice) return false
      if (__typename != other.__typename) return false
      if (currency != other.currency) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + currency.hashCode()
      return result
    }

    override fun toString(): String {
      return "ClassPrice(" +
          "__typename=$__typename, currency=$currency" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@ClassPrice.__typename)
        // Writes the required currency as a nested object at index 1, after __typename.
        writer.writeObject(fields[1], this@ClassPrice.currency.marshaller())
      }
    }

    companion object ClassPriceMapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("currency", "currency", null, false, null)
      )

      fun map(reader: ResponseReader): ClassPrice = reader.run {
        val __typename = readString(fields[0])!!
        // The currency object is required; a missing one throws at the !! rather than yielding a
        // ClassPrice with no currency.
        val currency = readObject(fields[1]) { r: ResponseReader ->
          Currency.map(r)
        }!!
        ClassPrice(
            __typename = __typename,
            currency = currency
        )
      }
    }
  }

  /**
   * A currency is identified only by its ID-typed id.
   */
  data class Currency(
    val __typename: String,
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Currency) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    override fun toString(): String {
      return "Currency(" +
          "__typename=$__typename, id=$id" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@Currency.__typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@Currency.id)
      }
    }

    companion object CurrencyMapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      fun map(reader: ResponseReader): Currency = reader.run {
        val __typename = readString(fields[0])!!
        // Uses the same ID scalar read and cast as the other id fields, so a change to the fields
        // array order must be matched here.
        val id = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
        Currency(
            __typename = __typename,
            id = id
        )
      }
    }
  }

  /**
   * The language is identified only by its locale string.
   */
  data class Language2(
    val __typename: String,
    val locale: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Language2) return false
      if (__typename != other.__typename) return false
      if (locale != other.locale) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locale.hashCode()
      return result
    }

    override fun toString(): String {
      return "Language(" +
          "__typename=$__typename, locale=$locale" +
          ")"
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@Language2.__typename)
        writer.writeString(fields[1], this@Language2.locale)
      }
    }

    companion object LanguageMapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("locale", "locale", null, false, null)
      )

      fun map(reader: ResponseReader): Language2 = reader.run {
        val __typename = readString(fields[0])!!
        // A missing locale throws at the !!, since the field entry marks it non-optional.
        val locale = readString(fields[1])!!
        Language2(
            __typename = __typename,
            locale = locale
        )
      }
    }
  }

  /**
   * Shared by every query instance; the name and query text do not depend on teacherID.
   */
  companion object {
    /**
     * Gives the name returned by name(); it equals the operation name in the query text,
     * TrialContractOptions.
     */
    val OPERATION: OperationName = object : OperationName {
      override fun name(): String {
        return "TrialContractOptions"
      }
    }

    /**
     * trimMargin strips everything up to and including each leading |, and ${'$'} puts a literal
     * dollar sign into the raw string, so the text holds $teacherID; minify then compacts the
     * whitespace, and the result is built once and stored.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query TrialContractOptions(${'$'}teacherID: ID!) {
    |  contractOptions(teacherID: ${'$'}teacherID) {
    |    __typename
    |    teacher {
    |      __typename
    |      id
    |      user {
    |        __typename
    |        name
    |      }
    |    }
    |    trial : experimental {
    |      __typename
    |      languageOptions {
    |        __typename
    |        teacherLanguage {
    |          __typename
    |          id
    |          classPrice {
    |            __typename
    |            currency {
    |              __typename
    |              id
    |            }
    |          }
    |          language {
    |            __typename
    |            locale
    |          }
    |        }
    |      }
    |    }
    |  }
    |}
    """.trimMargin())
  }
}
