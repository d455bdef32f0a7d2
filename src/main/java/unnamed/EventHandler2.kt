/*
 * Single-method handler that receives each analytics event passed to it.
 */
package unnamed

interface EventHandler2 {
    fun handle(event: AnalyticsEvent)
}
