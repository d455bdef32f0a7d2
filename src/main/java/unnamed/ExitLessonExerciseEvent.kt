package unnamed

import unnamed.EventParam.ExercisesIdParam
import unnamed.EventParam.StringParam
import unnamed.EventParam.TextParam

/**
 * The lesson id is sent as a TextParam, while the course id uses a StringParam.
 */
class ExitLessonExerciseEvent(exercisesId: String, courseId: String, lessonId: String) :
    AnalyticsEvent(
        name = "exit_aprenda_lesson_exercise",
        ExercisesIdParam(exercisesId),
        StringParam("course_id", courseId),
        TextParam("lesson_id", lessonId)
    )
