package unnamed

/**
 * Leaving a lesson's exercise round: the exercise group, its course and its lesson.
 */
class ExitLessonExerciseEvent(exercisesId: String, courseId: String, lessonId: String) :
    AnalyticsEvent(
        "exit_aprenda_lesson_exercise",
        AnalyticsParam.IdParam("exercises_id", exercisesId),
        AnalyticsParam.IdParam("course_id", courseId),
        AnalyticsParam.LessonId(lessonId)
    )
