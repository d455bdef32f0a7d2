/*
 * Builds a flow that emits Loading, fetches items from the data source, keeps at most five, caches
 * them and emits Success. On a NetworkException or ServerException it reads the cache instead and
 * emits the matching WithData result if items are cached, or the matching Error if not; other
 * exceptions are not caught.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFirstFiveIcmThumbsUseCase(
    private val repository: SuspendDataSource,
    private val cacheRepository: CacheRepository,
) {
    operator fun invoke(): Flow<RequestResult<List<IcmItem>>> = flow {
        try {
            emit(RequestResult.Loading())

            val icmThumbs = repository.fetchIcmItems()
                .take(5)

            // The save comes before Success, so a later failed fetch can fall back to these same
            // items.
            cacheRepository.save(icmThumbs)

            emit(RequestResult.Success(icmThumbs))
        } catch (e: NetworkException) {
            val icmThumbs = cacheRepository.load()

            if (icmThumbs == null) {
                emit(RequestResult.Error.NoInternet())
            } else {
                emit(RequestResult.WithData.NoInternet(icmThumbs))
            }
        } catch (e: ServerException) {
            val icmThumbs = cacheRepository.load()

            if (icmThumbs == null) {
                emit(RequestResult.Error.Server())
            } else {
                emit(RequestResult.WithData.Server(icmThumbs))
            }
        }
    }

    companion object
}
