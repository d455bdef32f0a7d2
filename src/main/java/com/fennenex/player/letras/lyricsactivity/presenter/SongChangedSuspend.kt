package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsFloatingFooterView
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivitySongController

import unnamed.SubtitlesManager

internal suspend fun songChangedSuspend(
    activity: LyricsActivity,
    songState: LyricsActivitySongController.ShowingState
) {
    // The new song state is applied first; the steps below act on the new song.
    activity.applySongChange(songState)
    activity.forwardHeaderUpdate()

    // Subtitles are turned off on every song change.
    SubtitlesManager.setSubtitlesActive(false)

    activity.getActionOverflowMenu()?.dismiss()

    // The save-lyrics footer is shown only when the new song has no saved lyrics.
    if (songState.savedLyrics == null) {
        activity.getLyricsFloatingFooterView().enqueueFooterView(LyricsFloatingFooterView.FooterView.SAVE_LYRICS)
    }

    activity.forwardLoadVideo()
}
