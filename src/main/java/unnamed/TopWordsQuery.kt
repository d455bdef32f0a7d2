/*
 * Defines the "TopWords" GraphQL query, which takes two integer variables and maps the JSON
 * response into nested immutable objects: Data holds TopWords, which holds a list of Line, and
 * each Line holds a WordSearched. To parse, responseFieldMapper calls Data.map, which calls
 * TopWords.map, which calls Line.map for each list item, which calls WordSearched.map. Each
 * marshaller walks the same tree the other way, writing every field back out. In each class, map
 * and marshaller address fields by their position in that class's responseFields array, so the
 * array order, the field list in QUERY_DOCUMENT and both methods must stay in step. Every field is
 * read with a non-null assertion, so a missing or null value anywhere in the response throws a
 * NullPointerException during mapping instead of producing a partial object.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType
import okio.ByteString

/**
 * One query instance carries one pair of variable values; equality, hashing and toString all use
 * exactly these two values.
 */
class TopWordsQuery(
        val wordAmount: Int,
        val songAmount: Int
) : GraphQLQuery<TopWordsQuery.Data, TopWordsQuery.Data,
        Operation.Variables> {
    /**
     * Returns the minified document held in the companion, not a string rebuilt per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Delegates to Apollo's body composer, passing this operation so it can read the document,
     * name, id and variables; both flags and the scalar adapters go through unchanged.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                    scalarTypeAdapters)

    /**
     * The wrapped type is Data itself, so parsed data, including null, is returned as it came in.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Entry point for parsing a response: every read of the response starts at Data.map, which
     * walks down the nested types.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<TopWordsQuery.Data> = ResponseFieldMapper
            .invoke { Data.map(it) }

    /**
     * Shares one OperationName instance across all queries of this type.
     */
    override fun name(): OperationName = OPERATION_NAME

    // Identifier of this operation for persisted queries
    override fun operationId(): String =
            "b55b15675557b753afddaf63d3a26765f48f29ea6fe9e91fdefd2a7ed70ebf52"

    /**
     * Prints only the two variables, since they are the query's whole state.
     */
    override fun toString(): String = "TopWordsQuery(wordAmount=$wordAmount, " +
            "songAmount=$songAmount)"

    /**
     * An Int's hashCode is its value, so wordAmount 10 and songAmount 5 give 31 * 10 + 5 = 315.
     */
    override fun hashCode(): Int {
        var result = wordAmount.hashCode()
        result = 31 * result + songAmount.hashCode()
        return result
    }

    /**
     * Two queries are equal only when both amounts match; the instance-of check rejects other
     * operation types before any field is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopWordsQuery) return false
        if (wordAmount != other.wordAmount) return false
        if (songAmount != other.songAmount) return false
        return true
    }

    /**
     * Returns the same Variables object on every call, built once when the query is constructed.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Marked transient so Java serialization skips this anonymous object; it reads wordAmount and
     * songAmount from the enclosing query, and since those are vals it always reflects the
     * constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        // Builds a new map on each call; the keys must match the $wordAmount and $songAmount names
        // declared in QUERY_DOCUMENT, or the server sees an unset variable.
        override fun valueMap(): Map<String, Any> {
            val result: MutableMap<String, Any> = mutableMapOf()
            result["wordAmount"] = wordAmount
            result["songAmount"] = songAmount
            return result
        }

        // Writes the same two values under the same names as valueMap, as non-null Ints matching
        // the Int! types in the document.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("wordAmount", wordAmount)
                writer.writeInt("songAmount", songAmount)
            }
        }
    }

    /**
     * Root of the response; the only selected field is topWords.
     */
    class Data(
            val topWords: TopWords
    ) : Operation.Data {
        /**
         * Writes topWords under its single response field, delegating the nested content to
         * TopWords.marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(responseFields[0], topWords.marshaller())
            }
        }

        override fun toString(): String = "Data(topWords=$topWords)"

        /**
         * With one field, the hash is just the nested object's hash.
         */
        override fun hashCode(): Int = topWords.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (topWords != other.topWords) return false
            return true
        }

        companion object {
            /**
             * The arguments map ties each argument of topWords to the query variable of the same
             * name, marking it with kind Variable, so Apollo takes its value from variables()
             * rather than a constant; the false flag marks the field as non-optional.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("topWords", "topWords", mapOf<String, Any>(
                            "wordAmount" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "wordAmount"
                            ),
                            "songAmount" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "songAmount"
                            )
                    ), false, null)
            )

            /**
             * Reads the topWords object and maps it with TopWords.map; the non-null assertion
             * throws if the server returned null for it.
             */
            fun map(reader: ResponseReader): TopWordsQuery.Data {
                return Data(reader.readObject(responseFields[0]) { reader ->
                    TopWordsQuery.TopWords.map(reader)
                }!!)
            }
        }
    }

    /**
     * Holds the list of matched lines plus lastIndex, an integer returned alongside them.
     */
    class TopWords(
            val __typename: String,
            val lines: List<Line>,
            val lastIndex: Int
    ) {
        override fun toString(): String = "TopWords(__typename=$__typename, lines=$lines, " +
                "lastIndex=$lastIndex)"

        /**
         * Writes the three fields in the same index order that map reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                // Each line is written as an object through its own marshaller; the safe call on
                // values leaves a null list with no items, although lines itself is non-null here.
                writer.writeList(responseFields[1], lines) { values, listItemWriter ->
                    values?.forEach { line ->
                        listItemWriter.writeObject(line.marshaller())
                    }
                }
                // lastIndex is written as a plain Int with no custom scalar.
                writer.writeInt(responseFields[2], lastIndex)
            }
        }

        /**
         * Combines the three fields with the usual 31 multiplier, so two objects with equal fields
         * in the same order hash alike.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + lines.hashCode()
            result = 31 * result + lastIndex.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopWords) return false
            if (__typename != other.__typename) return false
            if (lines != other.lines) return false
            if (lastIndex != other.lastIndex) return false
            return true
        }

        companion object {
            /**
             * Position matters: index 0 is __typename, 1 is lines and 2 is lastIndex, used by both
             * map and marshaller.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("lines", "lines", null, false, null),
                    ResponseField.forInt("lastIndex", "lastIndex", null, false, null)
            )

            /**
             * Reads the three fields by index and throws on any null.
             */
            fun map(reader: ResponseReader): TopWordsQuery.TopWords {
                val __typename = reader.readString(responseFields[0])!!
                // The outer assertion rejects a null list and the trailing map rejects null items,
                // turning List<Line?> into List<Line>; an empty array yields an empty list.
                val lines = reader.readList<Line>(responseFields[1]) { reader -> reader.readObject<Line> {
                    reader -> TopWordsQuery.Line.map(reader) } }!!.map { it!! }
                // readInt returns a nullable Int, so the assertion is what makes lastIndex
                // non-null.
                val lastIndex = reader.readInt(responseFields[2])!!
                return TopWords(__typename, lines, lastIndex)
            }
        }
    }

    /**
     * One lyric line matching a searched word, with song details, the highlighted and translated
     * text, the video subtitle time range and the word itself.
     */
    class Line(
            val __typename: String,
            val id: String,
            val songID: Int,
            val name: String,
            val url: String,
            val dns: String,
            val artist: String,
            val lyricLine: String,
            val highlightedLine: String,
            val translationLine: String,
            val songHits: Int,
            val videoID: String,
            val subtitleStartTime: Double,
            val subtitleEndTime: Double,
            val wordSearched: WordSearched
    ) {
        override fun toString(): String = "Line(__typename=$__typename, id=$id, songID=$songID, " +
                "name=$name, url=$url, dns=$dns, artist=$artist, lyricLine=$lyricLine, " +
                "highlightedLine=$highlightedLine, translationLine=$translationLine, " +
                "songHits=$songHits, videoID=$videoID, subtitleStartTime=$subtitleStartTime, " +
                "subtitleEndTime=$subtitleEndTime, wordSearched=$wordSearched)"

        /**
         * Writes all fifteen fields in array order; indices 2 and 10 go through writeCustom
         * because they are custom scalar fields.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                writer.writeString(responseFields[1], id)
                // The cast works only because index 2 was built with forCustomType; reordering the
                // array would make this cast throw ClassCastException.
                writer.writeCustom(responseFields[2] as ResponseField.CustomTypeField,
                        songID)
                writer.writeString(responseFields[3], name)
                writer.writeString(responseFields[4], url)
                writer.writeString(responseFields[5], dns)
                writer.writeString(responseFields[6], artist)
                writer.writeString(responseFields[7], lyricLine)
                writer.writeString(responseFields[8], highlightedLine)
                writer.writeString(responseFields[9], translationLine)
                // Same rule as songID: index 10 must stay a CustomTypeField.
                writer.writeCustom(responseFields[10] as ResponseField.CustomTypeField,
                        songHits)
                writer.writeString(responseFields[11], videoID)
                // Start and end times are written as plain Doubles.
                writer.writeDouble(responseFields[12], subtitleStartTime)
                writer.writeDouble(responseFields[13], subtitleEndTime)
                // The nested object is written through its own marshaller.
                writer.writeObject(responseFields[14], wordSearched.marshaller())
            }
        }

        /**
         * Folds every field into the hash in declaration order; the two Double times use
         * Double.hashCode.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + songID.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + dns.hashCode()
            result = 31 * result + artist.hashCode()
            result = 31 * result + lyricLine.hashCode()
            result = 31 * result + highlightedLine.hashCode()
            result = 31 * result + translationLine.hashCode()
            result = 31 * result + songHits.hashCode()
            result = 31 * result + videoID.hashCode()
            result = 31 * result + subtitleStartTime.hashCode()
            result = 31 * result + subtitleEndTime.hashCode()
            result = 31 * result + wordSearched.hashCode()
            return result
        }

        /**
         * Compares all fifteen fields and returns false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Line) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (songID != other.songID) return false
            if (name != other.name) return false
            if (url != other.url) return false
            if (dns != other.dns) return false
            if (artist != other.artist) return false
            if (lyricLine != other.lyricLine) return false
            if (highlightedLine != other.highlightedLine) return false
            if (translationLine != other.translationLine) return false
            if (songHits != other.songHits) return false
            if (videoID != other.videoID) return false
            // compareTo keeps Double.compare semantics for NaN and signed zero
            if (subtitleStartTime.compareTo(other.subtitleStartTime) != 0) return false
            if (subtitleEndTime.compareTo(other.subtitleEndTime) != 0) return false
            if (wordSearched != other.wordSearched) return false
            return true
        }

        companion object {
            /**
             * Fifteen descriptors whose order must match the constructor reads in map and the
             * writes in marshaller; songID and songHits are declared with the UINT custom type, so
             * the adapter registered for that type converts them.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("id", "id", null, false, null),
                    ResponseField.forCustomType("songID", "songID", null,
                            false, CustomType.UINT, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("url", "url", null, false, null),
                    ResponseField.forString("dns", "dns", null, false, null),
                    ResponseField.forString("artist", "artist", null, false, null),
                    ResponseField.forString("lyricLine", "lyricLine", null, false, null),
                    ResponseField.forString("highlightedLine", "highlightedLine", null, false, null),
                    ResponseField.forString("translationLine", "translationLine", null, false, null),
                    ResponseField.forCustomType("songHits", "songHits",
                            null, false, CustomType.UINT, null),
                    ResponseField.forString("videoID", "videoID", null, false, null),
                    ResponseField.forDouble("subtitleStartTime", "subtitleStartTime", null, false, null),
                    ResponseField.forDouble("subtitleEndTime", "subtitleEndTime", null, false, null),
                    ResponseField.forObject("wordSearched", "wordSearched", null, false, null)
            )

            /**
             * Reads fields in array order and builds the Line in one step, so a Line is never
             * half-filled.
             */
            fun map(reader: ResponseReader): TopWordsQuery.Line {
                val __typename = reader.readString(responseFields[0])!!
                val id = reader.readString(responseFields[1])!!
                // The Int type argument assumes the scalar adapter for UINT yields an Int; a
                // different Java type would fail at this assignment.
                val songID = reader.readCustomType<Int>(responseFields[2] as
                        ResponseField.CustomTypeField)!!
                val name = reader.readString(responseFields[3])!!
                val url = reader.readString(responseFields[4])!!
                val dns = reader.readString(responseFields[5])!!
                val artist = reader.readString(responseFields[6])!!
                val lyricLine = reader.readString(responseFields[7])!!
                val highlightedLine = reader.readString(responseFields[8])!!
                val translationLine = reader.readString(responseFields[9])!!
                // Same as songID: index 10 is read through the custom scalar adapter and must
                // decode to Int.
                val songHits = reader.readCustomType<Int>(responseFields[10] as
                        ResponseField.CustomTypeField)!!
                val videoID = reader.readString(responseFields[11])!!
                val subtitleStartTime = reader.readDouble(responseFields[12])!!
                val subtitleEndTime = reader.readDouble(responseFields[13])!!
                // Reads the nested object and maps it with WordSearched.map; a null object throws
                // here.
                val wordSearched = reader.readObject<WordSearched>(responseFields[14]) {
                    reader -> TopWordsQuery.WordSearched.map(reader) }!!
                return Line(__typename, id, songID, name, url, dns, artist, lyricLine,
                        highlightedLine, translationLine, songHits, videoID, subtitleStartTime,
                        subtitleEndTime, wordSearched)
            }
        }
    }

    /**
     * The word that was searched for, with its numeric id, slug and a flag for whether it has a
     * subtitle.
     */
    class WordSearched(
            val __typename: String,
            val id: Int,
            val word: String,
            val slug: String,
            val hasSubtitle: Boolean
    ) {
        /**
         * Writes the five fields in array order; the id at index 1 goes through the custom scalar
         * path.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                // The cast relies on index 1 having been built with forCustomType as UINT.
                writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
                writer.writeString(responseFields[2], word)
                writer.writeString(responseFields[3], slug)
                writer.writeBoolean(responseFields[4], hasSubtitle)
            }
        }

        /**
         * Combines the four non-flag fields with the 31 multiplier before the flag is added.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + word.hashCode()
            result = 31 * result + slug.hashCode()
            // The flag contributes 1 or 0 rather than Boolean.hashCode()
            result = 31 * result + (if (hasSubtitle) 1 else 0)
            return result
        }

        override fun toString(): String = "WordSearched(__typename=$__typename, id=$id, " +
                "word=$word, slug=$slug, hasSubtitle=$hasSubtitle)"

        /**
         * Compares all five fields, stopping at the first one that differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WordSearched) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (word != other.word) return false
            if (slug != other.slug) return false
            if (hasSubtitle != other.hasSubtitle) return false
            return true
        }

        companion object {
            /**
             * Index 1 is the UINT custom scalar; the other four are built-in types.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null,
                            false, CustomType.UINT, null),
                    ResponseField.forString("word", "word", null, false, null),
                    ResponseField.forString("slug", "slug", null, false, null),
                    ResponseField.forBoolean("hasSubtitle", "hasSubtitle", null, false, null)
            )

            /**
             * Reads all five fields by index, asserting each is non-null.
             */
            fun map(reader: ResponseReader): TopWordsQuery.WordSearched {
                val __typename = reader.readString(responseFields[0])!!
                val id = reader.readCustomType<Int>(responseFields[1] as
                        ResponseField.CustomTypeField)!!
                val word = reader.readString(responseFields[2])!!
                val slug = reader.readString(responseFields[3])!!
                // readBoolean returns a nullable Boolean, so a null flag throws here too.
                val hasSubtitle = reader.readBoolean(responseFields[4])!!
                return WordSearched(__typename, id, word, slug, hasSubtitle)
            }
        }
    }

    /**
     * Values shared by every instance, created once when the class loads.
     */
    companion object {
        /**
         * Returns the same name that follows the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "TopWords"
            }
        }

        /**
         * Minified once at class load; the escaped dollar signs keep Kotlin from treating the
         * variable names as string templates, and the field order under lines matches
         * Line.responseFields.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query TopWords(\$wordAmount: Int!, \$songAmount: Int!) {\n" +
                "  topWords(wordAmount: \$wordAmount, songAmount: \$songAmount) {\n" +
                "    __typename\n" +
                "    lines {\n" +
                "      __typename\n" +
                "      id\n" +
                "      songID\n" +
                "      name\n" +
                "      url\n" +
                "      dns\n" +
                "      artist\n" +
                "      lyricLine\n" +
                "      highlightedLine\n" +
                "      translationLine\n" +
                "      songHits\n" +
                "      videoID\n" +
                "      subtitleStartTime\n" +
                "      subtitleEndTime\n" +
                "      wordSearched {\n" +
                "        __typename\n" +
                "        id\n" +
                "        word\n" +
                "        slug\n" +
                "        hasSubtitle\n" +
                "      }\n" +
                "    }\n" +
                "    lastIndex\n" +
                "  }\n" +
                "}")
    }
}
