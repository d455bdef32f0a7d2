/*
 * Immutable lesson data: text, optional exercises and teacher, the main video, study aids, extra
 * videos and the lesson's locale.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.courselesson.domain.models.LessonVideoModel
import com.talmeto.cursosacademy.backend.dtos.ExtraVideo

data class LessonModel(
    val title: String,
    val description: String,
    val exercises: LessonExerciseModel?,
    val teacher: TeacherModel2?,
    val video: LessonVideoModel,
    val studyAids: List<StudyAid>,
    val extraVideos: List<ExtraVideo>,
    val locale: String,
)
