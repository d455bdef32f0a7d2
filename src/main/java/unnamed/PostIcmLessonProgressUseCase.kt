package unnamed

import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.Progress

/** Sends how much of a song lesson's video was watched, and whether it counts as watched. */
class PostIcmLessonProgressUseCase(private val repository: IcmLessonRepository) {
    suspend operator fun invoke(lessonId: Int, percentageWatched: Float, watched: Boolean) {
        try {
            repository.updateProgress(lessonId, Progress(watched, percentageWatched))
        } catch (e: NoConnectionException) {
            // Progress is sent again with the next position.
        } catch (e: ServerException) {
        }
    }
}
