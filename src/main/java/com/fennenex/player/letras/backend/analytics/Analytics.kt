package com.fennenex.player.letras.backend.analytics

import unnamed.AnalyticsEvent

/** The main screen's entry to analytics: an event goes to the analytics services through AnalyticsMgr. */
object Analytics {
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) = AnalyticsMgr.sendEvent(event)
}
