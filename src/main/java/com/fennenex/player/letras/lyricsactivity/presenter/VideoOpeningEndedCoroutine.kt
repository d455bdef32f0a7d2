/*
 * Finishes the video opening by playing the video per the autoplay setting, reporting page 4,
 * restoring header touch handling and fading in the shadow.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.view.View

suspend fun LyricsActivity.videoOpeningEndedCoroutine() {
    lyricsVideoView.playVideo(isVideoAutoPlayEnabled)
    forwardPageChanged(4)

    val headerView = lyricsHeaderView
    headerView.hideVideoThumbArea()
    headerView.setOnTouchListener(headerTouchListener)
    val shadow = lyricsVideoViewShadow
    shadow.visibility = View.VISIBLE
    // Alpha starts at 0 so that the 250 ms animation fades the shadow in from fully transparent.
    shadow.alpha = 0f
    shadow.animate().alpha(1f).setDuration(250).setListener(null).start()
    lyricsVideoView.visibility = View.VISIBLE
}
