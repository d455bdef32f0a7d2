package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DictionaryDataRepository : SearchService {

    /**
     * The answer comes straight from AppUpdateChecker and is not cached here.
     */
    override suspend fun isUpdateAvailable(): Boolean {
        return AppUpdateChecker.isUpdateAvailable()
    }

    override suspend fun isUserSubscribed(): Boolean {
        // Read through the cache, so a stored answer can be returned instead of a fresh one.
        val userSubscriptionData = withContext(Dispatchers.IO) {
            ApiServerClient.getWithCache(ModelFactory.createUserSubscription())
        }
        // Every error means "not subscribed". A Partial result still carries data, so its flag is
        // used, and a missing flag also counts as false.
        return when (userSubscriptionData) {
            is ApiResult2.Error.Network.Offline,
            is ApiResult2.Error.Network.ServerFailure,
            is ApiResult2.Error.Graphql.Empty -> false
            is ApiResult2.Error.Graphql.Partial -> userSubscriptionData.data.listAcademyPlans.infoLetrasAcademy?.canAccess
                ?: false
            is ApiResult2.Success -> userSubscriptionData.data.listAcademyPlans.infoLetrasAcademy?.canAccess
                ?: false
        }
    }

    /**
     * Offline raises NetworkException, and server or empty GraphQL failures raise ServerException.
     * A Partial result is kept, so callers may get fewer words than resultsLimit. No words gives
     * an empty list.
     */
    override suspend fun searchDictionaryWord(wordToSearch: String, resultsLimit: Int): List<SearchResult> {
        val results = withContext(Dispatchers.IO) {
            ApiServerClient.get(ModelFactory.createSearch(wordToSearch, resultsLimit))
        }
        val searchResults = mutableListOf<SearchResult>()
        when (results) {
            is ApiResult2.Success -> results.data.addSearchResults(searchResults)
            is ApiResult2.Error.Network.Offline -> throw NetworkException()
            is ApiResult2.Error.Network.ServerFailure -> throw ServerException()
            is ApiResult2.Error.Graphql.Empty -> throw ServerException()
            is ApiResult2.Error.Graphql.Partial -> results.data.addSearchResults(searchResults)
        }
        return searchResults
    }

    override suspend fun fetchTopDictionaryWords(
        wordAmount: Int,
        songAmount: Int
    ): List<TopWordCardData> {
        val result = withContext(Dispatchers.IO) {
            ApiServerClient.get(ModelFactory.createWordSongStats(wordAmount, songAmount))
        }
        // Same error rules as searchDictionaryWord. A Partial result is mapped like a success.
        return when (result) {
            is ApiResult2.Error.Network.Offline -> throw NetworkException()
            is ApiResult2.Error.Graphql.Empty,
            is ApiResult2.Error.Network.ServerFailure -> throw ServerException()
            is ApiResult2.Success -> result.data.mapTopWords()
            is ApiResult2.Error.Graphql.Partial -> result.data.mapTopWords()
        }
    }

    /**
     * Appends in server order. The arguments are positional, so they must follow the SearchResult
     * constructor order.
     */
    fun DictionaryWordQuery.Data.addSearchResults(searchResults: MutableList<SearchResult>) {
        dictionaryWords.forEach {
            searchResults.add(
                SearchResult(
                    it.lyricLine,
                    it.highlightedLine,
                    it.translationLine,
                    it.name,
                    it.artist,
                    it.id,
                    it.songID,
                    it.url,
                    it.dns,
                    it.videoID,
                    it.subtitleStartTime,
                    it.subtitleEndTime
                )
            )
        }
    }

    fun TopWordsQuery.Data.mapTopWords(): List<TopWordCardData> {
        with(this@DictionaryDataRepository) {
            val cardData = mutableListOf<TopWordCardData>()
            topWords.words.forEach {
                cardData.add(
                    TopWordCardData(
                        wordId = it.wordSearched.id,
                        highlightedLine = it.highlightedLine,
                        translationLine = it.translationLine,
                        wordSearched = it.name,
                        wordSongArtist = it.artist
                    )
                )
            }
            return cardData
        }
    }
}
