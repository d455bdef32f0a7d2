package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateVideoProgressUseCase(private val repository: LessonRepository) {
    operator fun invoke(courseId: Int, lessonId: Int, progressSeconds: Int): Flow<Resource<Unit>> = flow {
        // Only NoConnectionException and ServerException become failures. Any other exception
        // propagates to the collector.
        try {
            repository.updateVideoProgress(courseId, lessonId, progressSeconds)
            emit(Resource.Success(Unit))
        } catch (e: NoConnectionException) {
            emit(Resource.Failure.NoConnection())
        } catch (e: ServerException) {
            emit(Resource.Failure.Server())
        }
    }
}
