package unnamed

class DictionaryApiImpl(
    private val apiRequest: WordListSource
) : WordSplitter {

    override suspend fun getTopWords(maxItemsToGet: Int): List<String> = withContext(Dispatchers.Main) {
        // getOrThrow rethrows a failed fetch as this suspend call's exception.
        apiRequest.fetchWords(maxItemsToGet).getOrThrow()
    }
}
