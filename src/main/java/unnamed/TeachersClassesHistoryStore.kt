package unnamed

/** The page view of the teachers' class history. */
class TeachersClassesHistoryStore : AnalyticsPage(AnalyticsEvents.Screen("teachers_classes_history"))
