/*
 * Defines a GraphQL query that fetches one contract by its ID, together with its class duration,
 * its teacher's name and open time slots, and its current cycle's class count and class list. The
 * query object supplies the document text, the single contractId variable, the operation name and
 * ID, and a mapper that starts parsing at Data.read. Parsing goes top-down through the nested
 * companion read functions: Data, then Contract, then Teacher2 (User2, AvailableSchedules,
 * Available) and CurrentCycle (ClassesSummary, Class). Each read pulls fields by position from its
 * FIELDS array, and each marshaller writes them back by the same positions, so FIELDS, read,
 * marshaller and the document's selections must stay aligned.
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
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentClassStatus

/**
 * An instance is bound to one contractId, its only input. That value fills both the contract(id:)
 * argument and the availableSchedules(contract:) argument in the document.
 */
class ClassesSchedulingQuery(val contractId: String) : GraphQLQuery<ClassesSchedulingQuery.Data, ClassesSchedulingQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any?> {
        // The map holds exactly one entry, and its key must match the $contractId variable
        // declared in QUERY_DOCUMENT.
        val result = mutableMapOf<String, Any>()
        result["contractId"] = contractId
        return result
      }

      override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {
            // contractId is written through the ID custom scalar, so whatever adapter is
            // registered for CustomType.ID in the ScalarTypeAdapters decides its JSON form.
            writer.writeCustom("contractId", CustomType.ID, contractId)
          }
    }
  }


  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the same cached variables object on every call instead of building a new one.
   */
  override fun variables(): Operation.Variables{
      return variables;
  }

  /**
   * Builds the root Data from the response reader; DataParser.a takes the same path.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.read(it) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped type parameter, so the parsed value is passed
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The whole request body is built by Apollo's composer from this operation. The two flags decide
   * whether the operation ID and the query text go into the body, and scalarTypeAdapters serialize
   * the ID-typed variable.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Equality looks only at contractId, and hashCode uses the same field, so two queries for the
   * same contract compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClassesSchedulingQuery) return false

    if (contractId != other.contractId) return false

    return true
  }

  override fun hashCode(): Int = contractId.hashCode()

  override fun toString(): String = "SchedulingClassesDataQuery(contractId=$contractId)"

  /**
   * Wrapper for the teacher's open slots. The list is nullable and may hold null entries, matching
   * the nullable list declared in FIELDS.
   */
  class AvailableSchedules(
    val typename: String,
    val available: List<Available?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // A null list never reaches the loop body. Each null entry is written as a null
                // object, so the list keeps its positions.
                writer.writeList(FIELDS[1], available) { list, listItemWriter ->
                    list?.forEach { value ->
                        listItemWriter.writeObject(if (value == null) null else value.marshaller())
                    }
                }
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AvailableSchedules) return false

      if (typename != other.typename) return false
      if (available != other.available) return false

      return true
    }

    /**
     * The hash is typename's hash times 31 plus the list's hash, with a null list counted as 0.
     * For example, hashes 2 and 5 give 2*31+5 = 67.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode() * 31
      return result + (available?.hashCode() ?: 0)
    }

    override fun toString(): String =
    "AvailableSchedules(__typename=$typename, available=$available)"

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("available", "available", null, true, null)
      )

      fun read(reader: ResponseReader): AvailableSchedules {
        // FIELDS marks __typename as non-null, so !! throws if the reader returns null for it.
        val typename: String = reader.readString(FIELDS.get(0))!!
        // Each list item is parsed with Available.read. Items the reader hands back as null stay
        // null in the resulting list.
        val list = reader.readList(FIELDS.get(1)) {listItemReader ->
          listItemReader.readObject { reader ->
            Available.read(reader)
          }
        }
        return AvailableSchedules(typename, list)
      }
    }
  }

  /**
   * A single open time slot whose two bounds are required TIME scalars, held as Timestamp2.
   */
  class Available(
    val typename: String,
    val from: Timestamp2,
    val to: Timestamp2
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // The cast is needed because writeCustom takes a CustomTypeField while FIELDS is
                // typed as plain ResponseField. It holds because entries 1 and 2 are built with
                // forCustomType.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, from)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, to)
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Available) return false

      if (typename != other.typename) return false
      if (from != other.from) return false
      if (to != other.to) return false

      return true
    }

    /**
     * Combines the three hashes as ((typename*31)+from)*31+to. With hashes 1, 2 and 3 this gives
     * (31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode() * 31
      result = result + from.hashCode()
      result = result * 31
      return result + to.hashCode()
    }

    override fun toString(): String =
    "Available(__typename=$typename, from=$from, to=$to)"

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      , ResponseField.forCustomType("from", "from", null, false, CustomType.TIME, null)
      , ResponseField.forCustomType("to", "to", null, false, CustomType.TIME, null)
      )

      fun read(reader: ResponseReader): Available {
        val typename: String = reader.readString(FIELDS.get(0))!!
        // Both bounds use !!, so a slot with a null from or to makes the whole parse throw instead
        // of yielding a partial object.
        val from: Timestamp2 = reader.readCustomType<Timestamp2>(FIELDS.get(1) as ResponseField.CustomTypeField)!!
        val to: Timestamp2 = reader.readCustomType<Timestamp2>(FIELDS.get(2) as ResponseField.CustomTypeField)!!
        return Available(typename, from, to)
      }
    }
  }

  /**
   * Root object of the response. Its teacher is required, while currentCycle may be null, matching
   * the nullability flags in FIELDS.
   */
  class Contract(
    val typename: String,
    val classDuration: ClassDuration,
    val teacher: Teacher2,
    val currentCycle: CurrentCycle?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // The enum is written as its rawValue string, the reverse of
                // ClassDuration.fromRawValue in read.
                writer.writeString(FIELDS[1], classDuration.rawValue)
              writer.writeObject(FIELDS[2], teacher.marshaller())
              // The safe call passes a null marshaller when there is no current cycle, matching
              // the nullable field in FIELDS.
              writer.writeObject(FIELDS[3], currentCycle?.marshaller())
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Contract) return false

      if (typename != other.typename) return false
      if (classDuration != other.classDuration) return false
      if (teacher != other.teacher) return false
      if (currentCycle != other.currentCycle) return false

      return true
    }

    /**
     * Uses the same multiply-by-31 chain over four fields, with a missing currentCycle counted as
     * 0.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode() * 31
      result = result + classDuration.hashCode()
      result = result * 31
      result = result + teacher.hashCode()
      result = result * 31
      return result + (currentCycle?.hashCode() ?: 0)
    }

    override fun toString(): String =
    "Contract(__typename=$typename, classDuration=$classDuration, " +
    "teacher=$teacher, currentCycle=$currentCycle)"

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      , ResponseField.forEnum("classDuration", "classDuration", null, false, null)
      , ResponseField.forObject("teacher", "teacher", null, false, null)
      , ResponseField.forObject("currentCycle", "currentCycle", null, true, null)
      )

      fun read(reader: ResponseReader): Contract {
        val typename: String = reader.readString(FIELDS.get(0))!!
        // The raw string is forced non-null before fromRawValue runs. How an unrecognised value is
        // mapped is up to ClassDuration.
        val classDuration: ClassDuration = ClassDuration.fromRawValue(reader.readString(FIELDS.get(1))!!)
        // readObject runs the lambda with a reader scoped to the teacher object, and !! rejects a
        // null teacher.
        val teacher: Teacher2 = reader.readObject(FIELDS.get(2)) { reader ->
          Teacher2.read(reader)
        }!!
        val currentCycle: CurrentCycle? = reader.readObject(FIELDS.get(3)) { reader ->
          CurrentCycle.read(reader)
        }
        return Contract(typename, classDuration, teacher, currentCycle)
      }
    }
  }

  /**
   * A single class in the current cycle. Only startDate and endDate are optional, so a class
   * without dates still parses.
   */
  class Class(
    val typename: String,
    val id: String,
    val index: Int,
    val classStatus: ClassStatus,
    val paymentClassStatus: PaymentClassStatus,
    val startDate: Timestamp2?,
    val endDate: Timestamp2?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // id is a String but goes out through the ID custom scalar, mirroring read, which
                // pulls it with readCustomType<String>.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeInt(FIELDS[2], index)
                writer.writeString(FIELDS[3], classStatus.rawValue)
                writer.writeString(FIELDS[4], paymentClassStatus.rawValue)
                writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, startDate)
                writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, endDate)
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Class) return false

      if (typename != other.typename) return false
      if (id != other.id) return false
      if (index != other.index) return false
      if (classStatus != other.classStatus) return false
      if (paymentClassStatus != other.paymentClassStatus) return false
      if (startDate != other.startDate) return false
      if (endDate != other.endDate) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode() * 31
      // Folds id, index and classStatus into one expression. For example, with typename, id, index
      // and status hashes of 1, 2, 3 and 4: 31 becomes 33, then 1026, then 31810, and finally
      // 986110 after the last *31. Int overflow simply wraps.
      result = (((result + id.hashCode()) * 31 + index.hashCode()) * 31 + classStatus.hashCode()) * 31
      result = (result + paymentClassStatus.hashCode()) * 31
      result = result + (startDate?.hashCode() ?: 0)
      result = result * 31
      return result + (endDate?.hashCode() ?: 0)
    }

    override fun toString(): String =
    "Class(__typename=$typename, id=$id, index=$index, classStatus=$classStatus, " +
    "paymentClassStatus=$paymentClassStatus, startDate=$startDate, endDate=$endDate)"

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      , ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      , ResponseField.forInt("index", "index", null, false, null)
      , ResponseField.forEnum("classStatus", "classStatus", null, false, null)
      , ResponseField.forEnum("paymentClassStatus", "paymentClassStatus", null, false, null)
      , ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIME, null)
      , ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.TIME, null)
      )

      fun read(reader: ResponseReader): Class {
        val typename: String = reader.readString(FIELDS.get(0))!!
        val id = reader.readCustomType<String>(FIELDS.get(1) as ResponseField.CustomTypeField)!!
        // readInt returns a nullable value, and !! enforces the non-null index declared in FIELDS.
        val index = reader.readInt(FIELDS.get(2))!!
        val classStatus: ClassStatus = ClassStatus.fromRawValue(reader.readString(FIELDS.get(3))!!)
        val paymentClassStatus: PaymentClassStatus = PaymentClassStatus.fromRawValue(reader.readString(FIELDS.get(4))!!)
        // There is no !! here, so a missing or null startDate or endDate becomes null in the
        // Class.
        val startDate: Timestamp2? = reader.readCustomType<Timestamp2>(FIELDS.get(5) as ResponseField.CustomTypeField)
        val endDate: Timestamp2? = reader.readCustomType<Timestamp2>(FIELDS.get(6) as ResponseField.CustomTypeField)
        return Class(typename, id, index, classStatus, paymentClassStatus, startDate, endDate)
      }
    }
  }

  /**
   * The teacher's slots are requested with the query's contractId as their argument. The slots
   * object itself may be null.
   */
  class Teacher2(
    val typename: String,
    val id: String,
    val user: User2,
    val availableSchedules: AvailableSchedules?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(FIELDS[2], user.marshaller())
                writer.writeObject(FIELDS[3], availableSchedules?.marshaller())
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Teacher2) return false

      if (typename != other.typename) return false
      if (id != other.id) return false
      if (user != other.user) return false
      if (availableSchedules != other.availableSchedules) return false

      return true
    }

    override fun hashCode(): Int {
      // Chains typename, id and user with 31, then adds availableSchedules, counted as 0 when
      // null.
      var result: Int = ((typename.hashCode() * 31) + id.hashCode()) * 31 + user.hashCode()
      result = (result) * 31
      return result + (availableSchedules?.hashCode() ?: 0)
    }

    override fun toString(): String =
    "Teacher(__typename=$typename, id=$id, user=$user, availableSchedules=$availableSchedules)"

    companion object {
      /**
       * The fourth field's argument map marks contract as a Variable that refers to contractId
       * rather than a literal. Apollo resolves such arguments against the operation's variables,
       * for example when building cache keys.
       */
      @JvmField
      val FIELDS: Array<ResponseField>  = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      , ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      , ResponseField.forObject("user", "user", null, false, null)
      , ResponseField.forObject("availableSchedules", "availableSchedules", mapOf("contract" to mapOf("kind" to "Variable", "variableName" to "contractId")), true, null)
      )

      fun read(reader: ResponseReader): Teacher2 {
        val typename: String = reader.readString(FIELDS.get(0))!!
        val id: String = reader.readCustomType<String>(FIELDS.get(1) as ResponseField.CustomTypeField)!!
        val user: User2 = reader.readObject(FIELDS.get(2)) { reader ->
          User2.read(reader)
        }!!
        // There is no !! here, so a null object from the reader yields a Teacher2 without slots.
        val availableSchedules: AvailableSchedules? = reader.readObject(FIELDS.get(3)) { reader ->
          AvailableSchedules.read(reader)
        }
        return Teacher2(typename, id, user, availableSchedules)
      }
    }
  }

  /**
   * A minimal user view that carries only the name; both of its fields are required.
   */
  class User2(
    val typename: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                writer.writeString(FIELDS[1], name)
            }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User2) return false

      if (typename != other.typename) return false
      if (name != other.name) return false

      return true
    }

    override fun hashCode(): Int {
      var result: Int = typename.hashCode() * 31
      // For example, a typename hash of 3 and a name hash of 4 give 3*31+4 = 97.
      return result + name.hashCode()
    }

    override fun toString(): String =
    "User(__typename=$typename, name=$name)"

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      , ResponseField.forString("name", "name", null, false, null)
      )

      fun read(reader: ResponseReader): User2 {
        val typename: String = reader.readString(FIELDS.get(0))!!
        // Both strings are required, so a missing name throws from !! just as a missing __typename
        // does.
        val name: String = reader.readString(FIELDS.get(1))!!
        return User2(typename, name)
      }
    }
  }

  /**
   * The contract's active cycle: its date range, a class count summary and the list of classes.
   * Only the list may be null.
   */
  class CurrentCycle(
    val typename: String,
    val id: String,
    val startDate: Timestamp2,
    val endDate: Timestamp2,
    val classesSummary: ClassesSummary,
    val classes: List<Class?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, startDate)
                writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, endDate)
                writer.writeObject(FIELDS[4], classesSummary.marshaller())
                // Each null class entry is written as a null object through the safe call, so list
                // positions are kept.
                writer.writeList(FIELDS[5], classes) { list, listItemWriter ->
                    list?.forEach { value ->
                              listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentCycle) return false

      if (typename != other.typename) return false
      if (id != other.id) return false
      if (startDate != other.startDate) return false
      if (endDate != other.endDate) return false
      if (classesSummary != other.classesSummary) return false
      if (classes != other.classes) return false

      return true
    }

    override fun hashCode(): Int {
      var result: Int = typename.hashCode() * 31
      // Chains five fields with 31 before adding the list hash, with a null list counted as 0. Int
      // overflow wraps silently.
      result = ((((result + id.hashCode()) * 31 + startDate.hashCode()) * 31 + endDate.hashCode()) * 31 + classesSummary.hashCode()) * 31
      return result + (classes?.hashCode() ?: 0)
    }

    override fun toString(): String =
    "CurrentCycle(__typename=$typename, id=$id, startDate=$startDate, endDate=$endDate, " +
    "classesSummary=$classesSummary, classes=$classes)"

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      , ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      , ResponseField.forCustomType("startDate", "startDate", null, false, CustomType.TIME, null)
      , ResponseField.forCustomType("endDate", "endDate", null, false, CustomType.TIME, null)
      , ResponseField.forObject("classesSummary", "classesSummary", null, false, null)
      , ResponseField.forList("classes", "classes", null, true, null)
      )

      fun read(reader: ResponseReader): CurrentCycle {
        val typename: String = reader.readString(FIELDS.get(0))!!
        val id: String = reader.readCustomType<String>(FIELDS.get(1) as ResponseField.CustomTypeField)!!
        val startDate: Timestamp2 = reader.readCustomType<Timestamp2>(FIELDS.get(2) as ResponseField.CustomTypeField)!!
        val endDate: Timestamp2 = reader.readCustomType<Timestamp2>(FIELDS.get(3) as ResponseField.CustomTypeField)!!
        val classesSummary: ClassesSummary = reader.readObject(FIELDS.get(4)) { reader ->
          ClassesSummary.read(reader)
        }!!
        // The list is typed List<Class?>? because both the list and each of its items may come
        // back null.
        val list: List<Class?>? = reader.readList(FIELDS.get(5)) { listItemReader ->
          listItemReader.readObject { reader ->
            Class.read(reader)
          }
        }
        return CurrentCycle(typename, id, startDate, endDate, classesSummary, list)
      }
    }
  }

  /**
   * The number of classes in the cycle, sent as the UINT custom scalar and held here as an Int.
   */
  class ClassesSummary(
    val typename: String,
    val cycleClasses: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // The Int goes out through the UINT custom scalar, so the adapter registered for
                // CustomType.UINT decides its JSON form.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, cycleClasses)
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClassesSummary) return false

      if (typename != other.typename) return false
      if (cycleClasses != other.cycleClasses) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode() * 31
      return result + cycleClasses.hashCode()
    }

    override fun toString(): String =
    "ClassesSummary(__typename=$typename, cycleClasses=$cycleClasses)"

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      , ResponseField.forCustomType("cycleClasses", "cycleClasses", null, false, CustomType.UINT, null)
      )

      fun read(reader: ResponseReader): ClassesSummary {
        val typename = reader.readString(FIELDS.get(0))!!
        // The UINT adapter's output type is not fixed here, so the value is read as Any, cast to
        // Number and narrowed with toInt. For example, 12L becomes 12, 3.7 truncates to 3, and a
        // Long above Int.MAX_VALUE keeps only its low 32 bits, so 4294967297 becomes 1. A value
        // that is not a Number throws ClassCastException.
        val intValue= (reader.readCustomType<Any>(FIELDS.get(1) as ResponseField.CustomTypeField)!! as Number).toInt()
        return ClassesSummary(typename, intValue)
      }
    }
  }

  /**
   * Top-level result holding the single required contract. It implements Operation.Data so Apollo
   * can write it back through marshaller().
   */
  class Data(
    val contract: Contract
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(FIELDS[0], contract.marshaller())
            }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (contract != other.contract) return false

      return true
    }

    override fun hashCode(): Int = contract.hashCode()

    override fun toString(): String = "Data(contract=$contract)"

    companion object {
        /**
         * The contract field's id argument is a Variable reference to contractId, the same form
         * used for availableSchedules in Teacher2.
         */
        @JvmField
        val FIELDS: Array<ResponseField>  = arrayOf(
                ResponseField.forObject("contract", "contract", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "contractId")), false, null)
        )

        fun read(reader: ResponseReader): Data {
            // A null contract in the response makes !! throw, so a Data object is only built
            // around a real Contract.
            val contract: Contract = reader.readObject(FIELDS[0]) { reader ->
              Contract.read(reader)
            }!!

            return Data(contract)
        }
    }
  }

  companion object {
      /**
       * The \$ escapes stop Kotlin from treating $contractId as a string template. minify compacts
       * the whitespace, and the field order in each selection matches the matching FIELDS array.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier
          .minify("query SchedulingClassesData(\$contractId: ID!) {\n" +
                  "  contract(id: \$contractId) {\n" +
                  "    __typename\n" +
                  "    classDuration\n" +
                  "    teacher {\n" +
                  "      __typename\n" +
                  "      id\n" +
                  "      user {\n" +
                  "        __typename\n" +
                  "        name\n" +
                  "      }\n" +
                  "      availableSchedules(contract: \$contractId) {\n" +
                  "        __typename\n" +
                  "        available {\n" +
                  "          __typename\n" +
                  "          from\n" +
                  "          to\n" +
                  "        }\n" +
                  "      }\n" +
                  "    }\n" +
                  "    currentCycle {\n" +
                  "      __typename\n" +
                  "      id\n" +
                  "      startDate\n" +
                  "      endDate\n" +
                  "      classesSummary {\n" +
                  "        __typename\n" +
                  "        cycleClasses\n" +
                  "      }\n" +
                  "      classes {\n" +
                  "        __typename\n" +
                  "        id\n" +
                  "        index\n" +
                  "        classStatus\n" +
                  "        paymentClassStatus\n" +
                  "        startDate\n" +
                  "        endDate\n" +
                  "      }\n" +
                  "    }\n" +
                  "  }\n" +
                  "}")

      /**
       * Operation identifier.
       */
      const val OPERATION_ID: String ="285fccc20936695e60b69757ce2815bd050001be26042b7ad2a6263a0d6505ea";

      /**
       * This name must match the operation declared in QUERY_DOCUMENT, which differs from the
       * class name.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "SchedulingClassesData"
      }
  }

}
