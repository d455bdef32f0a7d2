/*
 * Callback interface with one method that receives an AnalyticsEvent.
 */
package unnamed

interface OnChangeListener {
    fun onChanged(analyticsEvent: AnalyticsEvent)
}
