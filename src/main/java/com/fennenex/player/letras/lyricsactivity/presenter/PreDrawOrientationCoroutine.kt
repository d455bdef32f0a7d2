package com.fennenex.player.letras.lyricsactivity.presenter

import android.view.View

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.lyricsactivity.entity.PageMode

internal suspend fun preDrawOrientation(activity: LyricsActivity, facade: PlayerFacade?) {

    if (activity.pageMode == PageMode.LYRICS) {
        // Keep the lyrics view state across the page mode refresh
        val saveLyricsState = if (activity.landscapeLyricsView.visibility == View.VISIBLE) {
            activity.landscapeLyricsView.getState()
        } else {
            activity.lyricsPagerView.state
        }
        activity.forwardPageMode(PageMode.LYRICS, activity.lyricsSongState)
        // Visibility is read again after the refresh, so the state goes to whichever view is now
        // shown.
        if (activity.landscapeLyricsView.visibility == View.VISIBLE) {
            activity.landscapeLyricsView.restoreState(activity, saveLyricsState)
        } else {
            activity.lyricsPagerView.restoreState(activity, saveLyricsState)
        }
    }

    activity.setHeaderOffset(0f)

    // A null facade counts as not being in YouTube mode.
    val isInYoutubeMode = facade?.playerMode?.isYoutubeMode == true

    if (isInYoutubeMode) {
        // In landscape the subtitles stay hidden; in portrait they are shown again below.
        if (!activity.isPortrait) {
            activity.forwardSubtitleVisibility(false)
        }
        activity.lyricsVideoView.resetAndOpen(false)
        activity.lyricsVideoView.hidePlayer()
    }

    // Portrait resets the scroll, while landscape resets the meaning and stops the header
    // animation.
    if (activity.isPortrait) {
        activity.forwardResetScroll()
        activity.forwardSubtitleVisibility(true)
        AnalyticsMgr.trackLyrics(AnalyticsMgrCommon.Lyrics.ORIENTATION_PORTRAIT)
    } else {
        activity.forwardResetMeaning()
        activity.forwardAnimateHeader(false)
        AnalyticsMgr.trackLyrics(AnalyticsMgrCommon.Lyrics.ORIENTATION_LANDSCAPE)
    }
}
