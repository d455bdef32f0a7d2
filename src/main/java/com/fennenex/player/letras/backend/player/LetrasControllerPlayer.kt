/*
 * Mirrors another app's media session through a LetrasMediaController and exposes it as a Player.
 * The inner ControllerListener receives session updates and records the current and previous song.
 * It tells songListener about switches, clears and updates, and it marks playing or paused only
 * when the controller's playing flag differs from wasPlaying. Commands check
 * Settings.isDeviceRestricted() and go through runSafely, which drops the controller on a
 * SecurityException. Java monitors are reentrant, so a thread already holding lock can take it
 * again, as pause does when it calls isControllerPlaying.
 */
package com.fennenex.player.letras.backend.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fennenex.player.letras.backend.LetrasMediaController
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.media.BaseSong
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import unnamed.LyricsMedia
import unnamed.PermissionHelper
import unnamed.logWithTag

/**
 * LetrasControllerPlayer
 * Wrapper to control external players through a [LetrasMediaController]
 */
class LetrasControllerPlayer : Player() {

    private var mediaController: LetrasMediaController? = null
    var songListener: Listener? = null
        private set
    var previousSong: BaseSong? = null
        private set
    /**
     * Every assignment, even of the same value, shifts the old value into previousSong.
     */
    override var currentSong: BaseSong? = null
        set(value) {
            logWithTag(TAG, "SongChanged from $field to $value")
            previousSong = field
            field = value
        }

    // main application thread handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // LetrasMediaController callback forwarding session updates to our listener
    private val controllerListener = ControllerListener()

    /**
     * Special listener to track playback
     */
    private inner class ControllerListener : LetrasMediaController.MediaCallback {

        override fun onMediaChanged(media: LyricsMedia?) {

            synchronized(lock) {

                // A null media clears the song and returns before the playing-state check, so
                // wasPlaying keeps its old value.
                if (media == null) {
                    currentSong = null
                    songListener?.onSongCleared()
                    return
                }

                // The check uses equals. A new media is stamped with the current time and becomes
                // currentSong; an equal one only refreshes the stored song's duration, title and
                // photo.
                if (media != currentSong) {
                    media.setLastUpdated(Date().time)
                    currentSong = media
                    // The posted call uses previousSong and currentSong as captured when it is
                    // posted.
                    val previous = previousSong
                    val next = currentSong
                    // Only the switch callback is posted to the main thread. onSongCleared and
                    // onPlaybackUpdated run on the caller's thread while lock is held.
                    mainHandler.post { songListener?.onSongSwitched(previous, next) }
                } else {
                    currentSong?.apply {
                        duration = media.duration
                        setTitle(media.getTitle())
                        setPhoto(media.getPhoto())
                    }
                    songListener?.onPlaybackUpdated()
                }

                // A mark is made only on a change. If the controller was playing at the previous
                // callback and still is, nothing is marked.
                if (isControllerPlaying() != wasPlaying) {
                    if (isControllerPlaying()) {
                        markPlaying()
                    } else {
                        markPaused()
                    }
                }

                wasPlaying = isControllerPlaying()

            }

        }

    }

    // Our listener (for which getter and setter are custom)
    interface Listener {

        // Called when song updated
        fun onSongSwitched(previousSong: BaseSong?, nextSong: BaseSong?)

        // Called when song cleared
        fun onSongCleared()

        // Called when playback is updated
        fun onPlaybackUpdated()

    }

    private val lock = ReentrantLock()
    private var wasPlaying = false

    fun setListener(listener: Listener?) {

        synchronized(lock) {

            // A listener is kept only while the restricted setting is on, and otherwise any
            // listener is dropped. Once the listener is stored, the controller is asked to refresh
            // its sessions.
            if (Settings.isDeviceRestricted()) {
                this.songListener = listener
                runSafely {
                    mediaController?.refreshSessions()
                }
            } else {
                this.songListener = null
            }
        }

    }

    /**
     * Public setter so we can track project changes
     */
    fun setController(controller: LetrasMediaController?) {
        val oldController = this.mediaController
        this.mediaController = controller
        logWithTag(TAG, "mediaController changed from $oldController to $controller")
    }

    // Taken from the controller if present
    override val position: Int
        get() = mediaController?.position?.toInt() ?: 0

    // Always reports 100
    override val duration: Int
        get() = 100

    // Taken from the current song's duration
    override val totalDuration: Long
        get() = currentSong?.duration?.toLong() ?: 0

    /**
     * Reports the session's duration.
     */
    override val bufferedPosition: Long
        get() = mediaController?.duration ?: 0

