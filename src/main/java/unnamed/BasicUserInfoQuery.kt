/*
 * Defines a GraphQL query with no variables that fetches the current user, that user's contracts
 * (each with contract type, payment status and the teacher's user), the user's own teacher id, and
 * the platform details supplied through the UserContactInfo fragment. Apollo calls
 * responseFieldMapper to turn a response into Data, and reading then descends through nested read
 * functions: Data, User2, Contracts, Node, then PaymentData and Teacher2, then TeacherUser. Each
 * read function looks fields up by index in its own RESPONSE_FIELDS. Each marshaller mirrors its
 * read function, writing the same fields from the same array so a Data can be turned back into
 * response form. Non-optional values are forced with !!, so a missing one throws during reading
 * instead of producing a partial object.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentDataStatus
import okio.ByteString

/**
 * GraphQL Request
 *
 * query BasicUserInfo {
 *   user {
 *     __typename
 *     ...UserContactInfo
 *     contracts {
 *       __typename
 *       nodes {
 *         __typename
 *         type
 *         paymentData {
 *           __typename
 *           status
 *         }
 *         teacher {
 *           __typename
 *           user {
 *             __typename
 *             ...UserContactInfo
 *           }
 *         }
 *       }
 *     }
 *     teacher {
 *       __typename
 *       id
 *     }
 *   }
 * }
 * fragment UserContactInfo on User {
 *   __typename
 *   userClassPlatforms {
 *     __typename
 *     ...UserClassPlatformBase
 *   }
 *   userContactPlatforms {
 *     __typename
 *     ...UserContactPlatformBase
 *   }
 * }
 *
 * fragment UserClassPlatformBase on UserClassPlatform {
 *   __typename
 *   identifier
 *   classPlatform {
 *     __typename
 *     id
 *     name
 *     image
 *   }
 * }
 *
 * fragment UserContactPlatformBase on UserContactPlatform {
 *   __typename
 *   identifier
 *   contactPlatform {
 *     __typename
 *     id
 *     name
 *     image
 *   }
 * }
 */
class BasicUserInfoQuery : GraphQLQuery<BasicUserInfoQuery.Data, BasicUserInfoQuery.Data, Operation.Variables> {

  /**
   * Returns the shared OPERATION object from the companion, so every instance reports the same
   * name, BasicUserInfo.
   */
  override fun name(): OperationName = OPERATION

