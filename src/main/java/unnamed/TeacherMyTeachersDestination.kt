/*
 * An analytics page bound to the screen event named teacher_my_teachers.
 */
package unnamed

internal class TeacherMyTeachersDestination : AnalyticsPage(AnalyticsEvents.Screen("teacher_my_teachers"))
