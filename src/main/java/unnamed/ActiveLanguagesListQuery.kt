/*
 * Describes a variable-free GraphQL query to the Apollo runtime: the minified document, its name
 * and a mapper that turns a response into Data. Data reads the "activeLanguages" list under the
 * response key "languages", and each item's "node" object becomes a LanguageFields wrapped in Node
 * and Language. Data's marshaller writes the same shape back out, field by field, in the order the
 * FIELDS arrays give. The document's aliases (code: locale, count: teachersCount) match the
 * response names used in LanguageFields.FIELDS.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType

/** The languages that teachers teach, each with its number of available teachers (the list's filter chips). */
class ActiveLanguagesListQuery : GraphQLQuery<ActiveLanguagesListQuery.Data, ActiveLanguagesListQuery.Data, Operation.Variables> {

    override fun operationId(): String = "ActiveLanguagesList"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo calls this with a reader over the response's data object, and Data(it) goes to the
     * companion's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun wrapData(data: Data?): Data? = data

    /** The fields of one language: id, ISO code, name and how many available teachers teach it. */
    data class LanguageFields(val id: String, val code: String, val name: String, val count: Int) {
        companion object {
            /**
             * In each entry the first name is the key in the response (the alias) and the second
             * is the schema field. All four are non-optional, so invoke forces the reader's
             * results with !!.
             */
            val FIELDS = arrayOf(
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("code", "locale", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forInt("count", "teachersCount", null, false, null)
            )

            /**
             * Reads the four values by their position in FIELDS; any missing value throws
             * NullPointerException at its !!.
             */
            operator fun invoke(reader: ResponseReader) = LanguageFields(
                reader.readCustomType<String>(FIELDS[0] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[1])!!,
                reader.readString(FIELDS[2])!!,
                reader.readInt(FIELDS[3])!!
            )
        }
    }

    data class Node(val fields: LanguageFields)

    data class Language(val node: Node) {
        /** The language's fields, as the filter chips read them. */
        val fragments: Fragments get() = Fragments(node.fields)

        data class Fragments(val languageFragment: LanguageFields)

        companion object {
            val FIELDS = arrayOf(ResponseField.forObject("node", "node", null, false, null))

            // Reads the item's node object into a LanguageFields; a null node throws at !!.
            operator fun invoke(reader: ResponseReader) =
                Language(Node(reader.readObject(FIELDS[0]) { LanguageFields(it) }!!))
        }
    }

    data class Data(val languages: List<Language>) : Operation.Data {
        /**
         * Writes the list in the same nesting that invoke reads: the list item, then its node,
         * then the four fields under their FIELDS entries.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(FIELDS[0], languages) { items, listWriter ->
                items?.forEach { language ->
                    listWriter.writeObject(ResponseFieldMarshaller.invoke { nodeWriter ->
                        nodeWriter.writeObject(Language.FIELDS[0], ResponseFieldMarshaller.invoke { w ->
                            val fields = language.node.fields
                            w.writeCustom(LanguageFields.FIELDS[0] as ResponseField.CustomTypeField, fields.id)
                            w.writeString(LanguageFields.FIELDS[1], fields.code)
                            w.writeString(LanguageFields.FIELDS[2], fields.name)
                            w.writeInt(LanguageFields.FIELDS[3], fields.count)
                        })
                    })
                }
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forList("languages", "activeLanguages", null, false, null)
            )

            /**
             * Reads each list item as an object into a Language. The list and every item must be
             * non-null, or !! throws; an empty list gives Data with no languages.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readList(FIELDS[0]) { item -> item.readObject { Language(it) } }!!.map { it!! }
            )
        }
    }

    companion object {
        /**
         * Minified once, when the companion is first loaded; operationId and OPERATION_NAME both
         * use the same "ActiveLanguagesList" string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ActiveLanguagesList {\n  languages: activeLanguages {\n    node {\n      id\n      code: locale\n      name\n      count: teachersCount\n    }\n  }\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ActiveLanguagesList"
        }
    }
}
