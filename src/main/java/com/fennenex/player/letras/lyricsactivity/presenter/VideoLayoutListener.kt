/*
 * Pauses the lyrics video player on the next global layout pass, removing itself first so that it
 * runs only once.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.view.ViewTreeObserver

class VideoLayoutListener(val activity: LyricsActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val videoView = activity.lyricsVideoView
        videoView.pausePlayer()
    }
}
