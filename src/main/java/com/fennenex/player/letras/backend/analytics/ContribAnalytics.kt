package com.fennenex.player.letras.backend.analytics

import unnamed.AnalyticsEvent
import unnamed.AnalyticsEvents

/**
 * Analytics of the subtitle contribution: what was sent, and a login that the user gave up on.
 */
object ContribAnalytics {
    fun sendContribVideoSubtitleEvent(event: AnalyticsMgrCommon.ContribVideoSubtitleEvent) {
        AnalyticsMgr.trackContribVideoSubtitle(event)
    }

    fun sendGaveUpOnLoginEvent() {
        AnalyticsMgr.sendEvent(GaveUpOnLoginEvent())
    }

    private class GaveUpOnLoginEvent :
        AnalyticsEvent("contrib_video_sub_gave_up_login", AnalyticsEvents.Screen("ContribVideoSubtitle"))
}
