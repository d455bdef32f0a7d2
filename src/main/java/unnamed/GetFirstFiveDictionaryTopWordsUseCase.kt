package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFirstFiveDictionaryTopWordsUseCase(
    private val repository: SuspendDataSource,
    private val cacheRepository: CacheRepository
) {
    operator fun invoke(): Flow<RequestResult<List<String>>> = flow {
        try {
            // Loading is always emitted before any result.
            emit(RequestResult.Loading())

            val topWords = repository.getTopWords(5)
            // The cache is saved before Success, so a later failure can fall back to these words.
            cacheRepository.save(topWords)

            emit(RequestResult.Success(topWords))
        } catch (exception: NetworkException) {
            val cachedTopWords = cacheRepository.getWords()
            if (cachedTopWords != null) {
                emit(RequestResult.Cached.Network(cachedTopWords))
            } else {
                emit(RequestResult.Error.Network())
            }
        } catch (exception: UnknownException) {
            val cachedTopWords = cacheRepository.getWords()
            if (cachedTopWords != null) {
                emit(RequestResult.Cached.Unknown(cachedTopWords))
            } else {
                emit(RequestResult.Error.Unknown())
            }
        }

    }

    companion object
}
