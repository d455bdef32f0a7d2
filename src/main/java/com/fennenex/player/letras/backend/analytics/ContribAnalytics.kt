package com.fennenex.player.letras.backend.analytics

import unnamed.AnalyticsEvent
import unnamed.AnalyticsEvents

/**
 * Analytics of the subtitle contribution: what was sent, a subtitle sent twice, and a login that
 * the user gave up on.
 */
object ContribAnalytics {
    fun sendContribVideoSubtitleEvent(event: AnalyticsMgrCommon.ContribVideoSubtitleEvent) {
        AnalyticsMgr.trackContribVideoSubtitle(event)
    }

    fun sendGaveUpOnLoginEvent() {
        AnalyticsMgr.sendEvent(GaveUpOnLoginEvent())
    }

    fun sendSubtitleAlreadySentEvent() {
        AnalyticsMgr.sendEvent(SubtitleAlreadySentEvent())
    }

    private class SubtitleAlreadySentEvent :
        AnalyticsEvent("contrib_video_sub_already_sent", AnalyticsEvents.Screen("ContribVideoSubtitle"))

    private class GaveUpOnLoginEvent :
        AnalyticsEvent("contrib_video_sub_gave_up_login", AnalyticsEvents.Screen("ContribVideoSubtitle"))
}
