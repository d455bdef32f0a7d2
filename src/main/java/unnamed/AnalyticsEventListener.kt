/*
 * Forwards each analytics event it receives to AnalyticsMgr.sendEvent, unchanged.
 */
package unnamed

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr

class AnalyticsEventListener : Analytics {
    override fun onEvent(event: AnalyticsEvent) {
        AnalyticsMgr.sendEvent(event)
    }
}
