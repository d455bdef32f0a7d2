/*
 * Describes one GraphQL query for the top words, with the word count taken from
 * dictionaryWordCount and the song count fixed at 1. The request side exposes the minified
 * document, the operation ID, the name and a variables object whose map and serializer both carry
 * that single count; composeRequestBody hands them to the Apollo composer. Responses enter through
 * DataResponseParser into Data.read, which reads topWords, which in turn reads its __typename and
 * then the DictionaryTopWords fragment from the same reader. The marshallers walk the same tree in
 * the same order to write a response back out.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

import com.apollographql.apollo.api.ResponseField

class GetDictionaryTopWordsQuery(
    val dictionaryWordCount: Int
) : GraphQLQuery<GetDictionaryTopWordsQuery.Data, GetDictionaryTopWordsQuery.Data, Operation.Variables> {

    companion object {
        /**
         * Fixed identifier returned by operationId(); it is not derived from dictionaryWordCount,
         * so every instance shares it.
         */
        const val OPERATION_ID: String = "409ad4fdbd4f9e14e81daafb8d1a359817ab396cebd16e1e7d29ed021800da45"
        /**
         * Minified once, when the companion is initialized. wordAmount comes from the Int!
         * variable and songAmount is the literal 1; the spread fragment selects only
         * lines.wordSearched.word.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetDictionaryTopWords(\$dictionaryWordCount: Int!) {\n"
            + "  topWords(wordAmount: \$dictionaryWordCount, songAmount: 1) {\n"
            + "    __typename\n"
            + "    ...DictionaryTopWords\n"
            + "  }\n"
            + "}\n"
            + "fragment DictionaryTopWords on topWords {\n"
            + "  __typename\n"
            + "  lines {\n"
            + "    __typename\n"
            + "    wordSearched {\n"
            + "      __typename\n"
            + "      word\n"
            + "    }\n"
            + "  }\n"
            + "}")
        /**
         * Returns the same name that the query document declares.
         */
        val OPERATION_NAME: OperationNameProvider = object : OperationNameProvider {
            override fun operationName(): String {
                return "GetDictionaryTopWords"
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val variableValues: MutableMap<String, Any> = mutableMapOf()
            variableValues["dictionaryWordCount"] = dictionaryWordCount

            return variableValues
        }

        override fun createSerializer(): Serializer {
            // The serializer reads the count from the enclosing query, so it writes the same value
            // that valueMap reports.
            return DictionaryVariables(this@GetDictionaryTopWordsQuery)
        }
    }

    override fun name(): OperationNameProvider {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataResponseParser()
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * The two flags are passed through unchanged; the composer decides whether the document and
     * the persisted-query data go into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Equality and hashCode use only dictionaryWordCount, so two queries with the same count are
     * interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetDictionaryTopWordsQuery) return false

        return dictionaryWordCount == other.dictionaryWordCount
    }

    override fun hashCode(): Int {
        return dictionaryWordCount.hashCode()
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Data is both the raw and the wrapped type, so the value is returned as is, including null.
     */
    override fun wrapData(data: GetDictionaryTopWordsQuery.Data?): GetDictionaryTopWordsQuery.Data? {
        return data
    }

    override fun toString(): String {
        return "GetDictionaryTopWordsQuery(dictionaryWordCount=$dictionaryWordCount)"
    }

    /**
     * Parsed response body for the GetDictionaryTopWords query
     */
    class Data(
        val topWords: TopWords
    ) : GraphQLOperation.FragmentsProvider {

        /**
         * Writes topWords under the same field definition that read uses, delegating the object's
         * contents to TopWords.
         */
        override fun marshaller(): Marshaller {
            return Marshaller { responseWriter ->
                responseWriter.writeObject(RESPONSE_FIELDS[0], topWords.marshaller())
            }
        }

        override fun toString(): String {
            return "Data(topWords=$topWords)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return topWords == other.topWords
        }

        override fun hashCode(): Int {
            return topWords.hashCode()
        }

        companion object {

            /**
             * The argument map mirrors the document: wordAmount points at the dictionaryWordCount
             * variable and songAmount is "1". The false marks the field as non-optional.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("topWords", "topWords",
                    mapOf(
                        "wordAmount" to mapOf("kind" to "Variable", "variableName" to "dictionaryWordCount"),
                        "songAmount" to "1"
                    ), false, null)
            )

            fun read(reader: FieldReader): Data {
                // The !! throws if the reader returns null for topWords.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { TopWords.read(it) }!!)
            }
        }
    }

    class TopWords(
        val __typename: String,
        val fragments: Fragments
    ) {

        /**
         * Writes __typename first and then the fragment fields into the same writer, matching the
         * order read uses.
         */
        fun marshaller(): Marshaller {
            return Marshaller { responseWriter ->
                responseWriter.writeString(RESPONSE_FIELDS[0], this@TopWords.__typename)
                fragments.marshaller().marshal(responseWriter)
            }
        }

        class Fragments(
            val dictionaryTopWords: DictionaryTopWords
        ) {
            fun marshaller(): Marshaller {
                return Marshaller { writer -> writer.writeFragment(dictionaryTopWords.marshaller()) }
            }

            override fun toString(): String {
                return "Fragments(dictionaryTopWords=$dictionaryTopWords)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                return dictionaryTopWords == other.dictionaryTopWords
            }

            override fun hashCode(): Int {
                return dictionaryTopWords.hashCode()
            }

            companion object {

                /**
                 * A fragment field keyed on __typename; the reader uses it to pick which fragment
                 * to parse.
                 */
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun read(reader: FieldReader): Fragments {
                    return Fragments(
                        reader.readFragment(
                            RESPONSE_FIELDS[0]
                        ) { DictionaryTopWords.read(it) }!!)
                }
            }
        }

        override fun toString(): String {
            return "TopWords(__typename=$__typename, fragments=$fragments)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopWords) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two fields with the usual multiply-by-31 pattern, so it stays
            // consistent with equals.
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        companion object {

            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then the fragments from the same reader, so both come from the
             * one topWords object; a null __typename makes the !! throw.
             */
            fun read(reader: FieldReader): TopWords {
                return TopWords(
                    reader.readString(
                        RESPONSE_FIELDS[0])!!,
                    Fragments.read(reader))
            }
        }
    }

    class DictionaryVariables(private val query: GetDictionaryTopWordsQuery) : Serializer {
        override fun marshal(writer: VariableWriter) {
            // Written as an Int, matching the Int! declaration in the document.
            writer.writeInt("dictionaryWordCount", query.dictionaryWordCount)
        }
    }

    class DataResponseParser : ResponseFieldMapper<Data> {
        /**
         * Returned by responseFieldMapper(); it only delegates to Data.read.
         */
        override fun parse(reader: FieldReader): Data {
            return Data.read(reader)
        }
    }
}
