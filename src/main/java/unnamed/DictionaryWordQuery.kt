/*
 * Defines one GraphQL query that asks for dictionary words matching a search word, up to a limit,
 * and turns the response into typed objects. The query instance supplies the document, the name
 * and the variables, and composeRequestBody packs them into the request body. On a response,
 * responseFieldMapper builds Data, whose invoke reads the dictionaryWords list and calls
 * DictionaryWord's invoke for each item; that in turn calls WordSearched's invoke for the nested
 * object. Each nested class keeps a RESPONSE_FIELDS array, and its reader, its marshaller and the
 * selection in QUERY_DOCUMENT must all follow the same field order.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

/**
 * Two queries with the same word and limit are equal and hash alike, so they can be used
 * interchangeably, for example as map keys.
 */
public class DictionaryWordQuery(
  public val wordToSearch: String,
  public val resultsLimit: Int
) : GraphQLQuery<DictionaryWordQuery.Data, DictionaryWordQuery.Data, Operation.Variables> {
  /**
   * Built once per query and returned by variables(). It reads the constructor properties, so the
   * variables that are sent always match the query's own values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the dollar-variable names declared in QUERY_DOCUMENT and referenced from
    // the arguments in Data.RESPONSE_FIELDS. For example, wordToSearch "casa" with resultsLimit 10
    // gives a two-entry map.
    public override fun valueMap(): Map<String, Any?> = mapOf(
        "wordToSearch" to wordToSearch,
        "resultsLimit" to resultsLimit
      )

    // Writes the same two values as valueMap into the request's variables. Both are written
    // unconditionally because the document declares them non-null (String! and Int!).
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke({
      it.writeString("wordToSearch", this@DictionaryWordQuery.wordToSearch)
      it.writeInt("resultsLimit", this@DictionaryWordQuery.resultsLimit)
    })
  }

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the document that the companion minified once, so no text is rebuilt per call.
   */
  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  /**
   * The response data is already the type callers receive, so it is passed through without
   * wrapping.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Each call to the mapper parses a whole response tree, starting at Data's companion invoke.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data(it)
  }

  /**
   * A constant identifier for this operation, returned unchanged. The request composer can send it
   * together with the document or instead of it, depending on the flags passed to
   * composeRequestBody.
   */
  public override fun operationId(): String = "afc4dee2a4ed44be3c84804e4434d69db89dee9e30aface2eb5606fd8769244e"

  /**
   * Delegates to the library composer with this operation. The two flags decide whether the
   * identifier and the full document go into the body.
   */
  public override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Value equality over the two constructor parameters only. The variables object is left out,
   * since it is derived from them.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DictionaryWordQuery) return false

    if (wordToSearch != other.wordToSearch) return false
    if (resultsLimit != other.resultsLimit) return false

    return true
  }

  /**
   * A 31-based hash that combines the word and then the limit, consistent with equals.
   */
  public override fun hashCode(): Int {
    var result = wordToSearch.hashCode()
    result = 31 * result + resultsLimit.hashCode()
    return result
  }

  public override fun toString(): String = "DictionaryWordQuery(wordToSearch=${wordToSearch}, resultsLimit=${resultsLimit})"

  /**
   * The root of the response: the list of dictionary-word hits returned for the search.
   */
  public class Data(
    public val dictionaryWords: List<DictionaryWord>
  ) : Operation.Data {
    /**
     * Writes the data back in response form, with each list item written by its own marshaller.
     * The null check on value is needed only because of the writer lambda's parameter type;
     * dictionaryWords itself is non-null.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], this@Data.dictionaryWords) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller) }
        }
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      // Compares whole lists, so item order and every field of every item count.
      if (dictionaryWords != other.dictionaryWords) return false

      return true
    }

    public override fun hashCode(): Int = dictionaryWords.hashCode()

    public override fun toString(): String = "Data(dictionaryWords=${dictionaryWords})"

    public companion object {
      /**
       * The arguments map tells the reader that dictionaryWords takes word and limit from the
       * operation variables wordToSearch and resultsLimit. The false flag marks the field as
       * non-null.
       */
      public val RESPONSE_FIELDS = arrayOf(
            ResponseField.forList("dictionaryWords", "dictionaryWords", mapOf<String,
            Any>("word" to mapOf<String,
            Any>("kind" to "Variable", "variableName" to "wordToSearch"), "limit" to
            mapOf<String,
            Any>("kind" to "Variable", "variableName" to "resultsLimit")), false,
            null)
      )

      /**
       * Reads the list with an object reader per item. The !! throws if the list is absent, and
       * map { it!! } throws on any null item, so an incomplete response fails to parse instead of
       * yielding nulls.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val dictionaryWords = reader.readList(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<DictionaryWord> {
                DictionaryWord(it)
            }
        }!!.map { it!! }

        return Data(
          dictionaryWords = dictionaryWords
        )
      }
    }
  }

  /**
   * One search hit: the song and its artist, the lyric line with its highlighted and translated
   * forms, the subtitle timing, and the searched word.
   */
  public class DictionaryWord(
    public val __typename: String,
    public val id: String,
    public val songID: Int,
    public val name: String,
    public val url: String,
    public val dns: String,
    public val artist: String,
    public val lyricLine: String,
    public val highlightedLine: String,
    public val translationLine: String,
    public val songHits: Int,
    public val videoID: String,
    public val subtitleStartTime: Double,
    public val subtitleEndTime: Double,
    public val wordSearched: WordSearched
  ) {
    /**
     * Each access creates a new marshaller, which writes the fields in RESPONSE_FIELDS order.
     * songID and songHits go through writeCustom because the schema types them as the UINT custom
     * scalar.
     */
    public val marshaller: ResponseFieldMarshaller
        get() {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@DictionaryWord.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this@DictionaryWord.id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
                this@DictionaryWord.songID)
                writer.writeString(RESPONSE_FIELDS[3], this@DictionaryWord.name)
                writer.writeString(RESPONSE_FIELDS[4], this@DictionaryWord.url)
                writer.writeString(RESPONSE_FIELDS[5], this@DictionaryWord.dns)
                writer.writeString(RESPONSE_FIELDS[6], this@DictionaryWord.artist)
                writer.writeString(RESPONSE_FIELDS[7], this@DictionaryWord.lyricLine)
                writer.writeString(RESPONSE_FIELDS[8], this@DictionaryWord.highlightedLine)
                writer.writeString(RESPONSE_FIELDS[9], this@DictionaryWord.translationLine)
                writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField,
                this@DictionaryWord.songHits)
                writer.writeString(RESPONSE_FIELDS[11], this@DictionaryWord.videoID)
                writer.writeDouble(RESPONSE_FIELDS[12], this@DictionaryWord.subtitleStartTime)
                writer.writeDouble(RESPONSE_FIELDS[13], this@DictionaryWord.subtitleEndTime)
                writer.writeObject(RESPONSE_FIELDS[14], this@DictionaryWord.wordSearched.marshaller)
            }
    }

    /**
     * Compares every field, including the nested wordSearched, so two hits with the same id but
     * different lines are not equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DictionaryWord) return false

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
      if (subtitleStartTime.compareTo(other.subtitleStartTime) != 0) return false
      if (subtitleEndTime.compareTo(other.subtitleEndTime) != 0) return false
      if (wordSearched != other.wordSearched) return false

      return true
    }

    /**
     * Folds all fields in declaration order with the factor 31, matching the fields that equals
     * checks.
     */
    public override fun hashCode(): Int {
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

    public override fun toString(): String = "DictionaryWord(__typename=${__typename}, id=${id}, songID=${songID}, name=${name}, url=${url}, dns=${dns}, artist=${artist}, lyricLine=${lyricLine}, highlightedLine=${highlightedLine}, translationLine=${translationLine}, songHits=${songHits}, videoID=${videoID}, subtitleStartTime=${subtitleStartTime}, subtitleEndTime=${subtitleEndTime}, wordSearched=${wordSearched})"

    public companion object {
      /**
       * The array order fixes the indices that the marshaller and invoke use, so inserting a field
       * shifts every index after it in both places. Every field is declared non-null.
       */
      public val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
            null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forCustomType("songID", "songID", null, false, CustomType.UINT,
                null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("url", "url", null, false, null),
            ResponseField.forString("dns", "dns", null, false, null),
            ResponseField.forString("artist", "artist", null, false, null),
            ResponseField.forString("lyricLine", "lyricLine", null, false, null),
            ResponseField.forString("highlightedLine", "highlightedLine", null, false,
            null),
            ResponseField.forString("translationLine", "translationLine", null, false,
            null),
            ResponseField.forCustomType("songHits", "songHits", null, false, CustomType.UINT,
                null),
            ResponseField.forString("videoID", "videoID", null, false, null),
            ResponseField.forDouble("subtitleStartTime", "subtitleStartTime", null, false,
            null),
            ResponseField.forDouble("subtitleEndTime", "subtitleEndTime", null, false,
            null),
            ResponseField.forObject("wordSearched", "wordSearched", null, false, null)
      )

      /**
       * Reads every field in array order. Each !! turns a missing value into a
       * NullPointerException, which aborts the parsing of the whole list.
       */
      public operator fun invoke(reader: ResponseReader): DictionaryWord {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // The UINT adapter's output type is not fixed here, so the value is taken as Any, cast to
        // Number and narrowed with toInt(). A Long of 3000000000 would become -1294967296, and a
        // value that is not a Number throws ClassCastException.
        val songID = /* cast */ (reader.readCustomType<Any>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)!! as Number).toInt()
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val url = reader.readString(RESPONSE_FIELDS[4])!!
        val dns = reader.readString(RESPONSE_FIELDS[5])!!
        val artist = reader.readString(RESPONSE_FIELDS[6])!!
        val lyricLine = reader.readString(RESPONSE_FIELDS[7])!!
        val highlightedLine = reader.readString(RESPONSE_FIELDS[8])!!
        val translationLine = reader.readString(RESPONSE_FIELDS[9])!!
        // songHits goes through the same Number-to-Int narrowing as songID.
        val songHits = /* cast */ (reader.readCustomType<Any>(RESPONSE_FIELDS[10] as
            ResponseField.CustomTypeField)!! as Number).toInt()
        val videoID = reader.readString(RESPONSE_FIELDS[11])!!
        val subtitleStartTime = reader.readDouble(RESPONSE_FIELDS[12])!!
        val subtitleEndTime = reader.readDouble(RESPONSE_FIELDS[13])!!
        // The nested object is parsed by WordSearched's invoke and must be present.
        val wordSearched = reader.readObject<WordSearched>(RESPONSE_FIELDS[14]) {
                WordSearched(it)
            }!!

        return DictionaryWord(
          __typename = __typename ,
          id = id ,
          songID = songID ,
          name = name ,
          url = url ,
          dns = dns ,
          artist = artist ,
          lyricLine = lyricLine ,
          highlightedLine = highlightedLine ,
          translationLine = translationLine ,
          songHits = songHits ,
          videoID = videoID ,
          subtitleStartTime = subtitleStartTime ,
          subtitleEndTime = subtitleEndTime ,
          wordSearched = wordSearched
        )
      }
    }
  }

  /**
   * The word that a hit was found for, with its id, its slug and whether it has a subtitle.
   */
  public class WordSearched(
    public val __typename: String,
    public val id: Int,
    public val word: String,
    public val slug: String,
    public val hasSubtitle: Boolean
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, and id goes through writeCustom because it is
     * typed UINT.
     */
    public val marshaller: ResponseFieldMarshaller
        get() {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@WordSearched.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                this@WordSearched.id)
                writer.writeString(RESPONSE_FIELDS[2], this@WordSearched.word)
                writer.writeString(RESPONSE_FIELDS[3], this@WordSearched.slug)
                writer.writeBoolean(RESPONSE_FIELDS[4], this@WordSearched.hasSubtitle)
            }
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WordSearched) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (word != other.word) return false
      if (slug != other.slug) return false
      if (hasSubtitle != other.hasSubtitle) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + word.hashCode()
      result = 31 * result + slug.hashCode()
      // The Boolean contributes 1 or 0 directly, keeping the hash consistent with equals.
      result = 31 * result + if (hasSubtitle) 1 else 0
      return result
    }

    public override fun toString(): String = "WordSearched(__typename=${__typename}, id=${id}, word=${word}, slug=${slug}, hasSubtitle=${hasSubtitle})"

    public companion object {
      /**
       * The same index rule applies as for DictionaryWord: position 1 must stay the UINT id that
       * both the marshaller and invoke cast to CustomTypeField.
       */
      public val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
            null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.UINT, null),
            ResponseField.forString("word", "word", null, false, null),
            ResponseField.forString("slug", "slug", null, false, null),
            ResponseField.forBoolean("hasSubtitle", "hasSubtitle", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): WordSearched {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The id is narrowed to Int the same way as songID, so the same overflow and cast
        // behaviour applies.
        val id = /* cast */ (reader.readCustomType<Any>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!! as Number).toInt()
        val word = reader.readString(RESPONSE_FIELDS[2])!!
        val slug = reader.readString(RESPONSE_FIELDS[3])!!
        val hasSubtitle = reader.readBoolean(RESPONSE_FIELDS[4])!!

        return WordSearched(
          __typename = __typename ,
          id = id ,
          word = word ,
          slug = slug ,
          hasSubtitle = hasSubtitle
        )
      }
    }
  }

  public companion object {
    /**
     * The operation name sent with requests. It matches the query name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "DictionaryWord"
    }

    /**
     * Minified once, when the companion is initialized. ${'$'} puts a literal dollar sign into the
     * raw string, because a bare $ would start a Kotlin template. The selection set must list the
     * same fields as the RESPONSE_FIELDS arrays.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query DictionaryWord(${'$'}wordToSearch: String!, ${'$'}resultsLimit: Int!) {
            dictionaryWords(word: ${'$'}wordToSearch, limit: ${'$'}resultsLimit) {
              __typename
              id
              songID
              name
              url
              dns
              artist
              lyricLine
              highlightedLine
              translationLine
              songHits
              videoID
              subtitleStartTime
              subtitleEndTime
              wordSearched {
                __typename
                id
                word
                slug
                hasSubtitle
              }
            }
          }
          """.trimIndent()
        )
  }
}
