package unnamed

/**
 * Where the teachers screens send their analytics events; the app hands in AnalyticsEventTracker.
 */
interface Analytics2 {
    fun track(event: AnalyticsEvent)
}
