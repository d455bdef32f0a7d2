package unnamed

/**
 * Called with the AnalyticsEvent when a change is reported.
 */
internal interface OnChangeListener {
    fun onChanged(analyticsEvent: AnalyticsEvent)
}
