package unnamed

/**
 * Where the academy screens send their analytics events; the app hands in AnalyticsEventListener.
 */
interface Analytics {
    fun onEvent(event: AnalyticsEvent)
}
