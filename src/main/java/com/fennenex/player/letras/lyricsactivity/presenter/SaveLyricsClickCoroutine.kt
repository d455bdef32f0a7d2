/*
 * Handles the save lyrics click on the activity, then sends a button-click analytics event tagged
 * with the search-another-on-save-lyrics value.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon

import unnamed.AnalyticsEvents
import unnamed.TrackedEvent

internal suspend fun saveLyricsClick(activity: LyricsActivity) {
    activity.handleSaveLyricsClick()
    val event = AnalyticsEvents.ButtonClick(AnalyticsMgrCommon.Lyrics.SEARCH_ANOTHER_ON_SAVE_LYRICS_CLICKED.value)
    AnalyticsMgr.sendEvent(TrackedEvent(event))
}
