package unnamed

import com.talmeto.cursosacademy.lesson.icmlesson.data.dtos.Progress

/** A song lesson by its id or its artist's and song's slugs, and the progress of its video. */
interface IcmLessonRepository {
    suspend fun getLesson(id: Int): IcmLessonModel

    suspend fun getIcmLessonBySlugs(artistSlug: String, songSlug: String): IcmLessonModel?

    suspend fun updateProgress(songLessonId: Int, progress: Progress)
}
