/*
 * Analytics page for the course home screen, tagged with the given course id.
 */
package unnamed

class AprendaCourseDestination(
    courseId: String,
) : AnalyticsPage(AnalyticsEvents.Screen("aprenda_course_home"), AnalyticsParam.IdParam("course_id", courseId))