  /**
   * A fresh mapper object is created on each call, but it holds no state; all parsing is delegated
   * to Data.read, which starts the nested descent.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      return Data.read(responseReader)
    }
  }

  /**
   * Data serves as both the parsed type and the wrapped result type in the GraphQLQuery
   * parameters, so no wrapping is needed and null passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Returns the minified text that was built once when the companion was initialised, not the
   * multi-line literal written in the source.
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Request body assembly is handed to Apollo's composer with this operation and the three
   * arguments unchanged. The two flags decide whether the persisted-query identifier and the query
   * text go into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
      /* operation = */ this,
      /* autoPersistQueries = */ autoPersistQueries,
      /* withQueryDocument = */ withQueryDocument,
      /* scalarTypeAdapters = */ scalarTypeAdapters
    )
  }

  /**
   * Fixed identifier that Apollo uses for this operation, for example when automatic persisted
   * queries are enabled. If the query text changes, the identifier must be regenerated to match
   * it.
   */
  override fun operationId(): String =
    "eb4ec9508241705dcff10445d7c65d468d57309b806648ae67a47ce9b500c3df"

  /**
   * The query declares no arguments, so the shared empty variables object is returned and nothing
   * is serialised for variables.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Root of the response tree. user is non-null here, so a response without a user fails in read
   * rather than producing a Data.
   */
  data class Data(val user: User2) : Operation.Data {

    /**
     * Writes the single root field; the user's own marshaller writes everything nested beneath it.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
        }
      }
    }

    companion object {

      /**
       * Index 0 is the only entry and is the one that both read and marshal use. The field is
       * marked non-optional, matching the non-null user property.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          /* responseName = */ "user",
          /* fieldName = */ "user",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        )
      )

      /**
       * readObject hands a nested reader to User2.read. The !! throws NullPointerException if the
       * user object is null or absent.
       */
      @JvmStatic
      fun read(reader: ResponseReader): Data {
        return Data(
          /* user = */ reader.readObject<User2>(
            /* field = */ RESPONSE_FIELDS[0]
          ) { User2.read(it) }!!
        )
      }
    }
  }

  /**
   * @property __typename [String] Typename
   * @property nodes List<[Node]>
   */
  data class Contracts(val __typename: String, val nodes: List<Node>) {

    /**
     * Writes __typename first and then the nodes list, using the same two indices that read uses.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Each node writes itself through its own marshaller, in list order. The safe call means
          // a null list writes no items.
          writer.writeList(RESPONSE_FIELDS[1], nodes) { items, listItemWriter ->
            items?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
        }
      }
    }

    companion object {

      /**
       * Index 0 holds the typename and index 1 holds the nodes list. Both are non-optional,
       * matching the non-null properties.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forList(
          /* responseName = */ "nodes",
          /* fieldName = */ "nodes",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        )
      )

      /**
       * The outer !! rejects a missing list. The map with !! throws on any null element, so the
       * result is a plain List<Node>. An empty JSON array gives an empty list.
       */
      @JvmStatic
      fun read(reader: ResponseReader): Contracts {
        return Contracts(
          /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
          /* nodes = */ reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<Node> { Node.read(it) }
          }!!.map { it!! }
        )
      }
    }
  }

  /**
   * @property __typename [String] Typename
   * @property type [ContractType] Type
   * @property paymentData [PaymentData] Payments
   * @property teacher [Teacher2] Teacher
   */
  data class Node(val __typename: String, val type: ContractType, val paymentData: PaymentData, val teacher: Teacher2) {

    /**
     * Writes the four fields in index order, pairing each index with the field that read takes
     * from it.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The enum is written as its raw string, the reverse of the safeValueOf conversion in
          // read.
          writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
          writer.writeObject(RESPONSE_FIELDS[2], paymentData.marshaller())
          writer.writeObject(RESPONSE_FIELDS[3], teacher.marshaller())
        }
      }
    }

    companion object {

      /**
       * The enum field is declared with forEnum, but the value is still read and written as a
       * string; the conversion happens in read and marshal.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forEnum(
          /* responseName = */ "type",
          /* fieldName = */ "type",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forObject(
          /* responseName = */ "paymentData",
          /* fieldName = */ "paymentData",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forObject(
          /* responseName = */ "teacher",
          /* fieldName = */ "teacher",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        )
      )

      /**
       * Four fields are read, and all of them are forced with !!, so any absent one aborts reading
       * the whole response.
       */
      @JvmStatic
      fun read(reader: ResponseReader): Node {
        // The type arrives as a string and is converted through ContractType.safeValueOf after the
        // null check.
        return Node(
          /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
          /* type = */ reader.readString(RESPONSE_FIELDS[1])!!.let { ContractType.safeValueOf(it) },
          /* paymentData = */ reader.readObject<PaymentData>(
            /* field = */ RESPONSE_FIELDS[2]
          ) { PaymentData.read(it) }!!,
          /* teacher = */ reader.readObject<Teacher2>(
            /* field = */ RESPONSE_FIELDS[3]
          ) { Teacher2.read(it) }!!
        )
      }
    }
  }

  /**
   * @property __typename [String] Typename
   * @property status [PaymentDataStatus] Status
   */
  data class PaymentData(val __typename: String, val status: PaymentDataStatus) {

    /**
     * Mirrors read: the typename goes at index 0 and the status raw value at index 1.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The rawValue is written back as a string so that read's safeValueOf conversion can
          // rebuild the same status.
          writer.writeString(RESPONSE_FIELDS[1], status.rawValue)
        }
      }
    }

    companion object {

      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forEnum(
          /* responseName = */ "status",
          /* fieldName = */ "status",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        )
      )

      /**
       * The status string passes through PaymentDataStatus.safeValueOf only after !! has ruled out
       * null.
       */
      @JvmStatic
      fun read(reader: ResponseReader): PaymentData {
        return PaymentData(
          /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
          /* status = */ reader.readString(RESPONSE_FIELDS[1])!!.let { PaymentDataStatus.safeValueOf(it) }
        )
      }
    }
  }

  /**
   * @property __typename [String] Typename
   * @property user [TeacherUser] User
   */
  data class Teacher2(val __typename: String, val user: TeacherUser) {

    /**
     * Writes this teacher's typename, then delegates to the nested user, which in turn writes its
     * fragment fields.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
        }
      }
    }

    /**
     * The printed label is Teacher, not the class name, so log output will not show Teacher2.
     */
    override fun toString(): String = "Teacher(__typename=$__typename, user=$user)"

    companion object {

      /**
       * Index 1 is the nested user object. Both fields are non-optional, and read forces both.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forObject(
          /* responseName = */ "user",
          /* fieldName = */ "user",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        )
      )

      /**
       * The nested reader for the user is passed to TeacherUser.read, which reads the fragment
       * from that same level.
       */
      @JvmStatic
      fun read(reader: ResponseReader): Teacher2 {
        return Teacher2(
          /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
          /* user = */ reader.readObject<TeacherUser>(
            /* field = */ RESPONSE_FIELDS[1]
          ) { TeacherUser.read(it) }!!
        )
      }
    }
  }

  /**
   * @property __typename [String] Typename
   * @property id [String] ID
   */
  data class TeacherId(val __typename: String, val id: String) {

    /**
     * The id is written through writeCustom so that the ID custom-scalar adapter handles it,
     * matching readCustomType in read.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // arrayOf infers the element type as ResponseField, so a cast back to CustomTypeField is
          // needed before calling writeCustom.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        }
      }
    }

    override fun toString(): String = "Teacher1(__typename=$__typename, id=$id)"

    companion object {

      /**
       * The id entry carries CustomType.ID, which tells the scalar adapters how to convert the
       * value. Both reading and writing depend on this entry.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forCustomType(
          /* responseName = */ "id",
          /* fieldName = */ "id",
          /* arguments = */ null,
          /* optional = */ false,
          /* customType = */ CustomType.ID,
          /* conditions = */ null
        )
      )

      /**
       * readCustomType yields a String through the ID adapter. The !! throws if the id is null,
       * even though the teacher object itself may be absent.
       */
      @JvmStatic
      fun read(reader: ResponseReader): TeacherId {
        return TeacherId(
          /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
          /* id = */ reader.readCustomType<String>(
            /* field = */ RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
          )!!
        )
      }
    }
  }

  /**
   * @property __typename [String] Typename
   * @property contracts [Contracts] Contracts
   * @property teacher [TeacherId] Teacher
   * @property fragments [Fragments] Fragments
   */
  data class User2(val __typename: String, val contracts: Contracts?, val teacher: TeacherId?, val fragments: Fragments) {

    /**
     * The user's own fields are written first; the fragment fields are then written onto the same
     * writer, not nested under a separate key.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Because contracts is optional, a null value is passed through so that writeObject
          // writes a null for the field.
          writer.writeObject(RESPONSE_FIELDS[1], contracts?.marshaller())
          writer.writeObject(RESPONSE_FIELDS[2], teacher?.marshaller())
          // The fragment shares this writer, so its fields land at the same object level as
          // __typename, contracts and teacher.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun toString(): String =
      "User(__typename=$__typename, contracts=$contracts, teacher=$teacher, fragments=$fragments)"

    /**
     * @property userContactInfo [UserContactInfo]
     */
    data class Fragments(val userContactInfo: UserContactInfo) {

      /**
       * writeFragment lets the fragment's own marshaller write its fields directly into the
       * enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(userContactInfo.marshaller())
          }
        }
      }

      companion object {

        /**
         * A fragment entry keyed on __typename. readFragment uses it to decide whether the
         * fragment applies at this level.
         */
        val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            /* responseName = */ "__typename",
            /* fieldName = */ "__typename",
            /* conditions = */ null
          )
        )

        /**
         * The reader passed in is the user's own reader, not a nested one, so the fragment reads
         * sibling fields. The !! throws if readFragment returns null.
         */
        @JvmStatic
        fun read(reader: ResponseReader): Fragments {
          return Fragments(
            /* userContactInfo = */
            reader.readFragment<UserContactInfo>(RESPONSE_FIELDS[0]) { UserContactInfo(it) }!!
          )
        }
      }
    }

    companion object {

      /**
       * Indices 1 and 2 are optional, which is why contracts and teacher are nullable. Index 3 is
       * not used by read or marshal in this class.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forObject(
          /* responseName = */ "contracts",
          /* fieldName = */ "contracts",
          /* arguments = */ null,
          /* optional = */ true,
          /* conditions = */ null
        ),

        ResponseField.forObject(
          /* responseName = */ "teacher",
          /* fieldName = */ "teacher",
          /* arguments = */ null,
          /* optional = */ true,
          /* conditions = */ null
        ),

        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        )
      )

      /**
       * Unlike the other readers, contracts and teacher are left without !!, so an absent or null
       * value becomes a Kotlin null. fragments is read from the same reader afterwards.
       */
      @JvmStatic
      fun read(reader: ResponseReader): User2 {
        // Argument order follows the constructor: the typename, the two optional objects, and then
        // the fragment wrapper.
        return User2(
          /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
          /* contracts = */ reader.readObject<Contracts>(
            /* field = */ RESPONSE_FIELDS[1]
          ) { Contracts.read(it) },
          /* teacher = */ reader.readObject<TeacherId>(
            /* field = */ RESPONSE_FIELDS[2]
          ) { TeacherId.read(it) },
          /* fragments = */ Fragments.read(reader)
        )
      }
    }
  }

  /**
   * @property __typename [String] Typename
   * @property fragments [TeacherUser.TeacherUserFragments] Fragments
   */
  data class TeacherUser(val __typename: String, val fragments: TeacherUserFragments) {

    /**
     * Writes only the typename itself; all other data for the teacher's user comes from the
     * fragment.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun toString(): String = "User1(__typename=$__typename, fragments=$fragments)"

    /**
     * @property userContactInfo [UserContactInfo]
     */
    data class TeacherUserFragments(val userContactInfo: UserContactInfo) {

      /**
       * Same pattern as User2.Fragments: the fragment writes its fields into the enclosing
       * teacher-user object.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(userContactInfo.marshaller())
          }
        }
      }

      override fun toString(): String = "Fragments(userContactInfo=$userContactInfo)"

      companion object {

        /**
         * This fragment entry is used only by TeacherUserFragments.read below.
         */
        val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            /* responseName = */ "__typename",
            /* fieldName = */ "__typename",
            /* conditions = */ null
          )
        )

        /**
         * Reads the fragment from the teacher user's own reader. The result is required, so a null
         * result throws.
         */
        @JvmStatic
        fun read(reader: ResponseReader): TeacherUserFragments {
          return TeacherUserFragments(
            /* userContactInfo = */
            reader.readFragment<UserContactInfo>(RESPONSE_FIELDS[0]) { UserContactInfo(it) }!!
          )
        }
      }
    }

    companion object {

      /**
       * Only index 0 is read or written by this class; the second __typename entry is not
       * referenced here.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        ),

        ResponseField.forString(
          /* responseName = */ "__typename",
          /* fieldName = */ "__typename",
          /* arguments = */ null,
          /* optional = */ false,
          /* conditions = */ null
        )
      )

      /**
       * The typename is forced first, then the fragment wrapper is read from the same reader.
       */
      @JvmStatic
      fun read(reader: ResponseReader): TeacherUser {
        return TeacherUser(
          /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
          /* fragments = */ TeacherUserFragments.read(reader)
        )
      }
    }
  }

  /**
   * Holds constants shared by all instances of the query. They are built once, when the companion
   * is first initialised.
   */
  companion object {

    /**
     * The operation name sent with requests; it matches the name in the query text.
     */
    val OPERATION = object : OperationName {
      override fun name(): String = "BasicUserInfo"
    }

    /**
     * Fragment definitions follow the query in the same string, so they are sent along with it.
     * The minifier shortens whitespace before the text is returned by queryDocument.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query BasicUserInfo {\n" +
      "  user {\n" +
      "    __typename\n" +
      "    ...UserContactInfo\n" +
      "    contracts {\n" +
      "      __typename\n" +
      "      nodes {\n" +
      "        __typename\n" +
      "        type\n" +
      "        paymentData {\n" +
      "          __typename\n" +
      "          status\n" +
      "        }\n" +
      "        teacher {\n" +
      "          __typename\n" +
      "          user {\n" +
      "            __typename\n" +
      "            ...UserContactInfo\n" +
      "          }\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "    teacher {\n" +
      "      __typename\n" +
      "      id\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment UserContactInfo on User {\n" +
      "  __typename\n" +
      "  userClassPlatforms {\n" +
      "    __typename\n" +
      "    ...UserClassPlatformBase\n" +
      "  }\n" +
      "  userContactPlatforms {\n" +
      "    __typename\n" +
      "    ...UserContactPlatformBase\n" +
      "  }\n" +
      "}\n" +
      "fragment UserClassPlatformBase on UserClassPlatform {\n" +
      "  __typename\n" +
      "  identifier\n" +
      "  classPlatform {\n" +
      "    __typename\n" +
      "    id\n" +
      "    name\n" +
      "    image\n" +
      "  }\n" +
      "}\n" +
      "fragment UserContactPlatformBase on UserContactPlatform {\n" +
      "  __typename\n" +
      "  identifier\n" +
      "  contactPlatform {\n" +
      "    __typename\n" +
      "    id\n" +
      "    name\n" +
      "    image\n" +
      "  }\n" +
      "}"
    )
  }
}
