/*
 * Describes one GraphQL query that fetches the signed-in user and the teacher with the given id,
 * each with a name and contact data through shared fragments. The single constructor value,
 * teacherId, feeds both the variables object and equals/hashCode. Reading starts at Data.map,
 * which reads user and teacher; each reads its own scalars and then passes the same reader to
 * Fragments.map to build UserContactInfo. Marshallers walk the same tree back out in the same
 * field order, so each RESPONSE_FIELDS index used in map must match the one used in marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

class StudentAndTeacherContactsQuery(
    val teacherId: String
) : GraphQLQuery<StudentAndTeacherContactsQuery.Data, StudentAndTeacherContactsQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // The key "teacherId" must match the $teacherId variable declared in QUERY_DOCUMENT,
            // and CustomType.ID routes the value through the ID scalar adapter.
            return InputFieldMarshaller { writer ->
                writer.writeCustom("teacherId", CustomType.ID, teacherId)
            }
        }

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order; with one variable the map is just
            // {teacherId=<value>}.
            val variables: MutableMap<String, Any?> = LinkedHashMap()
            variables["teacherId"] = teacherId
            return variables
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The parsed Data is returned unchanged, which is why the first two type parameters are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Parsing begins at the root; Data.map recurses into User and Teacher and from there into
        // the fragments.
        return ResponseFieldMapper { responseReader -> Data.map(responseReader) }
    }

    override fun composeRequestBody(autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Body building is left to Apollo's composer; the two flags decide whether the operation
        // id and the full document text are placed in the request body.
        return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)
    }

    // Fixed identifier of this operation's document
    override fun operationId(): String {
        return "1ad959a2fb30ef637dbcd07e2fd34fc1c981f01428a09eb72f62047fff672f93"
    }

    /**
     * Only teacherId takes part in equality, so two queries for the same teacher compare equal and
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StudentAndTeacherContactsQuery) {
            return false
        }
        return if (teacherId != other.teacherId) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return teacherId.hashCode()
    }

    override fun toString(): String {
        return "StudentAndTeacherContactsQuery(teacherId=" + teacherId + ")"
    }

    companion object {
        /**
         * Minified once when the companion loads. ${'$'} emits a literal dollar sign, so
         * $teacherId stays a GraphQL variable rather than a Kotlin template. The three fragment
         * definitions are appended so the document is complete on its own.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query StudentAndTeacherContacts(${'$'}teacherId: ID!) {\n" +
            "  user {\n" +
            "    __typename\n" +
            "    name\n" +
            "    ...UserContactInfo\n" +
            "  }\n" +
            "  teacher(id: ${'$'}teacherId) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    user {\n" +
            "      __typename\n" +
            "      name\n" +
            "      ...UserContactInfo\n" +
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
            "}")
        /**
         * Must match the operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "StudentAndTeacherContacts"
            }
        }
    }

    /**
     * Root of the response. Both fields are non-null, since their ResponseFields are declared
     * non-optional and map asserts them with !!.
     */
    data class Data(
        val user: User,
        val teacher: Teacher
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { dataStreamWriter ->
                dataStreamWriter.writeObject(StudentAndTeacherContactsQuery.Data.RESPONSE_FIELDS[0], user.marshaller())
                // Written in the same order as RESPONSE_FIELDS: user at index 0, teacher at index
                // 1.
                dataStreamWriter.writeObject(StudentAndTeacherContactsQuery.Data.RESPONSE_FIELDS[1], teacher.marshaller())
            }
        }

        companion object {
            /**
             * The teacher argument map names the variable teacherId, so its id is taken from the
             * operation variables at request time instead of a literal; user takes no arguments.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("user", "user", null, false, null),
                ResponseField.forObject(
                    "teacher",
                    "teacher",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "teacherId"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * If either object is missing from the response, !! throws NullPointerException
             * instead of building a partial Data.
             */
            fun map(responseReader: ResponseReader): Data {
                return Data(
                    responseReader.readObject<User>(RESPONSE_FIELDS[0]) { responseReader2 ->
                        User.map(
                            responseReader2
                        )
                    }!!,
                    responseReader.readObject<Teacher>(RESPONSE_FIELDS[1]) { responseReader2 ->
                        Teacher.map(
                            responseReader2
                        )
                    }!!
                )
            }
        }
    }

    /**
     * The teacher object from the response, holding its own id and a nested user read through
     * User1.
     */
    data class Teacher(
        val __typename: String,
        val id: String,
        val user: User1
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { dataStreamWriter ->
                dataStreamWriter.writeString(
                    StudentAndTeacherContactsQuery.Teacher.RESPONSE_FIELDS[0],
                    __typename
                )
                // The cast holds only because RESPONSE_FIELDS[1] is built with forCustomType; a
                // plain field at that index would fail with ClassCastException here.
                dataStreamWriter.writeCustom(
                    StudentAndTeacherContactsQuery.Teacher.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                    id
                )
                dataStreamWriter.writeObject(
                    StudentAndTeacherContactsQuery.Teacher.RESPONSE_FIELDS[2],
                    user.marshaller()
                )
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forObject("user", "user", null, false, null)
            )

            /**
             * Reads fields in index order; readCustomType turns the ID scalar into a String
             * through the registered adapter.
             */
            fun map(responseReader: ResponseReader): Teacher {
                return Teacher(
                    responseReader.readString(RESPONSE_FIELDS[0])!!,
                    responseReader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    responseReader.readObject<User1>(RESPONSE_FIELDS[2]) { responseReader2 ->
                        User1.map(
                            responseReader2
                        )
                    }!!
                )
            }
        }
    }

    /**
     * The signed-in user: __typename and name are read directly, and contact data comes from the
     * UserContactInfo fragment.
     */
    data class User(
        val __typename: String,
        val name: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { dataStreamWriter ->
                dataStreamWriter.writeString(
                    StudentAndTeacherContactsQuery.User.RESPONSE_FIELDS[0],
                    __typename
                )
                dataStreamWriter.writeString(
                    StudentAndTeacherContactsQuery.User.RESPONSE_FIELDS[1],
                    name
                )
                // Fragment fields are written into the same writer with no wrapping key, because a
                // fragment spreads its fields onto the enclosing object.
                fragments.marshaller().marshal(dataStreamWriter)
            }
        }

        /**
         * Holds the fragment spread on User; UserContactInfo carries the class-platform and
         * contact-platform lists.
         */
        data class Fragments(
            val userContactInfo: UserContactInfo
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { dataStreamWriter ->
                    dataStreamWriter.writeFragment(userContactInfo.marshaller())
                }
            }

            companion object {
                /**
                 * A fragment marker keyed on __typename; the null third argument sets no type
                 * condition on the fragment.
                 */
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * Uses the reader of the enclosing User, so the fragment sees the same object's
                 * fields; !! rejects a missing fragment.
                 */
                fun map(responseReader: ResponseReader): Fragments {
                    return Fragments(
                        responseReader.readFragment<UserContactInfo>(
                            RESPONSE_FIELDS[0],
                            { responseReader2 -> UserContactInfo(responseReader2) })!!
                    )
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Scalars are read first, then Fragments.map on the same reader; a null __typename or
             * name throws through !!.
             */
            fun map(responseReader: ResponseReader): User {
                return User(
                    responseReader.readString(RESPONSE_FIELDS[0])!!,
                    responseReader.readString(RESPONSE_FIELDS[1])!!,
                    Fragments.map(responseReader)
                )
            }
        }
    }

    /**
     * Same fields and reading steps as User, but used for teacher.user, so each response path maps
     * to its own class.
     */
    data class User1(
        val __typename: String,
        val name: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { dataStreamWriter ->
                dataStreamWriter.writeString(
                    StudentAndTeacherContactsQuery.User1.RESPONSE_FIELDS[0],
                    __typename
                )
                dataStreamWriter.writeString(
                    StudentAndTeacherContactsQuery.User1.RESPONSE_FIELDS[1],
                    name
                )
                // As in User, the fragment's fields go straight into the current writer after
                // __typename and name.
                fragments.marshaller().marshal(dataStreamWriter)
            }
        }

        data class Fragments(
            val userContactInfo: UserContactInfo
        ) {

            /**
             * Writes the teacher's user's UserContactInfo as a fragment into the enclosing
             * object's writer.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { dataStreamWriter ->
                    dataStreamWriter.writeFragment(userContactInfo.marshaller())
                }
            }

            companion object {
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * Builds UserContactInfo from the teacher's nested user reader; a missing fragment
                 * throws through !!.
                 */
                fun map(responseReader: ResponseReader): Fragments {
                    return Fragments(
                        responseReader.readFragment<UserContactInfo>(
                            RESPONSE_FIELDS[0],
                            { responseReader2 -> UserContactInfo(responseReader2) })!!
                    )
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and name, then the fragment, in the same order that marshaller
             * writes them back.
             */
            fun map(responseReader: ResponseReader): User1 {
                return User1(
                    responseReader.readString(RESPONSE_FIELDS[0])!!,
                    responseReader.readString(RESPONSE_FIELDS[1])!!,
                    Fragments.map(responseReader)
                )
            }
        }
    }
}
