package unnamed

interface SearchService {

    suspend fun isUpdateAvailable(): Boolean

    suspend fun isSynced() : Boolean

    @Throws(SearchRequestException::class, SearchDataException::class)
    suspend fun searchWords(wordToSearch: String, resultsLimit: Int) : List<WordSearchResult>

    @Throws(SearchRequestException::class, SearchDataException::class)
    suspend fun getRandomExercises(wordAmount: Int, songAmount: Int) : List<TopWordCardData>
}
