/*
 * Implements the search service against a remote query client, running each request on the IO
 * dispatcher and then mapping its ApiResult2 outcome. The access check turns every failure into
 * false. Word search and exercise loading throw a connection exception when offline and a server
 * exception on a server failure or an empty response. Partial responses are treated like
 * successes, and their data is converted by the two extension functions at the end into flat
 * result lists.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.talmeto.dictionary.data.NoConnectionException as NetworkException
import com.talmeto.dictionary.data.ServerErrorException as ServerException

class DictionaryDataRepository : SearchService {

    override suspend fun isUpdateAvailable(): Boolean {
        return AppUpdateChecker.isUpdateAvailable()
    }

    override suspend fun isSynced(): Boolean {
        // Unlike the other two calls, this one goes through the client's cached fetch.
        val userSubscriptionData = withContext(Dispatchers.IO) {
            ApiServerClient.getWithCache(ModelFactory.createSubscriptionDataQuery())
        }
        // A partial response still grants access when its data reports it; a missing plan info or
        // a null canAccess falls back to false.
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

    override suspend fun searchWords(wordToSearch: String, resultsLimit: Int): List<DictionaryResult> {
        val results = withContext(Dispatchers.IO) {
            ApiServerClient.get(ModelFactory.createSearch(wordToSearch, resultsLimit))
        }
        val searchResults = mutableListOf<DictionaryResult>()
        // An empty response throws the same ServerException as a server failure, so callers cannot
        // tell them apart; partial data is still appended.
        when (results) {
            is ApiResult2.Success -> results.data.addSearchResults(searchResults)
            is ApiResult2.Error.Network.Offline -> throw NetworkException()
            is ApiResult2.Error.Network.ServerFailure -> throw ServerException()
            is ApiResult2.Error.Graphql.Empty -> throw ServerException()
            is ApiResult2.Error.Graphql.Partial -> results.data.addSearchResults(searchResults)
        }
        return searchResults
    }

    override suspend fun getRandomExercises(
        wordAmount: Int,
        songAmount: Int
    ): List<TopWordCardData> {
        val result = withContext(Dispatchers.IO) {
            ApiServerClient.get(ModelFactory.createWordSongStats(wordAmount, songAmount))
        }
        // Used as an expression, so this when must cover every result case; only Offline maps to
        // NetworkException.
        return when (result) {
            is ApiResult2.Error.Network.Offline -> throw NetworkException()
            is ApiResult2.Error.Graphql.Empty,
            is ApiResult2.Error.Network.ServerFailure -> throw ServerException()
            is ApiResult2.Success -> result.data.mapTopWords()
            is ApiResult2.Error.Graphql.Partial -> result.data.mapTopWords()
        }
    }

    /**
     * Appends one DictionaryResult per dictionary word in response order, passing twelve fields
     * positionally, so their order must match the DictionaryResult constructor.
     */
    fun DictionaryWordQuery.Data.addSearchResults(searchResults: MutableList<DictionaryResult>) {
        dictionaryWords.forEach {
            searchResults.add(
                DictionaryResult(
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

    /**
     * Builds one card per line of topWords in response order, taking the word from each line's
     * nested wordSearched entry.
     */
    fun TopWordsQuery.Data.mapTopWords(): List<TopWordCardData> {
        with(this@DictionaryDataRepository) {
            val cardData = mutableListOf<TopWordCardData>()
            topWords.lines.forEach {
                cardData.add(
                    TopWordCardData(
                        word = it.wordSearched.word,
                        highlightedLine = it.highlightedLine,
                        translationLine = it.translationLine,
                        song = it.name,
                        artist = it.artist
                    )
                )
            }
            return cardData
        }
    }
}
