/*
 * Defines a GraphQL query with no variables that fetches the current user, the user's contracts
 * limited to payment status ACTIVE or PENDING, each contract's teacher, and that teacher's user,
 * applying the UserContactInfo fragment to both users. When parsing, responseFieldMapper hands a
 * ResponseReader to Data, and each nested class's companion invoke reads its fields in
 * RESPONSE_FIELDS order and passes the same reader or a child reader down to the next class. Each
 * marshaller writes the same fields back in the same order. Every field except contracts is forced
 * non-null with !!, so a missing value throws instead of yielding a partial object. Equality and
 * hashing compare all stored fields by value.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType
import okio.ByteString

/**
 * The parsed Data serves as both the raw and the wrapped result type, and the operation takes no
 * variables, so each instance sends an identical request.
 */
class UserContactsAndClassesPlatformsQuery() : GraphQLQuery<UserContactsAndClassesPlatformsQuery.Data, UserContactsAndClassesPlatformsQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION

  /**
   * Data has no constructor that takes a ResponseReader, so Data(responseReader) resolves to the
   * companion's invoke operator, which starts the recursive read at the root "user" field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      responseReader -> Data(responseReader)
    }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passes both flags and the scalar adapters unchanged to the Apollo composer, which builds the
   * request body from this operation's name, id, document and variables.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * A fixed string that is returned as is; nothing computes it from QUERY_DOCUMENT at runtime, so
   * the two values are kept in step by hand.
   */
  override fun operationId(): String = "e19dfc1f67889d4baa7dc1da1db2d427a02c2f3deea0cc001ec0e341e3dff20f"
  /** Get the variables for this operation */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Identity mapping: the result handed to callers is the same Data object the mapper produced, or
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response tree, holding the single non-null "user" object that the query requests.
   */
  class Data(val user: User2) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke{
        writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.user.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is UserContactsAndClassesPlatformsQuery.Data) {
        return false
      }
      val that = other
      if (user != that.user) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return this@Data.user.hashCode()
    }

    override fun toString(): String {
      return "Data(user=" + user + ")"
    }

    companion object {
      /**
       * The only root field is "user", declared non-optional (the false argument), so a response
       * without it is an error for this query.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("user", "user", null, false, null))

      operator fun invoke(readable: ResponseReader): Data {
        // The !! after readObject means a null or absent "user" raises a NullPointerException
        // while parsing, instead of producing a Data with no user.
        val user = readable.readObject<User2>(RESPONSE_FIELDS[0]) {
          reader ->
          UserContactsAndClassesPlatformsQuery.User2(reader)
        }!!
        return Data(user)
      }
    }
  }

  /**
   * The contracts connection returned for the filtered argument; nodes holds one entry per
   * contract, in response order.
   */
  class Contracts(val __typename: String, val nodes: List<Node>) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke{
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Contracts.__typename)
        // The writer callback receives the list as nullable, so the check is needed before
        // iterating, even though nodes itself is declared non-null.
        writer.writeList(RESPONSE_FIELDS[1], this@Contracts.nodes) { value, listItemWriter ->
          if (value !== null) {
            value.forEach { node ->
              listItemWriter.writeObject(node.marshaller())
            }
          }
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is UserContactsAndClassesPlatformsQuery.Contracts) {
        return false
      }
      val that = other
      if (__typename != that.__typename) {
        return false
      }
      if (nodes != that.nodes) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // Combines the two field hashes with the usual factor of 31, for example typename hash 2 and
      // nodes hash 5 give 2*31+5 = 67, which keeps the result consistent with equals.
      return this@Contracts.__typename.hashCode() * 31 + this@Contracts.nodes.hashCode()
    }

    override fun toString(): String {
      return "Contracts(__typename=" + __typename + ", " + "nodes=" + nodes + ")"
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null)
          )

      operator fun invoke(readable: ResponseReader): Contracts {
        val __typename = readable.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object through its own item reader, and every item is built
        // into a Node by that class's invoke operator.
        val nodes = readable.readList<Node>(RESPONSE_FIELDS[1]) {
          listItemReader ->
          listItemReader.readObject<Node> {
            reader ->
            UserContactsAndClassesPlatformsQuery.Node(reader)
          }
        }!!.map { it!! }
        return Contracts(__typename, nodes)
      }
    }
  }

  /**
   * One contract node, which carries only its typename and the required teacher.
   */
  class Node(val __typename: String, val teacher: Teacher2) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke{
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@Node.teacher.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is UserContactsAndClassesPlatformsQuery.Node) {
        return false
      }
      val that = other
      if (__typename != that.__typename) {
        return false
      }
      if (teacher != that.teacher) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return this@Node.__typename.hashCode() * 31 + this@Node.teacher.hashCode()
    }

    override fun toString(): String {
      return "Node(__typename=" + __typename + ", " + "teacher=" + teacher + ")"
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("teacher", "teacher", null, false, null)
          )

      operator fun invoke(readable: ResponseReader): Node {
        val __typename = readable.readString(RESPONSE_FIELDS[0])!!
        // A null teacher fails here with a NullPointerException, matching the non-optional
        // declaration in RESPONSE_FIELDS.
        val teacher = readable.readObject<Teacher2>(RESPONSE_FIELDS[1]) {
          reader ->
          UserContactsAndClassesPlatformsQuery.Teacher2(reader)
        }!!
        return Node(__typename, teacher)
      }
    }
  }

  /** The teacher object */
  class Teacher2(
    val __typename: String,
    val id: String,
    val user: NamedUser
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke{
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Teacher2.__typename)
        // The id is a custom scalar declared as CustomType.ID, so it must be written through the
        // CustomTypeField cast; the matching read in invoke uses the same cast and yields a
        // String.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Teacher2.id)
        writer.writeObject(RESPONSE_FIELDS[2], this@Teacher2.user.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is UserContactsAndClassesPlatformsQuery.Teacher2) {
        return false
      }
      val that = other
      if (__typename != that.__typename) {
        return false
      }
      if (id != that.id) {
        return false
      }
      if (user != that.user) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // Nests the 31-multiplier twice over three fields: with hashes a, b and c the result is
      // (a*31 + b)*31 + c, so swapping two field values normally changes the hash.
      return (this@Teacher2.__typename.hashCode() * 31 + this@Teacher2.id.hashCode()) * 31 + this@Teacher2.user.hashCode()
    }

    override fun toString(): String {
      return "Teacher(__typename=" + __typename + ", " + "id=" + id + ", " + "user=" + user + ")"
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("user", "user", null, false, null)
          )

      operator fun invoke(readable: ResponseReader): Teacher2 {
        val __typename = readable.readString(RESPONSE_FIELDS[0])!!
        val id = readable.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val user = readable.readObject<NamedUser>(RESPONSE_FIELDS[2]) {
          reader ->
          UserContactsAndClassesPlatformsQuery.NamedUser(reader)
        }!!
        return Teacher2(__typename, id, user)
      }
    }
  }

  /**
   * The user at the query root. contracts is nullable because its field is declared optional,
   * while fragments holds the UserContactInfo data read from the same user object.
   */
  class User2(
    val __typename: String,
    val contracts: Contracts?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke{
        writer ->
        writer.writeString(UserContactsAndClassesPlatformsQuery.User2.RESPONSE_FIELDS[0], this.__typename)
        writer.writeObject(UserContactsAndClassesPlatformsQuery.User2.RESPONSE_FIELDS[1], this.contracts?.marshaller())
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is UserContactsAndClassesPlatformsQuery.User2) {
        return false
      }
      val that = other
      if (__typename != that.__typename) {
        return false
      }
      if (contracts != that.contracts) {
        return false
      }
      if (fragments != that.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // A null contracts counts as 0, so with typename hash t and fragments hash f the result
      // becomes (t*31 + 0)*31 + f.
      val result = this@User2.__typename.hashCode() * 31
      return (result + (this@User2.contracts?.hashCode() ?: 0)) * 31 + this@User2.fragments.hashCode()
    }

    override fun toString(): String {
      return "User(__typename=" + __typename + ", " +
        "contracts=" + contracts + ", " +
        "fragments=" + fragments + ")"
    }

    /**
     * Wraps the single fragment spread on the root user. It holds no fields of its own beyond that
     * fragment.
     */
    class Fragments(val userContactInfo: UserContactInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke{
          writer ->
          writer.writeFragment(this@Fragments.userContactInfo.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }

        if (other !is UserContactsAndClassesPlatformsQuery.User2.Fragments) {
          return false
        }
        val that = other
        if (userContactInfo != that.userContactInfo) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return this@Fragments.userContactInfo.hashCode()
      }

      override fun toString(): String {
        return "Fragments(userContactInfo=" + userContactInfo + ")"
      }

      companion object {
        private val RESPONSE_FIELDS =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(readable: ResponseReader): Fragments {
          // Reads the fragment from the reader it was given, which is the user's own reader, so
          // the fragment data comes from the same JSON object as __typename and contracts. A null
          // result throws through !!.
          val userContactInfo = readable.readFragment<UserContactInfo>(RESPONSE_FIELDS[0]) {
            reader ->
            UserContactInfo(reader)
          }!!
          return Fragments(userContactInfo)
        }
      }
    }

    companion object {
      /**
       * The contracts entry carries the argument paymentDataStatus = [ACTIVE, PENDING], mirroring
       * the literal in QUERY_DOCUMENT, and passes true for optional, which is why its read below
       * has no !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("contracts", "contracts", mapOf(
          "paymentDataStatus" to listOf("ACTIVE", "PENDING")
          ), true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(readable: ResponseReader): User2 {
        val __typename = readable.readString(RESPONSE_FIELDS[0])!!
        // No !! here, so a null or absent contracts field leaves contracts null instead of failing
        // the whole parse.
        val contracts = readable.readObject<Contracts>(RESPONSE_FIELDS[1]) {
          reader ->
          UserContactsAndClassesPlatformsQuery.Contracts(reader)
        }
        // Builds Fragments from the same reader rather than from a child reader. This order only
        // reads sibling fields of the user object and never opens a nested object.
        val fragments = Fragments(readable)
        return User2(__typename, contracts, fragments)
      }
    }
  }

  /** The teacher user object */
  class NamedUser(
    val __typename: String,
    val name: String,
    val fragments: Fragments
  ) {
    /**
     * Unlike the root user, this teacher's user has a required name and no contracts, but it
     * applies the same UserContactInfo fragment.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke{
        writer ->
        writer.writeString(UserContactsAndClassesPlatformsQuery.NamedUser.RESPONSE_FIELDS[0], this.__typename)
        writer.writeString(UserContactsAndClassesPlatformsQuery.NamedUser.RESPONSE_FIELDS[1], this.name)
        // The fragment marshaller runs after name is written and uses the same writer, so the
        // fragment's fields sit beside __typename and name.
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is UserContactsAndClassesPlatformsQuery.NamedUser) {
        return false
      }
      val that = other
      if (__typename != that.__typename) {
        return false
      }
      if (name != that.name) {
        return false
      }
      if (fragments != that.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return (this@NamedUser.__typename.hashCode() * 31 + this@NamedUser.name.hashCode()) * 31 + this@NamedUser.fragments.hashCode()
    }

    override fun toString(): String {
      return "User1(__typename=" + __typename + ", " +
        "name=" + name + ", " +
        "fragments=" + fragments + ")"
    }

    /**
     * Has the same structure as User2.Fragments but is a distinct nested type, so equals never
     * treats the two as equal, even when both hold equal UserContactInfo values.
     */
    class Fragments(val userContactInfo: UserContactInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke{
          writer ->
          writer.writeFragment(this@Fragments.userContactInfo.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }

        if (other !is UserContactsAndClassesPlatformsQuery.NamedUser.Fragments) {
          return false
        }
        val that = other
        if (userContactInfo != that.userContactInfo) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return this@Fragments.userContactInfo.hashCode()
      }

      override fun toString(): String {
        return "Fragments(userContactInfo=" + userContactInfo + ")"
      }

      companion object {
        private val RESPONSE_FIELDS =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(readable: ResponseReader): Fragments {
          // Reads the fragment from the teacher user's own reader and throws through !! if it
          // produces null.
          val userContactInfo = readable.readFragment<UserContactInfo>(RESPONSE_FIELDS[0]) {
            reader ->
            UserContactInfo(reader)
          }!!
          return Fragments(userContactInfo)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename and name in declaration order, and throws on a null in either before the
       * fragment is read.
       */
      operator fun invoke(readable: ResponseReader): NamedUser {
        val __typename = readable.readString(RESPONSE_FIELDS[0])!!
        val name = readable.readString(RESPONSE_FIELDS[1])!!
        val fragments = Fragments(readable)
        return NamedUser(__typename, name, fragments)
      }
    }
  }

  companion object {
    /**
     * The document is minified once, when the companion is initialised. Its selection tree (user,
     * then contracts, nodes, teacher and user) matches the nesting of the classes above, and the
     * three fragment definitions are sent along with the query.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query UserContactsAndClassesPlatforms {\n  user {\n    __typename\n    contracts(paymentDataStatus: [ACTIVE, PENDING]) {\n      __typename\n      nodes {\n        __typename\n        teacher {\n          __typename\n          id\n          user {\n            __typename\n            name\n            ...UserContactInfo\n          }\n        }\n      }\n    }\n    ...UserContactInfo\n  }\n}\nfragment UserContactInfo on User {\n  __typename\n  userClassPlatforms {\n    __typename\n    ...UserClassPlatformBase\n  }\n  userContactPlatforms {\n    __typename\n    ...UserContactPlatformBase\n  }\n}\nfragment UserClassPlatformBase on UserClassPlatform {\n  __typename\n  identifier\n  classPlatform {\n    __typename\n    id\n    name\n    image\n  }\n}\nfragment UserContactPlatformBase on UserContactPlatform {\n  __typename\n  identifier\n  contactPlatform {\n    __typename\n    id\n    name\n    image\n  }\n}")

    /**
     * Returns the same name that the query declares in QUERY_DOCUMENT.
     */
    val OPERATION: OperationName = object : OperationName {
      override fun name(): String {
        return "UserContactsAndClassesPlatforms"
      }
    }

  }
}
