package unnamed

/**
 * Reports the "aprenda_course_home" page, with the course id as the second analytics value.
 */
class AprendaCourseDestination(
    courseId: String,
) : BaseSearchItem(AnalyticsEvents.Page("aprenda_course_home"), AnalyticsEvents.Course(courseId))
