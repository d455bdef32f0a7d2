package unnamed

/** A lesson's exercises opened: the exercise group, its course and its lesson. */
class ExercisesEvent(exercisesId: String, courseId: String, lessonId: String) : AnalyticsEvent(
    "interact_aprenda_lesson_exercises",
    AnalyticsParam.IdParam("exercises_id", exercisesId),
    AnalyticsParam.IdParam("course_id", courseId),
    AnalyticsParam.LessonId(lessonId),
)
