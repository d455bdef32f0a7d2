/*
 * Defines the RescheduleClass GraphQL mutation for the Apollo client. It carries a client mutation
 * id, a class id and a start time as variables, and it supplies the minified query document and
 * the operation name. Variables go out through VariablesMarshaller; responses come in through
 * responseFieldMapper and pass down through Data, RescheduleClass and Class_ to the ClassBase
 * fragment. Each nested type pairs a reader-based invoke factory with a marshaller that writes the
 * same fields back in the same order, keyed by the RESPONSE_FIELDS array in its companion.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldWriter

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

public class RescheduleClassMutation(
  public val clientMutationId: String,
  public val classId: String,
  public val startTime: Timestamp2
) : GraphQLQuery<RescheduleClassMutation.Data, RescheduleClassMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map keys match the variable names declared in QUERY_DOCUMENT (clientMutationId, classId,
    // startTime), not the input field names clientMutationID and classID.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("clientMutationId", clientMutationId)
      put("classId", classId)
      put("startTime", startTime)
    }

    // Typed writing is delegated to VariablesMarshaller, which tags classId and startTime with
    // their custom scalar types so the scalar type adapters can encode them.
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@RescheduleClassMutation)
  }

  public override fun name(): OperationName = OPERATION_NAME

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * This is a fixed identifier for the operation. The request body composer receives this whole
   * object and can use the identifier together with, or in place of, the query document, depending
   * on the two flags.
   */
  public override fun operationId(): String = "6ec3a86305ae9a19b37c7436badd020d3e480317026bae3522b83665b3d6b5a3"

  public override fun variables(): Operation.Variables = variables

  public override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The Data passed in is returned unchanged as the operation result; no wrapping is done.
   */
  public override fun wrapData(data: Data?): Data? = data

  public class VariablesMarshaller(
    private val vars: RescheduleClassMutation
  ) : InputFieldMarshaller {
    /**
     * Writes the same three names as valueMap. clientMutationId is written as a plain string,
     * classId as CustomType.ID and the Timestamp2 startTime as CustomType.TIME, matching the ID!
     * and Time! declarations in the document.
     */
    public override fun marshal(writer: InputFieldWriter) {
      writer.writeString("clientMutationId", vars.clientMutationId)
      writer.writeCustom("classId", CustomType.ID, vars.classId)
      writer.writeCustom("startTime", CustomType.TIME, vars.startTime)
    }
  }

  /**
   * Equality compares exactly the three constructor values, so two mutations built with the same
   * arguments are equal and can be treated as the same request.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RescheduleClassMutation) return false
    if (this.clientMutationId != other.clientMutationId) return false
    if (this.classId != other.classId) return false
    if (this.startTime != other.startTime) return false
    return true
  }

  /**
   * The hash combines the three values with the 31 multiplier: for hashes a, b and c the result is
   * 31*(31*a + b) + c, which stays consistent with equals.
   */
  public override fun hashCode(): Int {
    var result = clientMutationId.hashCode()
    result = 31 * result + classId.hashCode()
    result = 31 * result + startTime.hashCode()
    return result
  }

  public override fun toString(): String =
      "RescheduleClassMutation(clientMutationId=$clientMutationId, classId=$classId, startTime=$startTime)"

  /**
   * rescheduleClass is nullable because its response field is declared optional (the true argument
   * below). A null object in the response therefore yields Data(null) rather than a failure.
   */
  public data class Data(
    public val rescheduleClass: RescheduleClass?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], rescheduleClass?.marshaller())
      }
    }

    public companion object {
      /**
       * The arguments map describes an input object whose three entries refer to the operation
       * variables clientMutationId, classId and startTime. This mirrors the rescheduleClass(input:
       * …) call in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("rescheduleClass", "rescheduleClass", mapOf<String, Any>(
        "input" to mapOf<String, Any>(
                  "clientMutationID" to mapOf<String, Any>(
                    "kind" to "Variable", 
                    "variableName" to "clientMutationId", 
                  ), 
                  "classID" to mapOf<String, Any>(
                    "kind" to "Variable", 
                    "variableName" to "classId", 
                  ), 
                  "startTime" to mapOf<String, Any>(
                    "kind" to "Variable", 
                    "variableName" to "startTime", 
                  ), 
                ), 
      ), true, null)
          )

      public operator fun invoke(reader: ResponseReader): Data = Data(
        rescheduleClass = reader.readObject<RescheduleClass>(RESPONSE_FIELDS[0]) { reader2 ->
          RescheduleClass(reader2)
        }
      )
    }
  }

  /**
   * Holds the payload of the mutation result: the echoed clientMutationID and the rescheduled
   * class.
   */
  public data class RescheduleClass(
    public val __typename: String,
    public val clientMutationID: String,
    public val class_: Class_
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], clientMutationID)
        writer.writeObject(RESPONSE_FIELDS[2], class_.marshaller())
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationID", "clientMutationID", null, false, null),
          ResponseField.forObject("class", "class", null, false, null)
          )

      /**
       * All three fields are declared non-optional, so a missing value throws a
       * NullPointerException here instead of producing a partly filled object.
       */
      public operator fun invoke(reader: ResponseReader): RescheduleClass = RescheduleClass(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        clientMutationID = reader.readString(RESPONSE_FIELDS[1])!!,
        class_ = reader.readObject<Class_>(RESPONSE_FIELDS[2]) { reader2 ->
          Class_(reader2)
        }!!
      )
    }
  }

  public data class Class_(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment fields are written straight into the same writer after __typename, because
        // ClassBase is spread into class rather than nested under its own key.
        fragments.marshaller().marshal(writer)
      }
    }

    public companion object {
      /**
       * Both entries describe __typename. In this class only index 0 is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Fragments is built from the same reader, not a child reader, because the fragment's fields
       * sit at the same level as __typename.
       */
      public operator fun invoke(reader: ResponseReader): Class_ = Class_(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }

    public data class Fragments(
      public val classBase: ClassBase
    ) {
      public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(classBase.marshaller())
        }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * readFragment passes a reader to ClassBase.map. The !! makes a null fragment result throw
         * here.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          classBase = reader.readFragment<ClassBase>(RESPONSE_FIELDS[0]) { reader2 ->
            ClassBase.map(reader2)
          }!!
        )
      }
    }
  }

  public companion object {
    /**
     * The document declares the three variables and spreads ClassBase, which in turn spreads
     * TeacherBasicData. Both fragment definitions are appended so that the document is
     * self-contained.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation RescheduleClass(${'$'}clientMutationId: String!, ${'$'}classId: ID!, ${'$'}startTime: Time!) {\n  rescheduleClass(input: {clientMutationID: ${'$'}clientMutationId, classID: ${'$'}classId, startTime: ${'$'}startTime}) {\n    __typename\n    clientMutationID\n    class {\n      __typename\n      ...ClassBase\n    }\n  }\n}\nfragment ClassBase on Class {\n  __typename\n  id\n  index\n  startDate\n  endDate\n  teacher {\n    __typename\n    ...TeacherBasicData\n  }\n  classType\n  classStatus\n  paymentClassStatus\n  reportStatus\n  reportTimeLimit\n  cycle {\n    __typename\n    id\n    classesSummary {\n      __typename\n      cycleClasses\n    }\n  }\n  contract {\n    __typename\n    id\n    teacherLanguage {\n      __typename\n      language {\n        __typename\n        locale\n      }\n    }\n    startDate\n    endDate\n    classesSummary {\n      __typename\n      totalClasses\n    }\n  }\n}\nfragment TeacherBasicData on Teacher {\n  __typename\n  id\n  user {\n    __typename\n    id\n    avatar\n    name\n  }\n  isFavorite\n}")

    /**
     * The name matches the mutation name given in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "RescheduleClass"
    }
  }
}
