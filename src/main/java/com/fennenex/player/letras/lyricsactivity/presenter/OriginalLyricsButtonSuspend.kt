/*
 * Shows the original lyrics through the activity, then reports the click to the analytics manager
 * as a lyrics feature event.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon

import unnamed.AnalyticsEvents
import unnamed.LyricsFeatureEvent

internal suspend fun originalLyricsButtonSuspend(activity: LyricsActivity) {
    activity.showOriginalLyrics()
    // The view switches before the event is built, and the named event is wrapped before sending.
    val analyticsEvent = AnalyticsEvents.NamedEvent(
        AnalyticsMgrCommon.Lyrics.ORIGINAL_LYRICS_BUTTON_CLICKED.value
    )
    val featureEvent = LyricsFeatureEvent(analyticsEvent)
    AnalyticsMgr.sendEvent(featureEvent)
}
