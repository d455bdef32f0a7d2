package unnamed

/** Reports the "aprenda_lesson" page, a course lesson. */
class AprendaLessonDestination(
    courseId: String,
    lessonId: String,
) : AnalyticsPage(AnalyticsEvents.Screen("aprenda_lesson"))
