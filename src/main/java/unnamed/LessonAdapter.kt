/*
 * Maps the courses API DTOs for one lesson (course, section, module, teacher, video part, optional
 * exercise part and progress) into a LessonModel. It also builds a progress request body and turns
 * a module list into ordered published section ids. No state is kept between calls.
 */
package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.VideoProgressBody
import com.talmeto.cursosacademy.backend.dtos.Course
import com.talmeto.cursosacademy.backend.dtos.GroupProgress
import com.talmeto.cursosacademy.backend.dtos.LessonsProgress
import com.talmeto.cursosacademy.backend.dtos.Module
import com.talmeto.cursosacademy.backend.dtos.Part
import com.talmeto.cursosacademy.backend.dtos.Section
import com.talmeto.cursosacademy.backend.dtos.Teacher
import com.talmeto.cursosacademy.lesson.courselesson.core.StudyAidType
import com.talmeto.cursosacademy.lesson.courselesson.domain.models.LessonVideoModel

/** Turns the courses REST answers into the lesson's models, and a video's progress into its request body. */
class LessonAdapter {

    fun toLessonData(
        cookie: String?,
        course: Course,
        section: Section,
        module: Module,
        teacher: Teacher,
        video: Part,
        exercise: Part?,
        lessonProgress: LessonsProgress?,
        sectionProgress: GroupProgress?,
    ): LessonModel {
        // The video counts as watched only when the lesson status equals STATUS_FINISHED, and null
        // progress means not watched. The duration is taken as seconds, so 95 gives 95000 millis.
        val lessonVideo = LessonVideoModel(
            courseId = course.id,
            moduleId = module.id,
            sectionId = section.id,
            videoId = video.id,
            hasFinishedWatchingVideo = lessonProgress?.status == LessonsProgress.STATUS_FINISHED,
            title = section.name,
            description = module.name,
            videoUrl = video.video.url,
            thumbUrl = video.video.thumbs.largeImageUrl,
            signedCookieAuth = cookie,
            videoDurationInSeconds = video.video.duration,
            videoDurationInMillis = video.video.duration * 1000,
        )
        // Without an exercise part the lesson has no exercise model. Totals come from section
        // progress when it exists. Otherwise the total is the sum of the section's per-type counts
        // (3 and 2 give 5), and correct answers start at zero.
        val exercises = exercise?.let {
            LessonExerciseModel(
                id = it.id,
                totalExercise = sectionProgress?.totalExercises() ?: section.totalExercises.values.sum(),
                totalCorrectAnswers = sectionProgress?.totalCorrectAnswers() ?: 0,
                totalExercisesByType = section.totalExercises,
            )
        }
        // The description prefers the section label over the module name, and the locale prefers
        // course.locale over course.language.
        return LessonModel(
            title = section.name,
            description = section.label ?: module.name,
            exercises = exercises,
            teacher = TeacherModel2(teacher.name, teacher.language, teacher.description, teacher.image),
            video = lessonVideo,
            studyAids = section.studyAid.map { StudyAid(it.name, toStudyAidType(it.type), it.url) },
            extraVideos = section.extraVideos,
            locale = course.locale ?: course.language,
        )
    }

    /**
     * Compares the type case-insensitively with each StudyAidType name, and an unmatched string
     * becomes UNKNOWN.
     */
    private fun toStudyAidType(type: String) =
        StudyAidType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: StudyAidType.UNKNOWN

    fun toProgressBody(videoId: Int, progressStatus: Int) = VideoProgressBody(videoId, progressStatus)

    /**
     * Modules are sorted by position. Each module keeps only the ids of sections whose status is
     * PUBLISHED_STATUS, in their given order, and a module with none published still appears with
     * an empty list.
     */
    fun toModules(modules: List<Module>) = LessonModules(
        modules.sortedBy { it.position }.map { module ->
            LessonModules.Module(module.id, module.sections.filter { it.publishStatus == Section.PUBLISHED_STATUS }.map { it.id })
        }
    )
}
