/*
 * Returns a cold flow that emits Loading, then fetches the lesson by artist and song slug and
 * emits Success, which may wrap null. A missing connection maps to NoInternet, and both server and
 * API exceptions map to Server. Any other exception reaches the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetIcmLessonBySlugsUseCase(
    private val repository: IcmLessonRepository,
) {

    operator fun invoke(
        artistSlug: String,
        songSlug: String
    ): Flow<Resource<IcmLessonModel>> = flow {
        try {

            emit(Resource.Loading())
            val onlineIcmLessonBySlugs: IcmLessonModel? =
                repository.getIcmLessonBySlugs(artistSlug, songSlug)

            emit(
                Resource.Success(
                    onlineIcmLessonBySlugs
                )
            )
        } catch (e: NoConnectionException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        } catch (e: ApiException) {
            emit(Resource.Error.Server())
        }
    }
}
