package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsFloatingFooterView
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivitySongController

import unnamed.SubtitlesManager

internal suspend fun songChangedSuspend(
    activity: LyricsActivity,
    songState: LyricsActivitySongController.ShowingState
) {
    // The save-lyrics footer is shown only when a song was chosen for the new one, whose lyrics it may keep. It is queued before the old lyrics
    // are cleared, so that it takes the place of a selection bar (which slides out first) instead of cutting short the
    // bar's own slide-out with its slide-in, which left the bar on screen.
    if (songState.song != null) {
        activity.getLyricsFloatingFooterView().enqueueFooterView(LyricsFloatingFooterView.FooterView.SAVE_LYRICS)
    }

    // The new song state is applied; the steps below act on the new song.
    activity.applySongChange(songState)
    activity.forwardHeaderUpdate()

    // Subtitles are turned off on every song change.
    SubtitlesManager.setSubtitlesActive(false)

    activity.getActionOverflowMenu()?.dismiss()

    activity.forwardLoadVideo()
}
