/*
 * An immutable lesson record that pairs a song and its artist with the lesson video, an optional
 * teacher and the viewing progress.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.icmlesson.domain.models.IcmLessonVideoModel

data class IcmLessonModel(
    val lessonId: Int,
    val artistName: String,
    val songName: String,
    val teacher: TeacherModel3?,
    val video: IcmLessonVideoModel,
    val watched: Boolean,
    val percentageWatched: Float
)
