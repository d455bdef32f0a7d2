/*
 * Builds a cold flow that emits Loading, then fetches the top five words and caches them before
 * emitting Success. On NetworkException or UnknownException it falls back to the cached words,
 * marked by the error kind, or emits a matching Error when no cache exists. Any other exception
 * ends the flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFirstFiveDictionaryTopWordsUseCase(
    private val repository: SuspendDataSource,
    private val cacheRepository: CacheRepository
) {
    operator fun invoke(): Flow<RequestResult<List<String>>> = flow {
        try {
            emit(RequestResult.Loading())

            val topWords = repository.fetchWords(5)
            // Saving before emitting Success keeps the cache no older than the last successful
            // fetch.
            cacheRepository.save(topWords)

            emit(RequestResult.Success(topWords))
        } catch (exception: NetworkException) {
            val cachedTopWords = cacheRepository.getWords()
            // Only a null cache counts as missing; a cached empty list is still emitted as data.
            if (cachedTopWords != null) {
                emit(RequestResult.WithData.NoInternet(cachedTopWords))
            } else {
                emit(RequestResult.Error.NoInternet())
            }
        } catch (exception: UnknownException) {
            val cachedTopWords = cacheRepository.getWords()
            if (cachedTopWords != null) {
                emit(RequestResult.WithData.Server(cachedTopWords))
            } else {
                emit(RequestResult.Error.Server())
            }
        }

    }

    companion object
}
