package unnamed

/** The page of a lesson's exercise round (ExerciseActivity): its lesson and course. */
class LessonExerciseEvent(lessonId: String, courseId: String) : AnalyticsPage(
    AnalyticsEvents.Screen("aprenda_lesson_exercises"),
    AnalyticsParam.LessonId(lessonId),
    AnalyticsParam.IdParam("course_id", courseId),
)
