package unnamed

/** The song-lessons showcase's category filter changed from one category to another. */
class FilterChangedEvent(oldFilterId: String, oldFilterName: String, newFilterId: String, newFilterName: String) :
    AnalyticsEvent(
        "icm_filter_changed",
        AnalyticsEvents("old_filter_id", ValueHolder5.StringHolder(oldFilterId)),
        AnalyticsEvents("old_filter_name", ValueHolder5.StringHolder(oldFilterName)),
        AnalyticsEvents("new_filter_id", ValueHolder5.StringHolder(newFilterId)),
        AnalyticsEvents("new_filter_name", ValueHolder5.StringHolder(newFilterName)),
    )
