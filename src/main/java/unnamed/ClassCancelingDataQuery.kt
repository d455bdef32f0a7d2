/*
 * Defines a GraphQL query that takes one classId variable and fetches, under the current user, the
 * matching class connection: each class's start date, the locale of its contract's teacher
 * language, and the teacher's name with contact and class platforms. The query object supplies the
 * minified document, a constant operation name and id, and a variables object that serializes
 * classId as an ID. Parsing starts at Data.parse and descends through one nested class per
 * selection. Each class's parse reads its companion's fields array by index and calls the next
 * parse through a companion reader function. Each marshaller writes the same fields back in the
 * same index order. Required fields are unwrapped with !!, so a missing required value fails the
 * whole parse with NullPointerException, while fields flagged optional stay nullable.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

/**
 * A query's identity is its classId alone: equals, hashCode and toString read only that value, so
 * two instances built with the same id are interchangeable as keys.
 */
@Suppress("NAME_SHADOWING", "PackageDirectoryMismatch")
class ClassCancelingDataQuery(
  val classId: String
) : GraphQLQuery<ClassCancelingDataQuery.Data, ClassCancelingDataQuery.Data, Operation.Variables> {
  @Transient
  private val variables : Operation.Variables = object : Operation.Variables() {
    // Variable serialization writes classId with the ID custom type.
    override fun marshaller() : InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("classId", CustomType.ID, this@ClassCancelingDataQuery.classId)
    }

    // Returns a new mutable map on every call, always holding exactly one entry keyed "classId".
    override fun valueMap() : Map<String, Any> = (mutableMapOf<String, Any>("classId" to this@ClassCancelingDataQuery.classId))
  }

  /**
   * Returns the shared companion singleton, so every instance reports the same name regardless of
   * classId.
   */
  override fun name() : OperationName = OPERATION_NAME

  /**
   * Each mapper invocation starts a fresh parse at Data.parse, the root of the nested parse chain.
   */
  override fun responseFieldMapper() : ResponseFieldMapper<Data> = ResponseFieldMapper { Data.parse(it) }

  /**
   * Returns the document that was minified once when the companion was initialized, not on each
   * call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Request building goes to OperationRequestBodyComposer, which receives the caller's persisted-query
   * and document flags unchanged.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Only the class type and classId are compared, which keeps equals consistent with hashCode
   * below.
   */
  override fun equals(other: Any?) : Boolean {
    if (this === other) return true
    if (other !is ClassCancelingDataQuery) return false
    if (this.classId != other.classId) return false
    return true
  }

  /**
   * The returned constant does not depend on classId, so every instance reports the same operation
   * id.
   */
  override fun operationId(): String = "d3f39dd422ffb9f2ce07da6778198da74c3c6ee5f71498c3f505b98d6b722ef7"

  /**
   * Hands out the same variables object on every call instead of building a new one.
   */
  override fun variables() : Operation.Variables = variables

  /**
   * Uses only classId's hash, so equal queries always produce equal hash codes.
   */
  override fun hashCode() : Int = classId.hashCode()

  /**
   * Passes the parsed data through unchanged; a null input stays null, which is why Data serves as
   * both the data type and the wrapped type.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun toString() : String = "ClassCancelingDataQuery(classId=$classId)"

  /**
   * Root of the response tree; it holds a single non-null user.
   */
  class Data(
    val user: User2
  ) : Operation.Data {
    /**
     * The returned marshaller captures this instance and writes the user object under fields[0]
     * only when the writer invokes it.
     */
    override fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeObject(fields[0], this@Data.user.marshaller())
      }

      return marshaller
    }

    /**
     * Data objects are equal when their user subtrees are equal, which recurses through every
     * nested equals below.
     */
    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.user != other.user) return false
      return true
    }

    override fun hashCode() : Int = user.hashCode()

    override fun toString() : String = "Data(user=$user)"

    /**
     * Each companion's fields array is indexed by position, and parse and marshaller must use the
     * same indexes; reordering entries without updating both breaks reading and writing.
     */
    companion object DataCompanion {
      /**
       * The fourth argument marks the field as not optional, which matches the !! in parse.
       */
      val fields: Array<ResponseField> = arrayOf(ResponseField.forObject("user", "user", null, false, null))

      /**
       * A missing or null user makes readObject return null, and the !! then throws
       * NullPointerException, failing the whole parse.
       */
      fun parse(reader: ResponseReader) : Data {
        val user = reader.readObject(fields[0]) { reader: ResponseReader ->
          UserReader(reader)
        }!!

        return Data(user)
      }
    }
  }

  /**
   * User level of the tree; classConnection is nullable because its field is flagged optional.
   */
  class User2(
    val __typename: String,
    val classConnection: ClassConnection?
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        // A null classConnection hands the writer a null marshaller, so the field is written as
        // null instead of being skipped.
        writer.writeObject(fields[1], classConnection?.marshaller())
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is User2) return false
      if (this.__typename != other.__typename) return false
      if (this.classConnection != other.classConnection) return false
      return true
    }

    /**
     * The hash is 31 times the typename hash plus the connection hash, with 0 for a null
     * connection; for a typename hash of 5 and no connection the result is 5 * 31 + 0 = 155.
     */
    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += classConnection?.hashCode() ?: 0
      return result
    }

    /**
     * The label printed is User, not the class name, so log output does not match the Kotlin type.
     */
    override fun toString() : String = "User(__typename=$__typename, classConnection=$classConnection)"

    companion object UserCompanion {
      /**
       * The response name is classConnection while the server field is classes; the argument map
       * binds the id argument to the operation variable classId, so the value comes from
       * variables() at request time.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("classConnection", "classes", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "classId")), true, null)
      )

      /**
       * Reads __typename first and fails on null, then reads classConnection without !!, so an
       * absent connection yields null.
       */
      fun parse(reader: ResponseReader) : User2 {
        val __typename = reader.readString(fields[0])!!
        val classConnection = reader.readObject(fields[1]) { reader: ResponseReader ->
          ClassConnectionReader(reader)
        }

        return User2(__typename, classConnection)
      }
    }
  }

  /**
   * Connection wrapper whose classes list is non-null and holds no null elements after parse.
   */
  class ClassConnection(
    val __typename: String,
    val classes: List<ClassItem>
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        // Each ClassItem is written as one list element through its own marshaller; see listWriter
        // in the companion.
        writer.writeList(fields[1], classes, ClassListWriter)
      }

      return marshaller
    }

    /**
     * List equality compares elements in order, so the same classes in a different order are not
     * equal.
     */
    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is ClassConnection) return false
      if (this.__typename != other.__typename) return false
      if (this.classes != other.classes) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += classes.hashCode()
      return result
    }

    override fun toString() : String = "ClassConnection(__typename=$__typename, classes=$classes)"

    companion object ClassConnectionCompanion {
      /**
       * The response key classes aliases the server field nodes; the document's alias must match
       * this response name for the lookup to succeed.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("classes", "nodes", null, false, null)
      )

      fun parse(reader: ResponseReader) : ClassConnection {
        val __typename = reader.readString(fields[0])!!
        // The first !! rejects a missing list, and map { it!! } turns List<ClassItem?> into a new
        // List<ClassItem>, throwing on any null element; an empty response list yields an empty
        // classes list.
        val classes = reader.readList(fields[1], ClassListReader)!!.map { it!! }

        return ClassConnection(__typename, classes)
      }
    }
  }

  /**
   * One class entry; only startDate may be null, and contract and teacher are always present after
   * a successful parse.
   */
  class ClassItem(
    val __typename: String,
    val startDate: Timestamp2?,
    val contract: Contract,
    val teacher: Teacher2
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        // The cast is needed because fields is typed as plain ResponseField; it succeeds only
        // while index 1 holds the entry built by forCustomType.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, startDate)
        writer.writeObject(fields[2], contract.marshaller())
        writer.writeObject(fields[3], teacher.marshaller())
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is ClassItem) return false
      if (this.__typename != other.__typename) return false
      if (this.startDate != other.startDate) return false
      if (this.contract != other.contract) return false
      if (this.teacher != other.teacher) return false
      return true
    }

    /**
     * Combines the four fields in declaration order, multiplying by 31 before each addition, and
     * adds 0 when startDate is null.
     */
    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += startDate?.hashCode() ?: 0
      result *= 31
      result += contract.hashCode()
      result *= 31
      result += teacher.hashCode()
      return result
    }

    /**
     * The printed label is Class rather than ClassItem.
     */
    override fun toString() : String = "Class(__typename=$__typename, startDate=$startDate, contract=$contract, teacher=$teacher)"

    companion object ClassItemCompanion {
      /**
       * startDate is the only optional entry here and is read through the TIME custom type
       * adapter; the other three are required.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIME, null),
        ResponseField.forObject("contract", "contract", null, false, null),
        ResponseField.forObject("teacher", "teacher", null, false, null)
      )

      fun parse(reader: ResponseReader) : ClassItem {
        val __typename = reader.readString(fields[0])!!
        // readCustomType returns whatever the adapter registered for TIME produces, and the as
        // cast throws ClassCastException unless that value is null or a Timestamp2.
        val startDate = reader.readCustomType(fields[1] as ResponseField.CustomTypeField) as Timestamp2?
        val contract = reader.readObject(fields[2]) { reader: ResponseReader ->
          ContractReader(reader)
        }!!
        val teacher = reader.readObject(fields[3]) { reader: ResponseReader ->
          TeacherReader(reader)
        }!!

        return ClassItem(__typename, startDate, contract, teacher)
      }
    }
  }

  /**
   * Contract level; it holds only the required teacherLanguage object.
   */
  class Contract(
    val __typename: String,
    val teacherLanguage: TeacherLanguage
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], teacherLanguage.marshaller())
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is Contract) return false
      if (this.__typename != other.__typename) return false
      if (this.teacherLanguage != other.teacherLanguage) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += teacherLanguage.hashCode()
      return result
    }

    override fun toString() : String = "Contract(__typename=$__typename, teacherLanguage=$teacherLanguage)"

    companion object ContractCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null)
      )

      /**
       * Both reads are required, so a missing teacherLanguage aborts the parse with
       * NullPointerException.
       */
      fun parse(reader: ResponseReader) : Contract {
        val __typename = reader.readString(fields[0])!!
        val teacherLanguage = reader.readObject(fields[1]) { reader: ResponseReader ->
          TeacherLanguageReader(reader)
        }!!

        return Contract(__typename, teacherLanguage)
      }
    }
  }

  /**
   * Intermediate level between Contract and Language2 that carries a required language object.
   */
  class TeacherLanguage(
    val __typename: String,
    val language: Language2
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], language.marshaller())
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is TeacherLanguage) return false
      if (this.__typename != other.__typename) return false
      if (this.language != other.language) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += language.hashCode()
      return result
    }

    override fun toString() : String = "TeacherLanguage(__typename=$__typename, language=$language)"

    companion object TeacherLanguageCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("language", "language", null, false, null)
      )

      fun parse(reader: ResponseReader) : TeacherLanguage {
        val __typename = reader.readString(fields[0])!!
        val language = reader.readObject(fields[1]) { reader: ResponseReader ->
          LanguageReader(reader)
        }!!

        return TeacherLanguage(__typename, language)
      }
    }
  }

  /**
   * Leaf of the contract branch; locale is a required string.
   */
  class Language2(
    val __typename: String,
    val locale: String
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], locale)
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is Language2) return false
      if (this.__typename != other.__typename) return false
      if (this.locale != other.locale) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += locale.hashCode()
      return result
    }

    override fun toString() : String = "Language(__typename=$__typename, locale=$locale)"

    companion object LanguageCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("locale", "locale", null, false, null)
      )

      /**
       * A null locale fails the !!, so a parsed Language2 never carries a null locale.
       */
      fun parse(reader: ResponseReader) : Language2 {
        val __typename = reader.readString(fields[0])!!
        val locale = reader.readString(fields[1])!!

        return Language2(__typename, locale)
      }
    }
  }

  /**
   * Teacher level; its user is a separate type from User2 because it selects name and the platform
   * lists.
   */
  class Teacher2(
    val __typename: String,
    val user: UserWithPlatforms
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], user.marshaller())
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is Teacher2) return false
      if (this.__typename != other.__typename) return false
      if (this.user != other.user) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += user.hashCode()
      return result
    }

    override fun toString() : String = "Teacher(__typename=$__typename, user=$user)"

    companion object TeacherCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      fun parse(reader: ResponseReader) : Teacher2 {
        val __typename = reader.readString(fields[0])!!
        val user = reader.readObject(fields[1]) { reader: ResponseReader ->
          UserWithPlatformsReader(reader)
        }!!

        return Teacher2(__typename, user)
      }
    }
  }

  /**
   * Both platform lists are nullable and typed with nullable elements because their fields are
   * flagged optional.
   */
  class UserWithPlatforms(
    val __typename: String,
    val name: String,
    val userContactPlatforms: List<UserContactPlatform?>?,
    val userClassPlatforms: List<UserClassPlatform?>?
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], name)
        // Null lists go straight to the list writers, whose null check writes no items; null
        // elements map to null marshallers.
        writer.writeList(fields[2], userContactPlatforms, UserContactPlatformListWriter)
        writer.writeList(fields[3], userClassPlatforms, UserClassPlatformListWriter)
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is UserWithPlatforms) return false
      if (this.__typename != other.__typename) return false
      if (this.name != other.name) return false
      if (this.userContactPlatforms != other.userContactPlatforms) return false
      if (this.userClassPlatforms != other.userClassPlatforms) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += name.hashCode()
      result *= 31
      // Null lists each add 0, the same as a null startDate in ClassItem.
      result += userContactPlatforms?.hashCode() ?: 0
      result *= 31
      result += userClassPlatforms?.hashCode() ?: 0
      return result
    }

    /**
     * The printed label is User1, which differs from the class name UserWithPlatforms.
     */
    override fun toString() : String = "User1(__typename=$__typename, name=$name, userContactPlatforms=$userContactPlatforms, userClassPlatforms=$userClassPlatforms)"

    companion object UserWithPlatformsCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forList("userContactPlatforms", "userContactPlatforms", null, true, null),
        ResponseField.forList("userClassPlatforms", "userClassPlatforms", null, true, null)
      )

      /**
       * Name and typename are required, but the two list reads keep null when the response lacks
       * the list.
       */
      fun parse(reader: ResponseReader) : UserWithPlatforms {
        val __typename = reader.readString(fields[0])!!
        val name = reader.readString(fields[1])!!
        val userContactPlatforms = reader.readList(fields[2], UserContactPlatformListReader)
        val userClassPlatforms = reader.readList(fields[3], UserClassPlatformListReader)

        return UserWithPlatforms(__typename, name, userContactPlatforms, userClassPlatforms)
      }
    }
  }

  /**
   * One contact entry pairing an identifier with a required ContactPlatform object.
   */
  class UserContactPlatform(
    val __typename: String,
    val identifier: String,
    val contactPlatform: ContactPlatform
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], identifier)
        writer.writeObject(fields[2], contactPlatform.marshaller())
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is UserContactPlatform) return false
      if (this.__typename != other.__typename) return false
      if (this.identifier != other.identifier) return false
      if (this.contactPlatform != other.contactPlatform) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += identifier.hashCode()
      result *= 31
      result += contactPlatform.hashCode()
      return result
    }

    override fun toString() : String = "UserContactPlatform(__typename=$__typename, identifier=$identifier, contactPlatform=$contactPlatform)"

    companion object UserContactPlatformCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("identifier", "identifier", null, false, null),
        ResponseField.forObject("contactPlatform", "contactPlatform", null, false, null)
      )

      fun parse(reader: ResponseReader) : UserContactPlatform {
        val __typename = reader.readString(fields[0])!!
        val identifier = reader.readString(fields[1])!!
        val contactPlatform = reader.readObject(fields[2]) { reader: ResponseReader ->
          ContactPlatformReader(reader)
        }!!

        return UserContactPlatform(__typename, identifier, contactPlatform)
      }
    }
  }

  /**
   * Has the same three string fields as ClassPlatform, but equals checks the exact type, so a
   * ContactPlatform and a ClassPlatform with equal values are never equal.
   */
  class ContactPlatform(
    val __typename: String,
    val name: String,
    val image: String
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], name)
        writer.writeString(fields[2], image)
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is ContactPlatform) return false
      if (this.__typename != other.__typename) return false
      if (this.name != other.name) return false
      if (this.image != other.image) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += name.hashCode()
      result *= 31
      result += image.hashCode()
      return result
    }

    override fun toString() : String = "ContactPlatform(__typename=$__typename, name=$name, image=$image)"

    companion object ContactPlatformCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("image", "image", null, false, null)
      )

      /**
       * All three strings are required; a missing image fails the parse just like a missing name.
       */
      fun parse(reader: ResponseReader) : ContactPlatform {
        val __typename = reader.readString(fields[0])!!
        val name = reader.readString(fields[1])!!
        val image = reader.readString(fields[2])!!

        return ContactPlatform(__typename, name, image)
      }
    }
  }

  /**
   * One class platform entry, shaped like UserContactPlatform but holding a ClassPlatform.
   */
  class UserClassPlatform(
    val __typename: String,
    val identifier: String,
    val classPlatform: ClassPlatform
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], identifier)
        writer.writeObject(fields[2], classPlatform.marshaller())
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is UserClassPlatform) return false
      if (this.__typename != other.__typename) return false
      if (this.identifier != other.identifier) return false
      if (this.classPlatform != other.classPlatform) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += identifier.hashCode()
      result *= 31
      result += classPlatform.hashCode()
      return result
    }

    override fun toString() : String = "UserClassPlatform(__typename=$__typename, identifier=$identifier, classPlatform=$classPlatform)"

    companion object UserClassPlatformCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("identifier", "identifier", null, false, null),
        ResponseField.forObject("classPlatform", "classPlatform", null, false, null)
      )

      fun parse(reader: ResponseReader) : UserClassPlatform {
        val __typename = reader.readString(fields[0])!!
        val identifier = reader.readString(fields[1])!!
        val classPlatform = reader.readObject(fields[2]) { reader: ResponseReader ->
          ClassPlatformReader(reader)
        }!!

        return UserClassPlatform(__typename, identifier, classPlatform)
      }
    }
  }

  /**
   * Leaf type matching ContactPlatform field for field; kept separate so each branch parses into
   * its own type.
   */
  class ClassPlatform(
    val __typename: String,
    val name: String,
    val image: String
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], name)
        writer.writeString(fields[2], image)
      }

      return marshaller
    }

    override fun equals(other: Any?) : Boolean {
      if (this === other) return true
      if (other !is ClassPlatform) return false
      if (this.__typename != other.__typename) return false
      if (this.name != other.name) return false
      if (this.image != other.image) return false
      return true
    }

    override fun hashCode() : Int {
      var result = __typename.hashCode()
      result *= 31
      result += name.hashCode()
      result *= 31
      result += image.hashCode()
      return result
    }

    override fun toString() : String = "ClassPlatform(__typename=$__typename, name=$name, image=$image)"

    companion object ClassPlatformCompanion {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("image", "image", null, false, null)
      )

      /**
       * Reads the three required strings in fields order and builds the leaf.
       */
      fun parse(reader: ResponseReader) : ClassPlatform {
        val __typename = reader.readString(fields[0])!!
        val name = reader.readString(fields[1])!!
        val image = reader.readString(fields[2])!!

        return ClassPlatform(__typename, name, image)
      }
    }
  }

  /**
   * Holds the shared readers, writers, document and name that every instance and nested class
   * uses.
   */
  companion object QueryCompanion {

    // The readers and list writers that the nested classes' parse and marshaller functions use.
    private fun UserReader(reader: ResponseReader) = User2.parse(reader)
    private fun ClassConnectionReader(reader: ResponseReader) = ClassConnection.parse(reader)
    private fun ContractReader(reader: ResponseReader) = Contract.parse(reader)
    private fun TeacherReader(reader: ResponseReader) = Teacher2.parse(reader)
    private fun TeacherLanguageReader(reader: ResponseReader) = TeacherLanguage.parse(reader)
    private fun LanguageReader(reader: ResponseReader) = Language2.parse(reader)
    private fun UserWithPlatformsReader(reader: ResponseReader) = UserWithPlatforms.parse(reader)
    private fun ContactPlatformReader(reader: ResponseReader) = ContactPlatform.parse(reader)
    private fun ClassPlatformReader(reader: ResponseReader) = ClassPlatform.parse(reader)
    /**
     * Wraps a parse function in a ListReader that reads each element as a nested object; the !!
     * throws if an element's object read yields null.
     */
    private fun <T : Any> listReader(parse: (ResponseReader) -> T) = object : ResponseReader.ListReader<T> {
      override fun read(reader: ResponseReader.ListItemReader): T = reader.readObject<T> { parse(it) }!!
    }
    /**
     * Builds a ListWriter that emits one object per element; a null list writes nothing, and a
     * null marshaller is passed on as written.
     */
    private fun <T> listWriter(marshaller: (T) -> ResponseFieldMarshaller?) = object : ResponseWriter.ListWriter<T> {
      override fun write(items: List<T>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeObject(marshaller(it)) }
      }
    }
    /**
     * Each reader and writer is created once, when the companion is initialized, and shared by
     * every parse and marshal.
     */
    private val ClassListReader = listReader { ClassItem.parse(it) }
    /**
     * The explicit type argument is needed because the lambda alone cannot fix T.
     */
    private val ClassListWriter = listWriter<ClassItem> { it.marshaller() }
    private val UserContactPlatformListReader = listReader { UserContactPlatform.parse(it) }
    private val UserClassPlatformListReader = listReader { UserClassPlatform.parse(it) }
    /**
     * The nullable element type lets null platform entries map to a null marshaller instead of
     * failing.
     */
    private val UserContactPlatformListWriter = listWriter<UserContactPlatform?> { it?.marshaller() }
    private val UserClassPlatformListWriter = listWriter<UserClassPlatform?> { it?.marshaller() }
    /**
     * The aliases classConnection and classes in the text must match the response names in the
     * fields arrays, because values are looked up by those names; the escaped dollar signs produce
     * a literal $classId.
     */
    val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify("query ClassCancelingData(\$classId:ID!) {\n" +
      "  user {\n" +
      "    __typename\n" +
      "    classConnection : classes(id: \$classId) {\n" +
      "      __typename\n" +
      "      classes : nodes {\n" +
      "        __typename\n" +
      "        startDate\n" +
      "        contract {\n" +
      "          __typename\n" +
      "          teacherLanguage {\n" +
      "            __typename\n" +
      "            language {\n" +
      "              __typename\n" +
      "              locale\n" +
      "            }\n" +
      "          }\n" +
      "        }\n" +
      "        teacher {\n" +
      "          __typename\n" +
      "          user {\n" +
      "            __typename\n" +
      "            name\n" +
      "            userContactPlatforms {\n" +
      "              __typename\n" +
      "              identifier\n" +
      "              contactPlatform {\n" +
      "                __typename\n" +
      "                name\n" +
      "                image\n" +
      "              }\n" +
      "            }\n" +
      "            userClassPlatforms {\n" +
      "              __typename\n" +
      "              identifier\n" +
      "              classPlatform {\n" +
      "                __typename\n" +
      "                name\n" +
      "                image\n" +
      "              }\n" +
      "            }\n" +
      "          }\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}")

    /**
     * Anonymous object that always returns the same constant name for every query instance.
     */
    val OPERATION_NAME : OperationName = object : OperationName {
      override fun name() : String {
        return "ClassCancelingData"
      }
    }
  }
}
