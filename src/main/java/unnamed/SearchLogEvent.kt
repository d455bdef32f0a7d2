package unnamed

/** A search of the search screen, with the words typed. */
class SearchLogEvent(query: String) : AnalyticsEvent(
    "search",
    AnalyticsEvents.Screen("Search"),
    AnalyticsEvents("query", ValueHolder5.StringHolder(query))
)
