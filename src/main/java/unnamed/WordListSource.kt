/*
 * An asynchronous word source that takes a requested count and returns success or failure as a
 * Result.
 */
package unnamed

interface WordListSource {
    suspend fun fetchWords(wordCount: Int): kotlin.Result<List<String>>
}
