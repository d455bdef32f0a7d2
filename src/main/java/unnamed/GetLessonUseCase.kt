package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLessonUseCase(
    private val repository: LessonRepository,
    private val nonFatalRepository: NonFatalRepository
) {

    operator fun invoke(
        courseId: Int,
        unitId: Int,
        lessonId: Int
    ): Flow<Resource<LessonModel>> = flow {
        try {
            // Loading is emitted before the repository call, so collectors see it even when the
            // request then fails.
            emit(Resource.Loading())
            // Exceptions other than the three caught below reach the collector without being
            // logged.
            val lessonModel: LessonModel = repository.getLesson(courseId, unitId, lessonId)
            if (isSupportedVideoUrl(lessonModel.video.videoUrl)) {
                emit(Resource.Success(lessonModel))
            } else {
                emit(Resource.Error.UnsupportedVideo(lesson = lessonModel))
            }
        } catch (noConnectionException: NoConnectionException) {
            nonFatalRepository.log(noConnectionException)
            emit(Resource.Error.NoConnection())
        } catch (serverException: ServerException) {
            nonFatalRepository.log(serverException)
            emit(Resource.Error.Unknown())
        } catch (exception: RequestException) {
            nonFatalRepository.log(exception)
            emit(Resource.Error.Unknown())
        }
    }

    private fun isSupportedVideoUrl(videoUrl: String) = videoUrl.contains("vimeo") ||
            videoUrl.contains("m3u8") ||
            videoUrl.contains("youtube")
}
