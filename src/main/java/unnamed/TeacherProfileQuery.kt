/*
 * Defines the TeacherProfile GraphQL operation and parses its response. The single teacherId feeds
 * both the teacher and the contractOptions fields of the document. Apollo takes the document,
 * variables and mapper from the overrides, and the mapper builds Data. Data reads Teacher2, which
 * holds its own fields plus three fragments, and an optional ContractOptions. The document ends
 * with the fragment definitions that those fragment readers expect.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType

/**
 * A teacher's profile: the teacher (basic data, languages with prices, intro video, bio and pitch)
 * and whether the teacher offers a trial class.
 */
class TeacherProfileQuery(val teacherId: String) :
    GraphQLQuery<TeacherProfileQuery.Data, TeacherProfileQuery.Data, Operation.Variables> {

    @Transient
    private val variables = object : Operation.Variables() {
        // Writes teacherId through the ID custom type, matching the $teacherId: ID! declaration in
        // QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("teacherId", CustomType.ID, teacherId)
        }

        override fun valueMap(): Map<String, Any?> = mapOf("teacherId" to teacherId)
    }

    override fun operationId(): String = "TeacherProfile"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every response is parsed by Data's invoke operator.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Data serves as both the operation data and the wrapped result, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Fragments(
        val teacherBasicData: TeacherBasicData,
        val teacherLanguageBase: TeacherLanguageBase,
        val videoIntroFrag: VideoIntroFrag
    )

    data class Teacher2(val id: String, val bio: String?, val pitch: String?, val fragments: Fragments) {
        companion object {
            /**
             * The fragment entry is the fourth field. invoke reads it three times, once for each
             * fragment.
             */
            val FIELDS = arrayOf(
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("bio", "bio", null, true, null),
                ResponseField.forString("pitch", "pitch", null, true, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Each fragment read ends in !!, so any fragment that comes back null makes the whole
             * parse throw.
             */
            operator fun invoke(reader: ResponseReader) = Teacher2(
                reader.readCustomType<String>(FIELDS[0] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2]),
                Fragments(
                    reader.readFragment(FIELDS[3]) { TeacherBasicData.map(it) }!!,
                    reader.readFragment(FIELDS[3]) { TeacherLanguageBase(it) }!!,
                    reader.readFragment(FIELDS[3]) { VideoIntroFrag.fromReader(it) }!!
                )
            )
        }
    }

    /** What the teacher offers the user: a trial class, when its options list a language. */
    data class ContractOptions(val hasTrial: Boolean) {
        companion object {
            /**
             * The key trial aliases the server field experimental, as in the document, and the
             * object may be null.
             */
            val FIELDS = arrayOf(ResponseField.forObject("trial", "experimental", null, true, null))

            /**
             * hasTrial is true only when the trial object exists and its languageIds list has at
             * least one entry. A null trial, null list or empty list gives false, so ["en"] gives
             * true and [] gives false.
             */
            operator fun invoke(reader: ResponseReader) = ContractOptions(
                reader.readObject(FIELDS[0]) { trial ->
                    trial.readList(TRIAL_FIELDS[0]) { it.readString() }.orEmpty().isNotEmpty()
                } ?: false
            )

            /**
             * Declared after invoke but read only when invoke runs, by which point the companion
             * has set it.
             */
            private val TRIAL_FIELDS = arrayOf(ResponseField.forList("languageIds", "languageIds", null, true, null))
        }
    }

    data class Data(val teacher: Teacher2, val contractOptions: ContractOptions?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { }

        companion object {
            /**
             * Both fields pass teacherId as a variable reference, though contractOptions names its
             * argument teacherID. teacher is required and contractOptions is nullable, which
             * matches how invoke reads them.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject("teacher", "teacher", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "teacherId")), false, null),
                ResponseField.forObject("contractOptions", "contractOptions",
                    mapOf("teacherID" to mapOf("kind" to "Variable", "variableName" to "teacherId")), true, null)
            )

            /**
             * A missing teacher throws through !!, while a missing contractOptions simply stays
             * null.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readObject(FIELDS[0]) { Teacher2(it) }!!,
                reader.readObject(FIELDS[1]) { ContractOptions(it) }
            )
        }
    }

    companion object {
        /**
         * The TeacherBasicData fragment text is written inline here, so it must keep the same
         * fields as TeacherBasicData.FIELDS. The other two fragment texts come from their own
         * classes.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query TeacherProfile(\$teacherId: ID!) {\n" +
                "  teacher(id: \$teacherId) {\n    __typename\n    id\n    bio\n    pitch\n" +
                "    ...TeacherBasicData\n    ...TeacherLanguageBase\n    ...VideoIntroFrag\n  }\n" +
                "  contractOptions(teacherID: \$teacherId) {\n    __typename\n" +
                "    trial: experimental {\n      __typename\n      languageIds\n    }\n  }\n}\n" +
                "fragment TeacherBasicData on Teacher {\n  __typename\n  id\n  user {\n    __typename\n    id\n    avatar\n    name\n  }\n  isFavorite\n}\n" +
                TeacherLanguageBase.FRAGMENT_TEXT + "\n" + VideoIntroFrag.fragmentDefinition
        )

        /**
         * Returns the same name as operationId.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "TeacherProfile"
        }
    }
}
