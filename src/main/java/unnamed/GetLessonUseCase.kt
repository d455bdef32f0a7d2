/*
 * Loads a single lesson as a flow of Resource states: Loading first, then Success when the
 * lesson's video URL looks playable, or otherwise an error state. Repository failures are reported
 * to the error callback before they are mapped to an error state.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLessonUseCase(
    private val repository: LessonRepository,
    private val nonFatalRepository: ErrorCallback
) {

    operator fun invoke(
        courseId: Int,
        unitId: Int,
        lessonId: Int
    ): Flow<Resource<LessonModel>> = flow {
        try {
            emit(Resource.Loading())
            val lessonModel: LessonModel = repository.getLessonDataByCourseId(lessonId, courseId, unitId)
            if (isSupportedVideoUrl(lessonModel.video.videoUrl)) {
                emit(Resource.Success(lessonModel))
            } else {
                // The lesson is still delivered, wrapped as an error, when the URL contains none
                // of the three markers.
                emit(Resource.Error.WithData(lessonModel))
            }
        } catch (noConnectionException: NoConnectionException) {
            nonFatalRepository.onError(noConnectionException)
            emit(Resource.Error.NoInternet())
        } catch (serverException: ServerException) {
            nonFatalRepository.onError(serverException)
            emit(Resource.Error.Server())
        } catch (exception: RequestException) {
            nonFatalRepository.onError(exception)
            emit(Resource.Error.Server())
        }
    }

    private fun isSupportedVideoUrl(videoUrl: String) = videoUrl.contains("vimeo") ||
            videoUrl.contains("m3u8") ||
            videoUrl.contains("youtube")
}
