package unnamed

interface WordListSource {
    suspend fun fetchWords(wordCount: Int): Result<List<String>>
}
