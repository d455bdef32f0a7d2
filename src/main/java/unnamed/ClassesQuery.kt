/*
 * Defines a GraphQL query that fetches one page of the current user's classes and turns the JSON
 * response into nested immutable data classes. On the request side, the constructor inputs become
 * query variables in two forms: a map from valueMap and a writer-driven stream from
 * VariablesMarshaller. composeRequestBody then passes the whole operation, with the minified
 * QUERY_DOCUMENT and the fixed operation id, to Apollo's body composer. On the response side,
 * DataMapper enters at Data.fromResponse, which descends through User2, ClassConnection, ClassNode
 * with its fragment, and PageInfo. Each class reads its fields by index from its own
 * RESPONSE_FIELDS array, and each marshaller writes the same fields back in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.SortDirection

/**
 * A paged query for the user's classes. numberOfResults is always sent; the other inputs are sent
 * only when their Input is defined.
 */
class ClassesQuery (
  public val numberOfResults: Int,
  public val startDate: Input<Timestamp2>,
  public val endDate: Input<Timestamp2>,
  public val endCursor: Input<String?>,
  public val status: Input<List<ClassStatus>?>,
  public val orderBy: Input<SortDirection?>
) : GraphQLQuery<ClassesQuery.Data, ClassesQuery.Data, Operation.Variables> {

  /**
   * Built once per query instance and returned by variables(). It is marked transient so that Java
   * serialization of the query skips this anonymous object, which captures a reference to the
   * enclosing query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Delegates writing to VariablesMarshaller, which applies the same defined-only rule as
    // valueMap below. Both must be edited together or the map and the written variables will
    // disagree.
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@ClassesQuery)

    // Only optional variables that were explicitly set are sent
    override fun valueMap(): Map<String, Any?> {

        // A defined Input whose value is null still puts its key into the map with a null value.
        // This keeps an explicit null distinct from a variable that was left out entirely.
        val result = mutableMapOf<String, Any?>()
        result["numberOfResults"] = this@ClassesQuery.numberOfResults
        if (this@ClassesQuery.startDate.defined) {
          result["startDate"] = this@ClassesQuery.startDate.value
        }
        if (this@ClassesQuery.endDate.defined) {
          result["endDate"] = this@ClassesQuery.endDate.value
        }
        if (this@ClassesQuery.endCursor.defined) {
          result["endCursor"] = this@ClassesQuery.endCursor.value
        }
        if (this@ClassesQuery.status.defined) {
          result["status"] = this@ClassesQuery.status.value
        }
        if (this@ClassesQuery.orderBy.defined) {
          result["orderBy"] = this@ClassesQuery.orderBy.value
        }
        return result
      }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * A fixed identifier for the operation, tied to the query text. Editing QUERY_DOCUMENT without
   * updating this string leaves the two describing different queries.
   */
  override fun operationId(): String = "cc94e97250ba32d7eef82df872447a46d24a726f444e929c8e3de87a699acfa4"

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the parsed type and the wrapped type, so wrapping is the identity and a null
   * passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * A new mapper on each call; it holds no state and only starts the parse at Data.fromResponse.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * The composer reads this operation through the overrides above (name, variables, document, id).
   * The two flags decide inside the composer whether the document text and persisted-query data go
   * into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Equality covers all six inputs and compares the Input wrappers themselves, so defined versus
   * undefined inputs are compared by Input's own equals rather than by their unwrapped values.
   */
  override fun equals(other: Any?): Boolean = other is ClassesQuery && this.numberOfResults ==
      other.numberOfResults && this.startDate == other.startDate && this.endDate == other.endDate && this.endCursor == other.endCursor
      && this.status == other.status && this.orderBy == other.orderBy

  /**
   * A 31-multiplier fold over the same six inputs as equals, keeping hashCode consistent with it.
   * For example, with numberOfResults 10 and every other hash 0, the result is 10 × 31^5 =
   * 286291510.
   */
  override fun hashCode(): Int = ((((((numberOfResults.hashCode()) * 31 + startDate.hashCode()) * 31 +
      endDate.hashCode()) * 31 + endCursor.hashCode()) * 31 + status.hashCode()) * 31 + orderBy.hashCode())

  override fun toString(): String = "ClassesQuery(numberOfResults=$numberOfResults, startDate=$startDate, endDate=$endDate, endCursor=$endCursor, status=$status, orderBy=$orderBy)"

  /**
   * Root of the response, holding only the non-null user object.
   */
  public data class Data(
    public val user: User2
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Index 0 is the user field declared below. It is written as a nested object through
          // User2's own marshaller.
          writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("user", "user", null, false, null)
      )

      /**
       * The !! makes a missing or null user throw, matching the field's non-optional declaration
       * (the fourth argument, false).
       */
      public fun fromResponse(reader: ResponseReader): Data {
        val user = reader.readObject<User2>(RESPONSE_FIELDS[0]) { reader ->
            User2.fromResponse(reader)
        }!!
        return Data(
          user = user
        )
      }
    }
  }

  /**
   * The user object. classConnection is nullable because its field is declared optional, so a null
   * connection is kept rather than rejected.
   */
  public data class User2(
    public val __typename: String,
    public val classConnection: ClassConnection?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The safe call writes a null object when the connection is absent, mirroring the null
          // that fromResponse accepts.
          writer.writeObject(RESPONSE_FIELDS[1], classConnection?.marshaller())
        }
      }
    }

    public companion object {
      /**
       * The second field maps the response key classConnection to the schema field classes. Each
       * argument refers to a query variable by name: first uses numberOfResults, after uses
       * endCursor, and sort uses orderBy. Renaming a variable requires matching changes here, in
       * valueMap, in VariablesMarshaller and in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("classConnection", "classes", mapOf("first" to mapOf("kind" to "Variable", "variableName" to "numberOfResults"), "after" to mapOf("kind" to "Variable", "variableName" to "endCursor"), "status" to mapOf("kind" to "Variable", "variableName" to "status"), "startDate" to mapOf("kind" to "Variable", "variableName" to "startDate"), "endDate" to mapOf("kind" to "Variable", "variableName" to "endDate"), "sort" to mapOf("kind" to "Variable", "variableName" to "orderBy")), true, null)
      )

      public fun fromResponse(reader: ResponseReader): User2 {
        // __typename is required; a missing value throws at the !!.
        val typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val classConnection = reader.readObject<ClassConnection>(RESPONSE_FIELDS[1]) { reader ->
            ClassConnection.fromResponse(reader)
        }
        return User2(
          __typename = typename,
          classConnection = classConnection
        )
      }
    }
  }

  /**
   * One page of results: the class nodes, the paging cursors and flags, and the total count.
   */
  public data class ClassConnection(
    public val __typename: String,
    public val classes: List<ClassNode>,
    public val pageInfo: PageInfo,
    public val total: Int
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The lambda's value parameter is nullable, so the safe call would skip all items if it
          // were null; here classes itself is non-null.
          writer.writeList(RESPONSE_FIELDS[1], classes) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
          writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
          writer.writeInt(RESPONSE_FIELDS[3], total)
        }
      }
    }

    public companion object {
      /**
       * The classes property reads the schema field nodes. All four fields are declared
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("classes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("total", "total", null, false, null)
      )

      public fun fromResponse(reader: ResponseReader): ClassConnection {
        val typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list element is parsed as a ClassNode object, and the !! requires the list itself
        // to be present.
        val list = reader.readList<ClassNode>(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject<ClassNode> { reader ->
                  ClassNode.fromResponse(reader)
              }
            }!!
        // Copies the items into a list of non-null nodes. A null element in the response throws at
        // the !! below instead of reaching callers, and an empty nodes array yields an empty list.
        val classes = mutableListOf<ClassNode>()
        for (i in list) {
          classes.add(i!!)
        }
        val pageInfo: PageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
            PageInfo.fromResponse(reader)
        }!!
        // total is a required Int; a null value throws.
        val total: Int = reader.readInt(RESPONSE_FIELDS[3])!!
        return ClassConnection(
          __typename = typename,
          classes = classes,
          pageInfo = pageInfo,
          total = total
        )
      }
    }
  }

  /**
   * A class entry whose data comes from the ClassWithContacts fragment, alongside its own
   * __typename.
   */
  public data class ClassNode(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields are written straight into this node's writer rather than as a nested
          // object, because a fragment spreads its fields into the same selection.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * Holds the parsed ClassWithContacts fragment for one node.
     */
    public data class Fragments(
      public val classWithContacts: ClassWithContacts
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(classWithContacts.marshaller)
          }
        }
      }

      public companion object {
        /**
         * A fragment field keyed on __typename, with no conditions passed.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun fromResponse(reader: ResponseReader): Fragments {
          // readFragment passes a reader over the same JSON object to ClassWithContacts.parse, and
          // the !! rejects a null result.
          val classWithContacts = reader.readFragment<ClassWithContacts>(RESPONSE_FIELDS[0]) { reader ->
              ClassWithContacts.parse(reader)
          }!!
          return Fragments(
            classWithContacts = classWithContacts
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then parses the fragments from the same reader, since the
       * fragment's fields sit beside __typename in one object rather than in a child object.
       */
      public fun fromResponse(reader: ResponseReader): ClassNode {
        val typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments.fromResponse(reader)
        return ClassNode(
          __typename = typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Paging state for the page. Its endCursor can be passed back as this query's endCursor input,
   * which the document sends as the after argument.
   */
  public data class PageInfo(
    public val __typename: String,
    public val startCursor: String?,
    public val hasPreviousPage: Boolean,
    public val hasNextPage: Boolean,
    public val endCursor: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], startCursor)
          writer.writeBoolean(RESPONSE_FIELDS[2], hasPreviousPage)
          writer.writeBoolean(RESPONSE_FIELDS[3], hasNextPage)
          writer.writeString(RESPONSE_FIELDS[4], endCursor)
        }
      }
    }

    public companion object {
      /**
       * Only the two cursors are declared optional, so only they are read without !! and may be
       * null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null)
      )

      public fun fromResponse(reader: ResponseReader): PageInfo {
        val typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val startCursor: String? = reader.readString(RESPONSE_FIELDS[1])
        // Both booleans are required and throw when missing or null.
        val hasPreviousPage: Boolean = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val hasNextPage: Boolean = reader.readBoolean(RESPONSE_FIELDS[3])!!
        val endCursor: String? = reader.readString(RESPONSE_FIELDS[4])
        return PageInfo(
          __typename = typename,
          startCursor = startCursor,
          hasPreviousPage = hasPreviousPage,
          hasNextPage = hasNextPage,
          endCursor = endCursor
        )
      }
    }
  }

  // Writes the query variables; optional ones only when they were set
  private class VariablesMarshaller(
    private val classesQuery: ClassesQuery
  ) : InputFieldMarshaller {
    /**
     * Times go through CustomType.TIME so that the registered scalar adapter formats them. Enums
     * are sent as their rawValue strings.
     */
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("numberOfResults", classesQuery.numberOfResults)
      if (classesQuery.startDate.defined) {
        writer.writeCustom("startDate", CustomType.TIME, classesQuery.startDate.value)
      }
      if (classesQuery.endDate.defined) {
        writer.writeCustom("endDate", CustomType.TIME, classesQuery.endDate.value)
      }
      if (classesQuery.endCursor.defined) {
        writer.writeString("endCursor", classesQuery.endCursor.value)
      }
      if (classesQuery.status.defined) {
        // A defined but null status writes a null list. A non-null list is wrapped so that each
        // enum is written as its raw string, and an empty list writes a list with no items.
        writer.writeList("status", classesQuery.status.value?.let { StatusListWriter(it) })
      }
      if (classesQuery.orderBy.defined) {
        // The safe call turns a defined null orderBy into an explicit null string.
        writer.writeString("orderBy", classesQuery.orderBy.value?.rawValue)
      }
    }
  }

  public companion object {
    /**
     * Reports the name that appears after the query keyword in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Classes"
    }

    /**
     * Minified once, when the companion object is initialised. trimMargin strips the leading |
     * margins, and each ${'$'} produces a literal dollar sign for a GraphQL variable. The aliases
     * classConnection and classes rename the schema fields classes and nodes to the keys the
     * parsers above read, and the fragments after the query travel in the same document.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query Classes(${'$'}numberOfResults: Int!, ${'$'}startDate: Time, ${'$'}endDate: Time, ${'$'}endCursor: String, ${'$'}status: [ClassStatus!], ${'$'}orderBy: SortDirection) {
        |  user {
        |    __typename
        |    classConnection : classes(first: ${'$'}numberOfResults, after: ${'$'}endCursor, status: ${'$'}status, startDate: ${'$'}startDate, endDate: ${'$'}endDate, sort: ${'$'}orderBy) {
        |      __typename
        |      classes : nodes {
        |        __typename
        |        ...ClassWithContacts
        |      }
        |      pageInfo {
        |        __typename
        |        startCursor
        |        hasPreviousPage
        |        hasNextPage
        |        endCursor
        |      }
        |      total
        |    }
        |  }
        |}
        |fragment ClassWithContacts on Class {
        |  __typename
        |  ...ClassBase
        |  rescheduleStatus
        |  rescheduleTimeLimit
        |  reportStatus
        |  reportTimeLimit
        |  teacher {
        |    __typename
        |    id
        |    minSchedulingTime
        |    user {
        |      __typename
        |      id
        |      avatar
        |      name
        |      ...UserContactInfo
        |    }
        |  }
        |}
        |fragment ClassBase on Class {
        |  __typename
        |  id
        |  index
        |  startDate
        |  endDate
        |  teacher {
        |    __typename
        |    ...TeacherBasicData
        |  }
        |  classType
        |  classStatus
        |  paymentClassStatus
        |  reportStatus
        |  reportTimeLimit
        |  cycle {
        |    __typename
        |    id
        |    classesSummary {
        |      __typename
        |      cycleClasses
        |    }
        |  }
        |  contract {
        |    __typename
        |    id
        |    teacherLanguage {
        |      __typename
        |      language {
        |        __typename
        |        locale
        |      }
        |    }
        |    startDate
        |    endDate
        |    classesSummary {
        |      __typename
        |      totalClasses
        |    }
        |  }
        |}
        |fragment UserContactInfo on User {
        |  __typename
        |  userClassPlatforms {
        |    __typename
        |    ...UserClassPlatformBase
        |  }
        |  userContactPlatforms {
        |    __typename
        |    ...UserContactPlatformBase
        |  }
        |}
        |fragment UserClassPlatformBase on UserClassPlatform {
        |  __typename
        |  identifier
        |  classPlatform {
        |    __typename
        |    id
        |    name
        |    image
        |  }
        |}
        |fragment UserContactPlatformBase on UserContactPlatform {
        |  __typename
        |  identifier
        |  contactPlatform {
        |    __typename
        |    id
        |    name
        |    image
        |  }
        |}
        |fragment TeacherBasicData on Teacher {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    id
        |    avatar
        |    name
        |  }
        |  isFavorite
        |}
        """.trimMargin())
  }
}
