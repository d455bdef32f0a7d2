/*
 * Defines a GraphQL query for the user's classes with status SCHEDULED, starting at a given time,
 * sorted ascending and capped at a given count, along with the typed response tree it parses into.
 * A caller builds the query from its two variables, and composeRequestBody serializes them through
 * variables() together with QUERY_DOCUMENT. When a response arrives, responseFieldMapper hands the
 * reader to Data.map, which walks down through each nested class's map to build the tree, while
 * every marshaller walks the same tree the other way to write it out. Each nested class keeps a
 * private RESPONSE_FIELDS array whose indices are shared by its map and marshaller, so the array
 * order and those indices must change together.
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
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.MinimumSchedulingTime
import com.talmeto.academyapi.type.RescheduleStatus
import okio.ByteString

/**
 * Two instances with the same privateClassesCount and startingAfter are interchangeable: equals,
 * hashCode and toString use only these two values. Data is given as both the raw and the wrapped
 * result type, which is why wrapData just passes its argument through.
 */
class GetScheduledClassesQuery(
    val privateClassesCount: Int,
    val startingAfter: Timestamp2
) :
    GraphQLQuery<GetScheduledClassesQuery.Data, GetScheduledClassesQuery.Data, Operation.Variables> {
  /**
   * Returns the single shared OPERATION_NAME instead of creating a new one on each call.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Creates a new mapper on each call, and that mapper only delegates to Data.map. All parsing
   * logic lives in the companion map functions of the nested classes.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.map(reader)
  }

  /**
   * QUERY_DOCUMENT is minified once, when the companion is initialized, so this call returns the
   * same string every time and does no further work.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passes this query and both flags to the library composer unchanged. The composer reads the
   * document, the operation id and the variables from this object, so any change to those methods
   * affects the request body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Checks identity first, then the runtime type, then each constructor value in turn. The nested
   * variables object is not compared, because it is derived only from these two values.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetScheduledClassesQuery) {
      return false
    }
    if (privateClassesCount != other.privateClassesCount) {
      return false
    }
    if (startingAfter != other.startingAfter) {
      return false
    }
    return true
  }

  /**
   * Returns a fixed identifier string. It is not computed from QUERY_DOCUMENT at runtime, so
   * editing the query text leaves this value unchanged.
   */
  override fun operationId(): String =
      "32c69590ece7020baebe573292bd61e5f0a91dfd05271f37cb77791b2057cbec"

  @Transient
  private val variables: Operation.Variables =
      object : Operation.Variables() {
        // Writes both values under the same names as the $-variables in QUERY_DOCUMENT.
        // startingAfter goes out as the TIME custom scalar, so the ScalarTypeAdapters passed to
        // composeRequestBody need an adapter that can encode it.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeInt("privateClassesCount", privateClassesCount)
          // Only the TIME scalar needs an adapter; privateClassesCount uses the built-in Int
          // writer.
          writer.writeCustom("startingAfter", CustomType.TIME, startingAfter)
        }

        // Each call builds a fresh map. linkedMapOf keeps the insertion order, so
        // privateClassesCount always comes before startingAfter. The keys must match the
        // "variableName" entries in User's RESPONSE_FIELDS arguments, because those entries are
        // looked up by name in this map.
        override fun valueMap(): Map<String, Any?> {
          val variables = linkedMapOf<String, Any?>()
          variables["privateClassesCount"] = privateClassesCount
          variables["startingAfter"] = startingAfter
          return variables
        }
      }

  /**
   * Always returns the same object that was created when the query was constructed.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Returns its argument as it is, null included, because the raw and wrapped result types are the
   * same.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Follows the same 31-multiplier pattern as equals. For example, a count of 5 gives 5, and
   * adding a startingAfter hash of h gives 31*5 + h = 155 + h.
   */
  override fun hashCode(): Int {
    var result = privateClassesCount.hashCode()
    result = 31 * result + startingAfter.hashCode()
    return result
  }

  override fun toString(): String =
      "GetScheduledClassesQuery(privateClassesCount=$privateClassesCount, startingAfter=$startingAfter)"

  /**
   * Root of the parsed response. user is required, so a Data instance always holds a User.
   */
  class Data(
    val user: User
  ) : Operation.Data {
    
    /**
     * Writes user under RESPONSE_FIELDS[0] by delegating to User's own marshaller, which then
     * recurses down the whole tree.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (user != other.user) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int = user.hashCode()
    
    override fun toString(): String = "Data(user=$user)"
    
    companion object {
      /**
       * The fourth argument, false, marks user as not optional. That flag is what map's null
       * assertion on user relies on.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("user", "user", null, false, null))
      
      /**
       * Asks the reader for the "user" object and builds it with User.map. If the field is missing
       * or null, user!! throws a NullPointerException and the whole parse fails.
       */
      fun map(reader: ResponseReader): Data {
        val user = reader.readObject<User>(RESPONSE_FIELDS[0]) {
          User.map(it)
        }
        return Data(
          
          user!!
        )
      }
    }
  }
  
  /**
   * classes is the only nullable field here, because its RESPONSE_FIELDS entry is declared
   * optional (true). A null classes still yields a valid User.
   */
  class User(
    val __typename: String,
    val classes: Classes?
  ) {
    
    /**
     * A null classes is written as a null object value rather than being skipped.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], classes?.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is User) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (classes != other.classes) {
        return false
      }
      return true
    }
    
    /**
     * A null classes adds 0. For example, a __typename hash of t with classes null gives 31*t + 0.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (classes?.hashCode() ?: 0)
      return result
    }
    
    override fun toString(): String = "User(__typename=$__typename, classes=$classes)"
    
    companion object {
      /**
       * The classes field carries arguments: status and sort are literal values, while first and
       * startDate are {kind: Variable} references resolved by name from the query's variables. For
       * example, with privateClassesCount = 3 the field is read as classes(first: 3, …). These
       * names and literals must stay the same as the classes(...) call in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("classes", "classes", mapOf<String, Any>(
                          "status" to listOf<Any>("SCHEDULED"), 
                          "first" to mapOf<String, Any>(
                              "kind" to "Variable", 
                              "variableName" to "privateClassesCount"
                            ), 
                          "startDate" to mapOf<String, Any>(
                              "kind" to "Variable", 
                              "variableName" to "startingAfter"
                            ), 
                          "sort" to "ASC"
                        ), true, null)
          )
      
      /**
       * __typename is required and asserted non-null. classes is passed through as it is, so a
       * missing classes object gives null instead of an exception.
       */
      fun map(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val classes = reader.readObject<Classes>(RESPONSE_FIELDS[1]) {
          Classes.map(it)
        }
        return User(
          __typename!!,
          
          classes
        )
      }
    }
  }
  
  /**
   * nodes is a non-null list of non-null Node values. An empty response list gives an empty nodes
   * list, not null.
   */
  class Classes(
    val __typename: String,
    val nodes: List<Node>
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The list writer turns each Node into an object through its own marshaller. The safe call
      // on value only matters if the library passes null, because nodes itself cannot be null.
      writer.writeList(RESPONSE_FIELDS[1], nodes ) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item.marshaller())} }
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Classes) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (nodes != other.nodes) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + nodes.hashCode()
      return result
    }
    
    override fun toString(): String = "Classes(__typename=$__typename, nodes=$nodes)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("nodes", "nodes", null, false, null)
          )
      
      /**
       * The reader visits each list element through listItemReader, and each element is built by
       * Node.map.
       */
      fun map(reader: ResponseReader): Classes {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> {
            Node.map(it)
          }
        }
        // nodes!! throws if the list is missing, and it!! throws if any element came back null, so
        // one null node fails the whole parse.
        return Classes(
          __typename!!,
          
          nodes!!.map { it!! }
        )
      }
    }
  }
  
  /**
   * One scheduled class. startDate is the only nullable field, while teacher, contract and cycle
   * are required nested objects. Enum fields hold converted values, not the raw strings from the
   * response.
   */
  class Node(
    val __typename: String,
    val id: String,
    val startDate: Timestamp2?,
    val index: Int,
    val rescheduleStatus: RescheduleStatus,
    val rescheduleTimeLimit: Int,
    val classType: ClassType,
    val teacher: Teacher2,
    val contract: Contract,
    val cycle: Cycle
  ) {
    
    /**
     * The values are written in RESPONSE_FIELDS order. The custom-type entries are cast to
     * CustomTypeField because forCustomType builds that subtype. Enum values are written as
     * rawValue strings, which reverses the conversion that map performs.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startDate)
      writer.writeInt(RESPONSE_FIELDS[3], index)
      writer.writeString(RESPONSE_FIELDS[4], rescheduleStatus.rawValue)
      // rescheduleTimeLimit is an Int here but goes out as the UINT custom scalar, so it depends
      // on a UINT adapter.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, rescheduleTimeLimit)
      writer.writeString(RESPONSE_FIELDS[6], classType.rawValue)
      writer.writeObject(RESPONSE_FIELDS[7], teacher.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], contract.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], cycle.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (startDate != other.startDate) {
        return false
      }
      if (index != other.index) {
        return false
      }
      if (rescheduleStatus != other.rescheduleStatus) {
        return false
      }
      if (rescheduleTimeLimit != other.rescheduleTimeLimit) {
        return false
      }
      if (classType != other.classType) {
        return false
      }
      if (teacher != other.teacher) {
        return false
      }
      if (contract != other.contract) {
        return false
      }
      if (cycle != other.cycle) {
        return false
      }
      return true
    }
    
    /**
     * Chains all ten fields with the 31 multiplier, and a null startDate contributes 0. For
     * example, after three fields the hash is 31*(31*h0 + h1) + 0 when startDate is null.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (startDate?.hashCode() ?: 0)
      result = 31 * result + index.hashCode()
      result = 31 * result + rescheduleStatus.hashCode()
      result = 31 * result + rescheduleTimeLimit.hashCode()
      result = 31 * result + classType.hashCode()
      result = 31 * result + teacher.hashCode()
      result = 31 * result + contract.hashCode()
      result = 31 * result + cycle.hashCode()
      return result
    }
    
    override fun toString(): String = "Node(__typename=$__typename, id=$id, startDate=$startDate, index=$index, rescheduleStatus=$rescheduleStatus, rescheduleTimeLimit=$rescheduleTimeLimit, classType=$classType, teacher=$teacher, contract=$contract, cycle=$cycle)"
    
    companion object {
      /**
       * Index order is 0 __typename, 1 id, 2 startDate, 3 index, 4 rescheduleStatus, 5
       * rescheduleTimeLimit, 6 classType, 7 teacher, 8 contract, 9 cycle. map and marshaller both
       * hard-code these indices. startDate is the only entry marked optional, and id is read as
       * the ID custom scalar.
       */
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIME,
                null),
            ResponseField.forInt("index", "index", null, false, null),
            ResponseField.forEnum("rescheduleStatus", "rescheduleStatus", null, false, null),
            ResponseField.forCustomType("rescheduleTimeLimit", "rescheduleTimeLimit", null, false,
                CustomType.UINT, null),
            ResponseField.forEnum("classType", "classType", null, false, null),
            ResponseField.forObject("teacher", "teacher", null, false, null),
            ResponseField.forObject("contract", "contract", null, false, null),
            ResponseField.forObject("cycle", "cycle", null, false, null)
          )
      
      /**
       * Reads each field in index order. The enum fields are read as plain strings first and
       * converted only when the Node is built.
       */
      fun map(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        // startDate has no assertion, so a null or missing start time is kept as null.
        val startDate = reader.readCustomType<Timestamp2>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val index = reader.readInt(RESPONSE_FIELDS[3])
        val rescheduleStatus = reader.readString(RESPONSE_FIELDS[4])
        // The UINT custom scalar is decoded straight to Int through the registered adapter.
        val rescheduleTimeLimit = reader.readCustomType<Int>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        val classType = reader.readString(RESPONSE_FIELDS[6])
        val teacher = reader.readObject<Teacher2>(RESPONSE_FIELDS[7]) {
          Teacher2.map(it)
        }
        val contract = reader.readObject<Contract>(RESPONSE_FIELDS[8]) {
          Contract.map(it)
        }
        val cycle = reader.readObject<Cycle>(RESPONSE_FIELDS[9]) {
          Cycle.map(it)
        }
        // Every field except startDate is asserted non-null here, so any missing one throws.
        // rescheduleStatus and classType are turned into enums through their safeValueOf
        // functions.
        return Node(
          __typename!!,
          id!!,
          startDate,
          index!!,
          RescheduleStatus.safeValueOf(rescheduleStatus!!),
          rescheduleTimeLimit!!,
          ClassType.safeValueOf(classType!!),
          teacher!!,
          contract!!,
          cycle!!
        )
      }
    }
  }
  
  /**
   * Teacher of a class. minSchedulingTime is an enum converted from its raw string, and user is a
   * required nested profile.
   */
  class Teacher2(
    val __typename: String,
    val id: String,
    val minSchedulingTime: MinimumSchedulingTime,
    val user: User1
  ) {
    
    /**
     * Writes the enum back as its rawValue and writes the nested user through User1's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], minSchedulingTime.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], user.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Teacher2) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (minSchedulingTime != other.minSchedulingTime) {
        return false
      }
      if (user != other.user) {
        return false
      }
      return true
    }
    
    /**
     * Combines __typename, id, minSchedulingTime and user with the 31 multiplier, using the same
     * fields as equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + minSchedulingTime.hashCode()
      result = 31 * result + user.hashCode()
      return result
    }
    
    override fun toString(): String = "Teacher(__typename=$__typename, id=$id, minSchedulingTime=$minSchedulingTime, user=$user)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forEnum("minSchedulingTime", "minSchedulingTime", null, false, null),
            ResponseField.forObject("user", "user", null, false, null)
          )
      
      /**
       * Reads minSchedulingTime as a string and converts it with
       * MinimumSchedulingTime.safeValueOf. That line and all the other asserted fields throw if
       * the value came back null.
       */
      fun map(reader: ResponseReader): Teacher2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val minSchedulingTime = reader.readString(RESPONSE_FIELDS[2])
        val user = reader.readObject<User1>(RESPONSE_FIELDS[3]) {
          User1.map(it)
        }
        return Teacher2(
          __typename!!,
          id!!,
          MinimumSchedulingTime.safeValueOf(minSchedulingTime!!),
          user!!
        )
      }
    }
  }
  
  /**
   * Teacher's profile. Both platform lists may be null and may contain null items, name is
   * required, and avatar is optional.
   */
  class User1(
    val __typename: String,
    val userClassPlatforms: List<UserClassPlatform?>?,
    val userContactPlatforms: List<UserContactPlatform?>?,
    val name: String,
    val avatar: String?
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each list item through its own marshaller, and a null item is written as a null
      // object. The two platform lists are written the same way, one after the other.
      writer.writeList(RESPONSE_FIELDS[1], userClassPlatforms ) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller())} }
      writer.writeList(RESPONSE_FIELDS[2], userContactPlatforms ) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller())} }
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], avatar)
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is User1) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (userClassPlatforms != other.userClassPlatforms) {
        return false
      }
      if (userContactPlatforms != other.userContactPlatforms) {
        return false
      }
      if (name != other.name) {
        return false
      }
      if (avatar != other.avatar) {
        return false
      }
      return true
    }
    
    /**
     * Each nullable field contributes 0 when it is null. For example, with both lists and avatar
     * null, the result reduces to 31^4*t + 31*n, where t and n are the __typename and name hashes.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (userClassPlatforms?.hashCode() ?: 0)
      result = 31 * result + (userContactPlatforms?.hashCode() ?: 0)
      result = 31 * result + name.hashCode()
      result = 31 * result + (avatar?.hashCode() ?: 0)
      return result
    }
    
    override fun toString(): String = "User1(__typename=$__typename, userClassPlatforms=$userClassPlatforms, userContactPlatforms=$userContactPlatforms, name=$name, avatar=$avatar)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("userClassPlatforms", "userClassPlatforms", null, true, null),
            ResponseField.forList("userContactPlatforms", "userContactPlatforms", null, true, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("avatar", "avatar", null, true, null)
          )
      
      /**
       * Neither list is asserted, so a missing list stays null and null items stay null. Only
       * __typename and name are required.
       */
      fun map(reader: ResponseReader): User1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val userClassPlatforms = reader.readList<UserClassPlatform>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<UserClassPlatform> {
            UserClassPlatform.map(it)
          }
        }
        val userContactPlatforms = reader.readList<UserContactPlatform>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<UserContactPlatform> {
            UserContactPlatform.map(it)
          }
        }
        val name = reader.readString(RESPONSE_FIELDS[3])
        val avatar = reader.readString(RESPONSE_FIELDS[4])
        return User1(
          __typename!!,
          
          userClassPlatforms,
          
          userContactPlatforms,
          
          name!!,
          
          avatar
        )
      }
    }
  }
  
  /**
   * One entry of a user's class platforms. It pairs a string identifier with the required
   * classPlatform description.
   */
  class UserClassPlatform(
    val __typename: String,
    val identifier: String,
    val classPlatform: ClassPlatform
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], identifier)
      writer.writeObject(RESPONSE_FIELDS[2], classPlatform.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserClassPlatform) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (identifier != other.identifier) {
        return false
      }
      if (classPlatform != other.classPlatform) {
        return false
      }
      return true
    }
    
    /**
     * Combines __typename, identifier and classPlatform with the 31 multiplier.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + identifier.hashCode()
      result = 31 * result + classPlatform.hashCode()
      return result
    }
    
    override fun toString(): String = "UserClassPlatform(__typename=$__typename, identifier=$identifier, classPlatform=$classPlatform)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("identifier", "identifier", null, false, null),
            ResponseField.forObject("classPlatform", "classPlatform", null, false, null)
          )
      
      /**
       * All three fields are asserted non-null, so one missing field throws and fails the whole
       * User1 parse.
       */
      fun map(reader: ResponseReader): UserClassPlatform {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val identifier = reader.readString(RESPONSE_FIELDS[1])
        val classPlatform = reader.readObject<ClassPlatform>(RESPONSE_FIELDS[2]) {
          ClassPlatform.map(it)
        }
        return UserClassPlatform(
          __typename!!,
          identifier!!,
          classPlatform!!
        )
      }
    }
  }
  
  /**
   * Describes a class platform. The field order is id, image, name, which is the reverse of
   * ContactPlatform's name, image order, so its indices are not interchangeable with that class.
   */
  class ClassPlatform(
    val __typename: String,
    val id: String,
    val image: String,
    val name: String
  ) {
    
    /**
     * Index 1 is the ID custom scalar and needs the cast, while image and name are plain strings
     * at indices 2 and 3.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], image)
      writer.writeString(RESPONSE_FIELDS[3], name)
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ClassPlatform) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (image != other.image) {
        return false
      }
      if (name != other.name) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + image.hashCode()
      result = 31 * result + name.hashCode()
      return result
    }
    
    override fun toString(): String = "ClassPlatform(__typename=$__typename, id=$id, image=$image, name=$name)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("image", "image", null, false, null),
            ResponseField.forString("name", "name", null, false, null)
          )
      
      /**
       * Every field is required and asserted, so the image and name strings must be present.
       */
      fun map(reader: ResponseReader): ClassPlatform {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val image = reader.readString(RESPONSE_FIELDS[2])
        val name = reader.readString(RESPONSE_FIELDS[3])
        return ClassPlatform(
          __typename!!,
          id!!,
          image!!,
          name!!
        )
      }
    }
  }
  
  /**
   * One entry of a user's contact platforms. It has the same shape as UserClassPlatform but nests
   * a ContactPlatform.
   */
  class UserContactPlatform(
    val __typename: String,
    val identifier: String,
    val contactPlatform: ContactPlatform
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], identifier)
      writer.writeObject(RESPONSE_FIELDS[2], contactPlatform.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserContactPlatform) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (identifier != other.identifier) {
        return false
      }
      if (contactPlatform != other.contactPlatform) {
        return false
      }
      return true
    }
    
    /**
     * Combines __typename, identifier and contactPlatform with the 31 multiplier.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + identifier.hashCode()
      result = 31 * result + contactPlatform.hashCode()
      return result
    }
    
    override fun toString(): String = "UserContactPlatform(__typename=$__typename, identifier=$identifier, contactPlatform=$contactPlatform)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("identifier", "identifier", null, false, null),
            ResponseField.forObject("contactPlatform", "contactPlatform", null, false, null)
          )
      
      /**
       * Asserts all three fields non-null, so a null contactPlatform throws here.
       */
      fun map(reader: ResponseReader): UserContactPlatform {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val identifier = reader.readString(RESPONSE_FIELDS[1])
        val contactPlatform = reader.readObject<ContactPlatform>(RESPONSE_FIELDS[2]) {
          ContactPlatform.map(it)
        }
        return UserContactPlatform(
          __typename!!,
          identifier!!,
          contactPlatform!!
        )
      }
    }
  }
  
  /**
   * Describes a contact platform. Here name is index 2 and image is index 3, the opposite of
   * ClassPlatform.
   */
  class ContactPlatform(
    val __typename: String,
    val id: String,
    val name: String,
    val image: String
  ) {
    
    /**
     * The write order follows this class's own RESPONSE_FIELDS, with name before image.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], image)
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ContactPlatform) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (name != other.name) {
        return false
      }
      if (image != other.image) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + image.hashCode()
      return result
    }
    
    override fun toString(): String = "ContactPlatform(__typename=$__typename, id=$id, name=$name, image=$image)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("image", "image", null, false, null)
          )
      
      /**
       * The reads use this class's indices, so name comes from index 2 and image from index 3.
       */
      fun map(reader: ResponseReader): ContactPlatform {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val name = reader.readString(RESPONSE_FIELDS[2])
        val image = reader.readString(RESPONSE_FIELDS[3])
        return ContactPlatform(
          __typename!!,
          id!!,
          name!!,
          image!!
        )
      }
    }
  }
  
  /**
   * Contract attached to a class. classDuration is an enum converted from its raw string, and
   * teacherLanguage is a required nested object.
   */
  class Contract(
    val __typename: String,
    val id: String,
    val classDuration: ClassDuration,
    val teacherLanguage: TeacherLanguage
  ) {
    
    /**
     * Writes classDuration as its rawValue string and writes teacherLanguage through its own
     * marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], classDuration.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], teacherLanguage.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Contract) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (classDuration != other.classDuration) {
        return false
      }
      if (teacherLanguage != other.teacherLanguage) {
        return false
      }
      return true
    }
    
    /**
     * Combines __typename, id, classDuration and teacherLanguage in the same order that equals
     * checks them.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + classDuration.hashCode()
      result = 31 * result + teacherLanguage.hashCode()
      return result
    }
    
    override fun toString(): String = "Contract(__typename=$__typename, id=$id, classDuration=$classDuration, teacherLanguage=$teacherLanguage)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forEnum("classDuration", "classDuration", null, false, null),
            ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null)
          )
      
      /**
       * Reads classDuration as text and converts it with ClassDuration.safeValueOf after asserting
       * it is non-null.
       */
      fun map(reader: ResponseReader): Contract {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val classDuration = reader.readString(RESPONSE_FIELDS[2])
        val teacherLanguage = reader.readObject<TeacherLanguage>(RESPONSE_FIELDS[3]) {
          TeacherLanguage.map(it)
        }
        return Contract(
          __typename!!,
          id!!,
          ClassDuration.safeValueOf(classDuration!!),
          teacherLanguage!!
        )
      }
    }
  }
  
  /**
   * Wrapper that holds the required language object of a contract.
   */
  class TeacherLanguage(
    val __typename: String,
    val language: Language2
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], language.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TeacherLanguage) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (language != other.language) {
        return false
      }
      return true
    }
    
    /**
     * The result is 31 times the __typename hash plus the language hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + language.hashCode()
      return result
    }
    
    override fun toString(): String = "TeacherLanguage(__typename=$__typename, language=$language)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("language", "language", null, false, null)
          )
      
      /**
       * Throws if language is missing, because the field is declared non-optional.
       */
      fun map(reader: ResponseReader): TeacherLanguage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val language = reader.readObject<Language2>(RESPONSE_FIELDS[1]) {
          Language2.map(it)
        }
        return TeacherLanguage(
          __typename!!,
          language!!
        )
      }
    }
  }
  
  /**
   * Holds one locale string, which is required.
   */
  class Language2(
    val __typename: String,
    val locale: String
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], locale)
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Language2) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (locale != other.locale) {
        return false
      }
      return true
    }
    
    /**
     * The result is 31 times the __typename hash plus the locale hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locale.hashCode()
      return result
    }
    
    override fun toString(): String = "Language(__typename=$__typename, locale=$locale)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("locale", "locale", null, false, null)
          )
      
      /**
       * Both strings are asserted, so a missing locale fails the parse.
       */
      fun map(reader: ResponseReader): Language2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val locale = reader.readString(RESPONSE_FIELDS[1])
        return Language2(
          __typename!!,
          locale!!
        )
      }
    }
  }
  
  /**
   * The cycle a class belongs to. It holds only the required classesSummary.
   */
  class Cycle(
    val __typename: String,
    val classesSummary: ClassesSummary
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], classesSummary.marshaller())
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Cycle) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (classesSummary != other.classesSummary) {
        return false
      }
      return true
    }
    
    /**
     * The result is 31 times the __typename hash plus the classesSummary hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + classesSummary.hashCode()
      return result
    }
    
    override fun toString(): String = "Cycle(__typename=$__typename, classesSummary=$classesSummary)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("classesSummary", "classesSummary", null, false, null)
          )
      
      /**
       * Builds classesSummary with ClassesSummary.map and asserts that it is present.
       */
      fun map(reader: ResponseReader): Cycle {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val classesSummary = reader.readObject<ClassesSummary>(RESPONSE_FIELDS[1]) {
          ClassesSummary.map(it)
        }
        return Cycle(
          __typename!!,
          classesSummary!!
        )
      }
    }
  }
  
  /**
   * cycleClasses is the UINT custom scalar, stored as an Int.
   */
  class ClassesSummary(
    val __typename: String,
    val cycleClasses: Int
  ) {
    
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writing this value goes through the UINT adapter, the same one used by
      // Node.rescheduleTimeLimit.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, cycleClasses)
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ClassesSummary) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (cycleClasses != other.cycleClasses) {
        return false
      }
      return true
    }
    
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + cycleClasses.hashCode()
      return result
    }
    
    override fun toString(): String = "ClassesSummary(__typename=$__typename, cycleClasses=$cycleClasses)"
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("cycleClasses", "cycleClasses", null, false, CustomType.UINT,
                null)
          )
      
      /**
       * Decodes cycleClasses through the UINT adapter and asserts it is non-null.
       */
      fun map(reader: ResponseReader): ClassesSummary {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val cycleClasses = reader.readCustomType<Int>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        return ClassesSummary(
          __typename!!,
          cycleClasses!!
        )
      }
    }
  }
  
  /**
   * Holds the shared name and query text that every query instance returns.
   */
  companion object {
    /**
     * A single OperationName object whose name() is "GetScheduledClasses", the same name used in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetScheduledClasses"
    }
    
    /**
     * The readable text is minified once, at companion initialization. Each \$ escapes Kotlin
     * string templating so that a literal $ reaches GraphQL. The nesting and field names must
     * mirror every RESPONSE_FIELDS array above, and the classes(...) arguments must match the ones
     * declared in User's RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetScheduledClasses(\$privateClassesCount: Int!, \$startingAfter: Time!) {\n" +
        "  user {\n" +
        "    __typename\n" +
        "    classes(status: [SCHEDULED], first: \$privateClassesCount, startDate: \$startingAfter, sort: ASC) {\n" +
        "      __typename\n" +
        "      nodes {\n" +
        "        __typename\n" +
        "        id\n" +
        "        startDate\n" +
        "        index\n" +
        "        rescheduleStatus\n" +
        "        rescheduleTimeLimit\n" +
        "        classType\n" +
        "        teacher {\n" +
        "          __typename\n" +
        "          id\n" +
        "          minSchedulingTime\n" +
        "          user {\n" +
        "            __typename\n" +
        "            userClassPlatforms {\n" +
        "              __typename\n" +
        "              identifier\n" +
        "              classPlatform {\n" +
        "                __typename\n" +
        "                id\n" +
        "                image\n" +
        "                name\n" +
        "              }\n" +
        "            }\n" +
        "            userContactPlatforms {\n" +
        "              __typename\n" +
        "              identifier\n" +
        "              contactPlatform {\n" +
        "                __typename\n" +
        "                id\n" +
        "                name\n" +
        "                image\n" +
        "              }\n" +
        "            }\n" +
        "            name\n" +
        "            avatar\n" +
        "          }\n" +
        "        }\n" +
        "        contract {\n" +
        "          __typename\n" +
        "          id\n" +
        "          classDuration\n" +
        "          teacherLanguage {\n" +
        "            __typename\n" +
        "            language {\n" +
        "              __typename\n" +
        "              locale\n" +
        "            }\n" +
        "          }\n" +
        "        }\n" +
        "        cycle {\n" +
        "          __typename\n" +
        "          classesSummary {\n" +
        "            __typename\n" +
        "            cycleClasses\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"
    )
  }
}
