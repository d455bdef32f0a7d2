/*
 * Implements Analytics2 by passing each tracked event unchanged to AnalyticsMgr.sendEvent.
 */
package unnamed

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr

class AnalyticsEventTracker: Analytics2 {

    override fun track(event: AnalyticsEvent) {
        AnalyticsMgr.sendEvent(event)
    }

}
