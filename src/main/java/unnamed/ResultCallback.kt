package unnamed

/** Interface definition for callbacks to be invoked when analytics event information is available. */
interface ResultCallback {

    /**
     * Receives each analytics event as it becomes available.
     */
    fun onEvent(analyticsEvent: AnalyticsEvent)
}