    override val isReady: Boolean
        get() = false

    override fun startPlayback(context: Context, playerMode: PlayerFacade.PlayerMode, song: BaseSong, playNow: Boolean) {
        // Intentionally empty
    }

    /**
     * The position comes from the controller and the duration from the current song. Example with
     * position 1000 and totalDuration 4000: a skip of 5000 seeks to 4000 and returns false, -2000
     * seeks to 0 and returns false, and 2000 seeks to 3000 and returns true.
     */
    override fun seekBy(skipAmountMs: Long): Boolean {

        val currentPosition = position.toLong()
        val duration = totalDuration

        return if ((currentPosition + skipAmountMs) >= duration) {
            runSafely { seekTo(duration) }
            false
        } else if ((currentPosition + skipAmountMs) <= 0) {
            runSafely { seekTo(0) }
            false
        } else {
            runSafely { seekTo((currentPosition + skipAmountMs)) }
            true
        }
    }

    override fun handleError(errorType: PlayerErrorType) {

    }

    // Pause media controller
    // Generally isLooping is used to determine if media is playing or not
    override fun pause() {
        synchronized(lock) {
            // The toggle is sent only while isControllerPlaying() is true, and markPaused follows
            // only when togglePlayPause returns true; resume below mirrors this for the
            // not-playing case.
            if (Settings.isDeviceRestricted() && isControllerPlaying()) {
                runSafely { if (mediaController?.togglePlayPause() == true) markPaused() }
            }
        }
    }

    // Play media controller
    override fun resume() {
        synchronized(lock) {
            if (Settings.isDeviceRestricted() && !isControllerPlaying()) {
                runSafely { if (mediaController?.togglePlayPause() == true) markPlaying() }
            }
        }
    }

    // Sets the controlled session's volume to [fraction] of its maximum
    override fun setVolume(fraction: Double) {
        synchronized(lock) {
            if (Settings.isDeviceRestricted()) {
                runSafely { mediaController?.setVolume(fraction) }
            }
        }
    }

    // Seeks the controlled session to [position]
    override fun seekTo(position: Long) {
        synchronized(lock) {
            if (Settings.isDeviceRestricted()) {
                runSafely { mediaController?.seekTo(position) }
            }
        }
    }

    // No-op
    override fun stop() {}

    /**
     * Skips the controlled session to the previous track
     */
    fun stopPlayback() {
        synchronized(lock) {
            if (Settings.isDeviceRestricted()) {
                runSafely { mediaController?.skipToPrevious() }
            }
        }
    }

    /**
     * Skips the controlled session to the next track
     */
    fun stopController() {
        synchronized(lock) {
            if (Settings.isDeviceRestricted()) {
                runSafely { mediaController?.skipToNext() }
            }
        }
    }

    fun createController(context: Context) {
        synchronized(lock) {
            // A controller is created only when none exists, the restricted setting is on and
            // notification-listener access is granted. releaseController still runs first, which
            // reports null media and clears currentSong. If construction or connect throws a
            // SecurityException, runSafely releases again and setController is never reached.
            if (!hasController() && Settings.isDeviceRestricted() && PermissionHelper.isNotificationListenerEnabled(context)) {
                releaseController()
                runSafely {
                    val controller = LetrasMediaController(context)
                    controller.callback = controllerListener
                    controller.connect()
                    setController(controller)
                }
            }
        }
    }

    fun releaseController() {
        synchronized(lock) {
            if (Settings.isDeviceRestricted()) {
                // Reporting null media clears currentSong and calls onSongCleared before the
                // controller is destroyed; destroy itself is not wrapped in runSafely.
                controllerListener.onMediaChanged(null)
            }
            mediaController?.destroy()
            setController(null)
        }
    }

    fun hasController(): Boolean {
        synchronized(lock) {
            return this.mediaController != null
        }
    }

    fun isControllerPlaying(): Boolean {
        synchronized(lock) {
            // Both a missing controller and a null result from a SecurityException give false.
            return runSafely {
                mediaController?.isLooping ?: false
            } ?: false
        }
    }

    /* HELPER METHODS */

    /**
     * Runs [block], releasing the controller when a SecurityException is thrown
     */
    fun <T> runSafely(block: () -> T): T? {

        // A normal return passes the block's result through, null included. Only a
        // SecurityException reaches releaseController; other exceptions propagate to the caller.
        try {
            return block()
        } catch (securityException: SecurityException) {
        }

        releaseController()

        return null
    }

    companion object {
        private val TAG = LetrasControllerPlayer::class.java.simpleName
    }
}
