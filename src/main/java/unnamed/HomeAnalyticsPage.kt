package unnamed

/** The page view of the Academy home. */
class HomeAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("AcademyHome"))
