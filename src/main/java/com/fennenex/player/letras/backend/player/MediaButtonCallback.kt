/*
 * Forwards media session transport callbacks to the player facade of whatever service
 * PlayerMediaBridge holds at that moment, looking the facade up again on every callback. Play and
 * pause share one timestamp, so a second play or pause within 500 ms of the last one counts as a
 * double tap and skips to the next track instead.
 */
package com.fennenex.player.letras.backend.player

import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import java.util.concurrent.TimeUnit

class MediaButtonCallback : MediaSessionCompat.Callback() {
    /**
     * Time of the last handled play or pause, or 0 when there is none. It is reset to 0 after a
     * double tap so a third quick press counts as a fresh single press.
     */
    private var lastToggleTime = 0L

    companion object {
        private val SEEK_STEP_MS: Long = TimeUnit.SECONDS.toMillis(30)
        private const val TAG = "InputReceiverCallback"
    }

    /**
     * Example: pause at t=10 000 ms, then play at t=10 300 ms gives 300 < 500, so the play becomes
     * a skip. With lastToggleTime at 0 the difference is the whole clock value, so it is never
     * fast.
     */
    private val isFastDoubleTap get() = System.currentTimeMillis() - lastToggleTime < 500L

    /**
     * Null when the bridge has no service or the service has no facade, and then every callback
     * only logs.
     */
    private val currentFacade: PlayerFacade?
        get() = PlayerMediaBridge.getInstance().service?.playerFacade

    override fun onPlay() {
        // Double tap
        if (isFastDoubleTap) {
            onSkipToNext()
            lastToggleTime = 0L
            return
        }

        Log.i(TAG, "onPlay() called")
        currentFacade?.handlePlayClickAction()
        lastToggleTime = System.currentTimeMillis()
    }

    override fun onPause() {
        // Double tap
        if (isFastDoubleTap) {
            onSkipToNext()
            lastToggleTime = 0L
            return
        }

        Log.i(TAG, "onPause() called")
        currentFacade?.pausePlayback()
        lastToggleTime = System.currentTimeMillis()
    }

    override fun onStop() {
        Log.i(TAG, "onStop() called")
        currentFacade?.stopAndClearSong()
    }

    override fun onSkipToNext() {
        Log.i(TAG, "onSkipToNext() called")
        currentFacade?.handleForwardClickAction()
    }

    override fun onSkipToPrevious() {
        Log.i(TAG, "onSkipToPrevious() called")
        currentFacade?.handleBackwardClickAction()
    }

    override fun onFastForward() {
        Log.d(TAG, "onFastForward()")
        currentFacade?.seekForwardBy(SEEK_STEP_MS)
    }

    override fun onRewind() {
        Log.d(TAG, "onRewind()")
        currentFacade?.seekBackwardBy(SEEK_STEP_MS)
    }

    override fun onSeekTo(pos: Long) {
        Log.i(TAG, "onSeekTo($pos) called")
        currentFacade?.handleSeekClickAction(pos)
        super.onSeekTo(pos)
    }
}
