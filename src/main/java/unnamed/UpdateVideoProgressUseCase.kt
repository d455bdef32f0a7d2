/*
 * Reports a single video progress update as a cold flow that emits one Resource.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateVideoProgressUseCase(private val repository: LessonRepository) {
    operator fun invoke(courseId: Int, lessonId: Int, progressSeconds: Int): Flow<Resource<Unit>> = flow {
        // The repository call runs again on each collection, and exceptions other than the two
        // caught types propagate to the collector.
        try {
            repository.updateVideoProgress(lessonId, courseId, progressSeconds)
            emit(Resource.Success(Unit))
        } catch (e: NoConnectionException) {
            emit(Resource.Error.NoInternet())
        } catch (e: ServerException) {
            emit(Resource.Error.Server())
        }
    }
}
