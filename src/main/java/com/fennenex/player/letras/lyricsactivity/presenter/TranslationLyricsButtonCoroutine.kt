/*
 * Handles a tap on the translation lyrics button, then sends an analytics event that records the
 * button click.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.view.View
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import unnamed.AnalyticsEvents
import unnamed.LyricsFeatureEvent

suspend fun LyricsActivity.translationLyricsButtonCoroutine(view: View) {
    handleTranslationLyricsButtonClick(view)
    // The event is built only after the click handler returns, so an exception in the handler
    // means no event is sent.
    val data = AnalyticsEvents.Generic(AnalyticsMgrCommon.Lyrics.TRANSLATION_LYRICS_BUTTON_CLICKED.value)
    AnalyticsMgr.sendEvent(LyricsFeatureEvent(data))
}
