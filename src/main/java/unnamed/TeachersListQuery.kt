/*
 * Builds a paged GraphQL query for teachers and reads its reply. The constructor arguments become
 * request variables, and the query text, its fragments and the variables go to
 * OperationRequestBodyComposer to form the request body. The reply goes through
 * responseFieldMapper into Data, then Teachers, Node with its Fragments, and PageInfo. Each of
 * these is built by a companion invoke that reads the entries of its FIELDS array by index, and
 * each marshaller writes the same entries back, so reads and writes must use the same indices.
 * Paging works by passing PageInfo.endCursor back in as endCursor.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

/**
 * numberOfResults is required, since the query declares it Int!. endCursor and languages are Input
 * wrappers, so a caller can leave either one undefined, and then it is left out of the request.
 */
class TeachersListQuery(
  val numberOfResults: Int,
  val endCursor: Input<String>,
  val languages: Input<List<String>>
) : GraphQLQuery<TeachersListQuery.Data, TeachersListQuery.Data, Operation.Variables> {
  /**
   * Created once for each query object; variables() returns this same instance on every call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the request variables. The keys must match the $-names in QUERY_DOCUMENT and the
    // variableName entries in Data.FIELDS.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("numberOfResults", this@TeachersListQuery.numberOfResults)
      // endCursor is written only when it is defined; otherwise the key is left out entirely
      // rather than sent as null. valueMap follows the same rule, and the two must stay in step.
      if (this@TeachersListQuery.endCursor.defined) {
        writer.writeString("endCursor", this@TeachersListQuery.endCursor.value)
      }
      if (this@TeachersListQuery.languages.defined) {
        // A null list value gives a null item writer, so "languages" is still written, as null,
        // whenever it is defined.
        writer.writeList("languages", this@TeachersListQuery.languages.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (i in value) {
              // Each item goes through the adapter registered for CustomType.ID, matching the
              // [ID!] type in the query. valueMap below stores the plain list instead.
              listItemWriter.writeCustom(CustomType.ID, i)
            }
          }
        })
      }
    }

    // Gives the same keys as the marshaller under the same defined checks. For example, with
    // numberOfResults 10, endCursor undefined and languages defined as ["x"], the map is
    // {numberOfResults=10, languages=[x]}.
    override fun valueMap(): Map<String, Any?> {
      val variables = mutableMapOf<String, Any?>()
      variables["numberOfResults"] = this@TeachersListQuery.numberOfResults
      if (this@TeachersListQuery.endCursor.defined) {
        variables["endCursor"] = this@TeachersListQuery.endCursor.value
      }
      if (this@TeachersListQuery.languages.defined) {
        variables["languages"] = this@TeachersListQuery.languages.value
      }
      return variables
    }
  }

  /**
   * Returns the fixed OPERATION_ID below, which the request body composer can use in place of the
   * query text.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a new mapper on each call. The mapper builds the root Data from the top-level reply
   * reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
    Data(responseReader)
  }

  /**
   * Delegates entirely to the library composer. The two flags decide whether the query text, the
   * operation id or both go into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Compares only the three constructor arguments, because the variables object is derived from
   * them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (!(other is TeachersListQuery)) {
      return false
    }
    if (this.numberOfResults != other.numberOfResults) return false
    if (this.endCursor != other.endCursor) return false
    if (this.languages != other.languages) return false
    return true
  }

  /**
   * Int.hashCode() is the value itself, so numberOfResults 20 adds 20·31·31 = 19220 to
   * 31·endCursor.hashCode() + languages.hashCode().
   */
  override fun hashCode(): Int = (numberOfResults.hashCode() * 31 + endCursor.hashCode()) * 31 + languages.hashCode()

  /**
   * Returns the data unchanged, so the parsed type and the wrapped result type are the same Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun toString(): String = "TeachersListQuery(numberOfResults=" + this.numberOfResults + ", endCursor=" + this.endCursor + ", languages=" + this.languages + ")"

  /**
   * A list of teachers.
   */
  data class Teachers(
    val __typename: String,
    /**
     * A list of nodes.
     */
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    /**
     * Writes the fields in the same order as FIELDS. Each node is written as its own object
     * through Node.marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], this@Teachers.__typename)
        writer.writeList(FIELDS[1], this@Teachers.nodes) { values, listItemWriter ->
          values?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeObject(FIELDS[2], this@Teachers.pageInfo.marshaller())
    }

    companion object {
      /**
       * The false flags mark all three fields non-null, and invoke enforces that with !!.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList(
            "nodes", "nodes", null, false, null),
        ResponseField.forObject(
            "pageInfo", "pageInfo", null, false, null)
      )

      /**
       * A null __typename, a null nodes list, a null node item or a missing pageInfo throws at the
       * matching !!, so parsing stops instead of producing a partial Teachers.
       */
      operator fun invoke(reader: ResponseReader): Teachers = Teachers(
        __typename = reader.readString(FIELDS[0])!!,
        nodes = reader.readList(FIELDS[1]) { reader ->
          reader.readObject { reader -> Node(reader) }
        }!!.map { it!! },
        pageInfo = reader.readObject(FIELDS[2]) {
            reader -> PageInfo(reader)
        }!!
      )
    }
  }

  /**
   * A node.
   */
  data class Node(
    val __typename: String,
    val bio: String?,
    val pitch: String?,
    val fragments: Fragments
  ) {
    /**
     * The fragments are written last, after the node's own three scalar fields.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], this@Node.__typename)
        writer.writeString(FIELDS[1], this@Node.bio)
        writer.writeString(FIELDS[2], this@Node.pitch)
        // The fragment marshallers write into this same writer, so their fields land in the node's
        // object and are not nested under a key.
        this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only bio and pitch are marked nullable, which matches the nullable properties read in
       * invoke.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("bio", "bio", null, true, null),
        ResponseField.forString("pitch", "pitch", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments is built from this same reader, so each fragment reads its fields from the
       * current node's object.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(FIELDS[0])!!,
        bio = reader.readString(FIELDS[1]),
        pitch = reader.readString(FIELDS[2]),
        fragments = Fragments(reader)
      )
    }

    /**
     * Holds the three fragments selected on every node. The fragment fields are defined in
     * QUERY_DOCUMENT.
     */
    data class Fragments(
      val teacherBasicData: TeacherBasicData,
      val teacherLanguageBase: TeacherLanguageBase,
      val videoIntroFrag: VideoIntroFrag
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.teacherBasicData.marshaller())
          writer.writeFragment(this@Fragments.teacherLanguageBase.marshaller())
          writer.writeFragment(this@Fragments.videoIntroFrag.marshaller())
        }

      companion object {
        /**
         * Index 0, 1 and 2 pair with teacherBasicData, teacherLanguageBase and videoIntroFrag in
         * that order, in both invoke and the marshaller.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment(
            "__typename", "__typename", null)
        )

        /**
         * All three fragments are required; a null result from readFragment throws at the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            teacherBasicData = reader.readFragment(FIELDS[0]) { reader -> TeacherBasicData.map(reader) }!!,
            teacherLanguageBase = reader.readFragment(FIELDS[1]) { reader -> TeacherLanguageBase(reader) }!!,
            videoIntroFrag = reader.readFragment(FIELDS[2]) { reader -> VideoIntroFrag.fromReader(reader) }!!
        )
      }
    }
  }

  /**
   * Information about pagination in a connection.
   */
  data class PageInfo(
    val __typename: String,
    /**
     * When paginating forwards, are there more items?
     */
    val hasNextPage: Boolean,
    /**
     * When paginating forwards, the cursor to continue.
     */
    val endCursor: String?
  ) {
    /**
     * Writes the three fields in FIELDS order, and endCursor may be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], this@PageInfo.__typename)
        writer.writeBoolean(FIELDS[1], this@PageInfo.hasNextPage)
        writer.writeString(FIELDS[2], this@PageInfo.endCursor)
    }

    companion object {
      /**
       * Only endCursor is marked nullable; __typename and hasNextPage must be present.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null)
      )

      /**
       * The query passes endCursor as the teachers after argument, so the value read here serves
       * as the next query's endCursor to continue the list.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
        __typename = reader.readString(FIELDS[0])!!,
        hasNextPage = reader.readBoolean(FIELDS[1])!!,
        endCursor = reader.readString(FIELDS[2])
      )
    }
  }

  /**
   * Root of the reply. teachers is the only top-level field the query selects.
   */
  data class Data(
    /**
     * A list of teachers.
     */
    val teachers: Teachers?
  ) : Operation.Data {
    /**
     * When teachers is null, the safe call passes a null marshaller, so the field is written as
     * null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], this@Data.teachers?.marshaller())
    }

    companion object {
      /**
       * Binds the `first`, `after` and `languages` arguments to the variable names used in valueMap().
       * Renaming a variable means changing it here, in valueMap(), in the writer above and in
       * QUERY_DOCUMENT. Nullable, so Data.teachers may be null.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            "teachers", "teachers",
            mapOf<String, Any>("first" to mapOf<String, Any>("kind" to "Variable",
                "variableName" to "numberOfResults"), "after" to mapOf<String, Any>("kind" to
                "Variable", "variableName" to "endCursor"), "languages" to mapOf<String, Any>("kind"
                to "Variable", "variableName" to "languages")),
            true, null)
      )

      /**
       * readObject gives null when teachers is null in the reply, and that null is kept without an
       * error.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        teachers = reader.readObject(FIELDS[0]) { reader -> Teachers(reader) }
      )
    }
  }

  companion object {
    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "TeachersList"
    }

    /**
     * Minified once, when the companion object is initialised. The \$ escapes keep the literal $
     * of the GraphQL variables inside the Kotlin string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query TeachersList(\$numberOfResults: Int!, \$endCursor: String, \$languages: [ID!]) {\n  teachers(first: \$numberOfResults, after: \$endCursor, languages: \$languages) {\n    __typename\n    nodes {\n      __typename\n      ...TeacherBasicData\n      bio\n      pitch\n      ...TeacherLanguageBase\n      ...VideoIntroFrag\n    }\n    pageInfo {\n      __typename\n      hasNextPage\n      endCursor\n    }\n  }\n}\nfragment TeacherBasicData on Teacher {\n  __typename\n  id\n  user {\n    __typename\n    id\n    avatar\n    name\n  }\n  isFavorite\n}\nfragment TeacherLanguageBase on Teacher {\n  __typename\n  teacherLanguage {\n    __typename\n    classPrice {\n      __typename\n      minPrices {\n        __typename\n        monthPrice\n      }\n      currency {\n        __typename\n        decimal\n        representation\n      }\n    }\n    language {\n      __typename\n      id\n      name\n      locale\n    }\n    isAvailable\n  }\n}\nfragment VideoIntroFrag on Teacher {\n  __typename\n  videoIntro {\n    __typename\n    id\n    manifestURL\n    thumbURL\n    status\n  }\n}")

    /**
     * Fixed identifier returned by operationId(); nothing in this file derives it from
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String = "5963019991b562b7ca62014d1e0b4380a269ffbc046e0b66d28550b49dffe2cf"
  }
}
