package unnamed

/** The search screen shown (when it was not opened to identify a song). */
class SearchScreenEvent : AnalyticsPage(AnalyticsEvents.Screen("Search"))
