/*
 * Turns one repository lookup into a cold Flow that emits Loading and then either Success with the
 * lesson or an Error.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetIcmLessonByIdUseCase(
    private val repository: IcmLessonRepository
) {
    operator fun invoke(id: Int): Flow<Resource<IcmLessonModel>> {
        // Nothing runs until the flow is collected. Exceptions other than the three caught here
        // reach the collector.
        return flow {
            try {
                emit(Resource.Loading())

                val lesson = repository.getLesson(id)
                emit(Resource.Success(lesson))
            } catch (e: NoConnectionException) {
                emit(Resource.Error.NoInternet())
            } catch (e: ServerException) {
                emit(Resource.Error.Server())
            } catch (e: RequestException) {
                // This maps to the same Server error as ServerException, so collectors cannot tell
                // the two apart.
                emit(Resource.Error.Server())
            }
        }
    }
}
