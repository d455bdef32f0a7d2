/*
 * Defines a GraphQL mutation named FavoriteTeacher. It sends a client mutation id and a teacher
 * id, and maps the JSON reply into a tree of immutable classes. Apollo takes variables() and
 * composeRequestBody to build the request, then uses ResponseMapper to parse the reply. The reader
 * for FavoriteTeacherData descends through FavoriteTeacherPayload and FavoriteTeacherResult into
 * Teacher2. Each class reads and writes its fields through its own FIELDS array, in the same index
 * order. Only the top-level favoriteTeacher field may be null; every nested field is read with !!,
 * so a missing nested value throws.
 */
package unnamed

import okio.ByteString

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

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType
import kotlin.jvm.Transient

class FavoriteTeacherMutation(val clientMutationId: String, val teacherID: String) : GraphQLQuery<FavoriteTeacherMutation.FavoriteTeacherData, FavoriteTeacherMutation.FavoriteTeacherData, Operation.Variables> {

  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return VariablesMarshaller(this@FavoriteTeacherMutation);
    }

    // Uses the same two keys as VariablesMarshaller and QUERY_DOCUMENT. The marshaller writes
    // teacherID as the custom ID scalar, while this map holds the plain string.
    override fun valueMap(): Map<String, Any?> = mapOf<String, Any>(
      "clientMutationId" to this@FavoriteTeacherMutation.clientMutationId,
        "teacherID" to this@FavoriteTeacherMutation.teacherID)
  }

  override fun name(): OperationName = OPERATION

  /**
   * Identifier Apollo can send instead of the full document when persisted queries are used.
   */
  override fun operationId(): String = "f4dee9125985606bed6a802ae8b3736eda9c2ab60603f5ab247734cba94e4368"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<FavoriteTeacherData> = ResponseMapper()

  /**
   * The data and wrapper types are the same here, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: FavoriteTeacherData?): FavoriteTeacherData? = data

  /**
   * Two mutations are equal exactly when both variables match, whatever instance created them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is FavoriteTeacherMutation) {
      return false
    }
    val that = other
    if (clientMutationId != that.clientMutationId) return false
    if (teacherID != that.teacherID) return false
    return true
  }

  /**
   * Hash over the same two fields that equals compares, combined with the usual multiplier of 31.
   */
  override fun hashCode(): Int {
    var result = clientMutationId.hashCode()
    result = 31 * result + teacherID.hashCode()
    return result
  }

  override fun toString(): String = "FavoriteTeacherMutation(clientMutationId=" + clientMutationId + ", teacherID=" + teacherID + ")"

  /**
   * Apollo's composer decides from the two flags whether the body carries the hash, the document
   * or both, and serializes custom scalars through scalarTypeAdapters.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Innermost object of the reply. Its FIELDS order is 0 __typename, 1 id as the custom ID scalar
   * and 2 isFavorite, and read and marshal share that order.
   */
  class Teacher2(val typename: String, val id: String, val isFavorite: Boolean) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeBoolean(FIELDS[2], isFavorite)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      } else if (other !is Teacher2) {
        return false
      }
      val that = other
      if (typename != that.typename) return false
      if (id != that.id) return false
      if (isFavorite != that.isFavorite) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + id.hashCode()
      // The Boolean adds 1 or 0. For example, typename hash 2 and id hash 3 with isFavorite true
      // give 31*(31*2+3)+1 = 2016.
      result = 31 * result + (if (isFavorite) 1 else 0)
      return result
    }

    override fun toString(): String = "Teacher(__typename=" + typename + ", id=" + id + ", isFavorite=" + isFavorite + ")"

    companion object {
      val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forBoolean("isFavorite", "isFavorite", null, false, null))

      /**
       * All three fields are required, so !! throws a NullPointerException on a missing value
       * instead of building a partial object.
       */
      fun read(reader: ResponseReader): Teacher2 {
        val typename = reader.readString(FIELDS[0])!!
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val isFavorite = reader.readBoolean(FIELDS[2])!!
        return Teacher2(typename = typename, id = id, isFavorite = isFavorite)
      }
    }
  }

  /**
   * Middle layer of the reply: it echoes the client mutation id and wraps the favoriteTeacher
   * result object.
   */
  class FavoriteTeacherPayload(val typename: String, val clientMutationID: String, val favoriteTeacher: FavoriteTeacherResult) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], typename)
        writer.writeString(FIELDS[1], clientMutationID)
        writer.writeObject(FIELDS[2], favoriteTeacher.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      } else if (other !is FavoriteTeacherPayload) {
        return false
      }
      val that = other
      if (typename != that.typename) return false
      if (clientMutationID != that.clientMutationID) return false
      if (favoriteTeacher != that.favoriteTeacher) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + clientMutationID.hashCode()
      result = 31 * result + favoriteTeacher.hashCode()
      return result
    }

    override fun toString(): String = "FavoriteTeacher(__typename=" + typename + ", clientMutationID=" + clientMutationID + ", favoriteTeacher=" + favoriteTeacher + ")"

    companion object {
      val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("clientMutationID", "clientMutationID", null, false, null),
      ResponseField.forObject("favoriteTeacher", "favoriteTeacher", null, false, null))

      fun read(reader: ResponseReader): FavoriteTeacherPayload {
        val typename = reader.readString(FIELDS[0])!!
        val clientMutationID = reader.readString(FIELDS[1])!!
        // readObject calls FavoriteTeacherResultReader with a reader positioned on the nested
        // object. A null result fails at !!.
        val favoriteTeacher = reader.readObject(FIELDS[2], FavoriteTeacherResultReader)!!
        return FavoriteTeacherPayload(typename = typename, clientMutationID = clientMutationID,
            favoriteTeacher = favoriteTeacher)
      }

      /**
       * Adapts FavoriteTeacherResult.read to the Function1 shape that readObject expects for
       * nested objects.
       */
      object FavoriteTeacherResultReader : Function1<ResponseReader, FavoriteTeacherResult> {
        override fun invoke(reader: ResponseReader): FavoriteTeacherResult = FavoriteTeacherResult.Companion.read(reader)
      }
    }
  }

  /**
   * Entry point Apollo calls with a reader on the reply's data object; parsing starts at
   * FavoriteTeacherData.
   */
  class ResponseMapper : ResponseFieldMapper<FavoriteTeacherData> {
    override fun map(responseReader: ResponseReader): FavoriteTeacherData {
      return FavoriteTeacherData.Companion.read(responseReader)
    }
  }

  /**
   * Writes the request variables. teacherID goes through CustomType.ID, so any adapter registered
   * for that scalar applies.
   */
  class VariablesMarshaller(private val mutation: FavoriteTeacherMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("clientMutationId", mutation.clientMutationId)
      writer.writeCustom("teacherID", CustomType.ID, mutation.teacherID)
    }
  }

  /**
   * Root of the reply. favoriteTeacher is nullable because its field is marked optional in FIELDS.
   */
  class FavoriteTeacherData(val favoriteTeacher: FavoriteTeacherPayload?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // When the payload is null, no nested marshaller exists, so a null object is written.
        writer.writeObject(FIELDS[0], favoriteTeacher?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      } else if (other !is FavoriteTeacherData) {
        return false
      }
      val that = other
      if (this.favoriteTeacher != that.favoriteTeacher) return false
      return true
    }

    override fun hashCode(): Int {
      // A null payload hashes to 0, which matches equals, where two null payloads compare equal.
      return if (this.favoriteTeacher == null) 0 else favoriteTeacher.hashCode()
    }

    override fun toString(): String = "Data(favoriteTeacher=" + favoriteTeacher + ")"

    companion object {
      /**
       * The argument map mirrors the document's input object. The input key clientMutationID is
       * bound to the variable clientMutationId, and teacherID to teacherID. The true flag marks
       * the field optional.
       */
      val FIELDS = arrayOf(ResponseField.forObject("favoriteTeacher", "favoriteTeacher", mapOf<String, Any?>("input"
      to mapOf<String, Any?>("clientMutationID" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "clientMutationId"), "teacherID" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "teacherID"))), true, null))

      fun read(reader: ResponseReader): FavoriteTeacherData {
        // The cast to a nullable type allows for readObject returning null when the server sends
        // no payload.
        val favoriteTeacher = reader.readObject(FIELDS[0], FavoriteTeacherPayloadReader) as FavoriteTeacherPayload?
        return FavoriteTeacherData(favoriteTeacher = favoriteTeacher)
      }

      object FavoriteTeacherPayloadReader : Function1<ResponseReader, FavoriteTeacherPayload> {
        override fun invoke(reader: ResponseReader): FavoriteTeacherPayload = FavoriteTeacherPayload.Companion.read(reader)
      }
    }
  }

  /**
   * Wraps the Teacher2 object. Both of its fields are required.
   */
  class FavoriteTeacherResult(val typename: String, val teacher: Teacher2) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], typename)
        writer.writeObject(FIELDS[1], teacher.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      } else if (other !is FavoriteTeacherResult) {
        return false
      }
      val that = other
      if (typename != that.typename) return false
      if (teacher != that.teacher) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + teacher.hashCode()
      return result
    }

    override fun toString(): String = "FavoriteTeacher1(__typename=" + typename + ", teacher=" + teacher + ")"

    companion object {
      val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("teacher", "teacher", null, false, null))

      /**
       * Reads __typename first and then descends into the teacher object through TeacherReader.
       * Either missing value fails at !!.
       */
      fun read(reader: ResponseReader): FavoriteTeacherResult {
        val typename = reader.readString(FIELDS[0])!!
        val teacher = reader.readObject(FIELDS[1], TeacherReader)!!
        return FavoriteTeacherResult(typename = typename, teacher = teacher)
      }

      object TeacherReader : Function1<ResponseReader, Teacher2> {
        override fun invoke(reader: ResponseReader): Teacher2 = Teacher2.Companion.read(reader)
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion is first used. The escaped dollar signs keep the variable
     * markers literal, and their names match the keys in valueMap and VariablesMarshaller.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation FavoriteTeacher(\$clientMutationId: String!, \$teacherID: ID!) {\n  favoriteTeacher(input: {clientMutationID: \$clientMutationId, teacherID: \$teacherID}) {\n    __typename\n    clientMutationID\n    favoriteTeacher {\n      __typename\n      teacher {\n        __typename\n        id\n        isFavorite\n      }\n    }\n  }\n}")

    /**
     * Name Apollo reports for this operation. It matches the name after the mutation keyword in
     * QUERY_DOCUMENT.
     */
    val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "FavoriteTeacher"
    }
  }
}
