package unnamed

/** A dictionary search started from the Academy home. */
class SearchEvent(query: String) : AnalyticsEvent(
    "academy_home_search",
    AnalyticsEvents.Screen("AcademyHome"),
    AnalyticsEvents("query", ValueHolder5.StringHolder(query))
)
