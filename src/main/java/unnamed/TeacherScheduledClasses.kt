package unnamed

/**
 * The page view of the teachers' scheduled classes, screen name "teacher_scheduled_classes".
 */
class TeacherScheduledClasses : AnalyticsPage(AnalyticsEvents.Screen("teacher_scheduled_classes"))
