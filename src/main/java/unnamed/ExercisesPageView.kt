package unnamed

/** The page of a round's result (ExercisesFinishedFragment): its lesson, course, and how many exercises were right. */
class ExercisesPageView(lessonId: String, courseId: String, numberExercises: String, numberCorrects: String) : AnalyticsPage(
    AnalyticsEvents.Screen("aprenda_lesson_exercises_result"),
    AnalyticsParam.LessonId(lessonId),
    AnalyticsParam.IdParam("course_id", courseId),
    AnalyticsParam.NameParam("number_exercises", numberExercises),
    AnalyticsParam.NameParam("number_corrects", numberCorrects),
)
