package com.fennenex.player.letras.backend.player.mediaplayer

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.util.Log

import com.fennenex.player.letras.backend.MessageCenter
import com.fennenex.player.letras.backend.models.media.MediaEntry
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.models.media.localstream.LocalStreamSong
import com.fennenex.player.letras.backend.player.Player
import com.fennenex.player.letras.backend.player.PlayerErrorType
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

import unnamed.BufferedMediaPlayer
import unnamed.ToastHelper
import unnamed.roundDoubleToLong

class MediaPlayerController(context: Context) : Player(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
    companion object {
        private val TAG = MediaPlayerController::class.java.simpleName

        // ------------------------------------
        // Asyncs and handlers
        // ------------------------------------

        // Release mediaPlayer on a separated thread
        private class ReleasePlayerRunnable(private val player: BufferedMediaPlayer) : Runnable {
            public override fun run() {
                player.release()
            }
        }

        // Prepares player again
        private class PrepareOnRetry internal constructor(
                private val mediaPlayerController: MediaPlayerController
        ) : Runnable {

            override fun run() {
                // The player is recreated first, so the state is UNPREPARED and the current song
                // is prepared again.
                mediaPlayerController.recreateMediaPlayer()
                mediaPlayerController.ensurePrepared()
            }
        }

        // End of Handlers
    }

    private val appContext = context.applicationContext

    private var mediaPlayer: BufferedMediaPlayer? = null
    private val retryDelayMs: Long = 2000

    private var bufferingScale: Int = 0
    private var bufferedPercent: Int = 0

    private var prepareState = State.UNPREPARED

    enum class State { UNPREPARED, PREPARING, PREPARED }

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so delayed retries run
     * on that thread.
     */
    private val handler = Handler()
    private val retryRunnable = PrepareOnRetry(this)
    private val errorNotifier = ToastHelper(context)

    init {
        recreateMediaPlayer()
    }


    /**
     * Gets the buffering progress percentage.
     * If current MediaPlayer is not prepared, it returns, 0.
     *
     * @return the buffered percentage
     */
    override val duration: Int
        get() = if (isPrepared) {
            bufferedPercent
        } else { 0 }



    override val bufferedPosition: Long
        // This is the playback position in ms from safeCurrentPosition, and 0 until prepared.
        get() = if (isPrepared) mediaPlayer!!.getSafeCurrentPosition().toLong() else 0

    /**
     * Gets the media duration.
     * If current MediaPlayer is not prepared, it returns, 0.
     *
     * @return the current audio duration in ms
     */
    override val totalDuration: Long
        get() = if (isPrepared) {
            mediaPlayer!!.getSafeDuration().toLong()
        } else { 0 }


    /**
     * Gets the player progress percentage.
     * If current MediaPlayer is not prepared, it returns, 0.
     *
     * @return the current audio progress percentage
     */
    override val position: Int

        get() = if (isPrepared) {
            mediaPlayer!!.getProgressPercent()
        } else { 0 }

    override val isReady: Boolean
        get() {
            // mediaPlayer is assigned in init and only ever replaced, never cleared, so the !!
            // holds here.
            return mediaPlayer!!.isStarted()
        }
    override fun startPlayback(context: Context, playerMode: PlayerFacade.PlayerMode, song: MediaEntry, autoplay: Boolean) {
        // The cast runs before super.startPlayback, so an entry that is not a local file throws
        // before any state changes.
        val path = Uri.parse(if (song is LocalSong) song.path else (song as LocalStreamSong).path)

        super.startPlayback(context, playerMode, song, autoplay)

        try {
            markLoading()
            recreateMediaPlayer()

            mediaPlayer!!.setDataSource(context, path)
            mediaPlayer!!.resetAndPrepare()
            // PREPARING is set only after resetAndPrepare returns. If any step throws, the catch
            // recreates the player and leaves the state UNPREPARED.
            prepareState = State.PREPARING
            mediaPlayer!!.setVolume(1f, 1f)
        } catch (e: Exception) {
            e.printStackTrace()
            recreateMediaPlayer()
            markError(PlayerErrorType.SONG_NOT_PLAYABLE)
        }
    }

    /**
     * Rewinds or forwards player's position.
     *
     *
     * @param skipAmountMs the amount of ms to seek
     */
    override fun seekBy(skipAmountMs: Long): Boolean {
        val currentPosition = bufferedPosition
        val totalDuration = totalDuration

        // The target is clamped to [0, totalDuration]. True is returned only when it falls
        // strictly inside. For example, position 5000, duration 8000 and skip 4000 give 9000, so
        // it seeks to 8000 and returns false.
        val seekToPosition = currentPosition+skipAmountMs
        if(seekToPosition >= totalDuration) {
            seekTo(totalDuration)
            return false
        } else if(seekToPosition <= 0) {
            seekTo(0)
            return false
        } else {
            seekTo(seekToPosition)
            return true
        }
    }

    override fun handleError(errorType: PlayerErrorType) {
        PlayerMediaBridge
                .getInstance()
                .service!!
                .playerFacade
                .skipToNextSong()

    }

    /**
     * Pause the player.
     * It only does something if the MediaPlayer is prepared.
     */
    override fun pause() {
         isAutoPlay = false

        // If the player is not prepared, this starts preparation and returns false, so nothing is
        // paused now.
        var prepared = ensurePrepared()
        if(prepared) {
            try {
                bufferingScale = 1
                mediaPlayer!!.pause()
                markPaused()
            } catch (e: IllegalStateException) {
                Log.d(TAG, "DualPrepareDebug: pause - exception")
                recreateMediaPlayer()
                ensurePrepared()
                e.printStackTrace()
            }
        }
    }

    /**
     * Resumes the player.
     * If the MediaPlayer is not prepared and ready to play, it does nothing.
     */
    override fun resume() {
        isAutoPlay = true
        // isAutoPlay is set before ensurePrepared, so it already holds true when a preparation
        // started here completes.
        if (ensurePrepared()) {
            try {
                mediaPlayer!!.start()
                bufferingScale = 1
                markPlaying()
            } catch (e: IllegalStateException) {
                e.printStackTrace()

                recreateMediaPlayer()

                if(ensurePrepared()) {
                    mediaPlayer!!.start()
                    markPlaying()
                }
            }

        } else {
            Log.d(TAG, "DualPrepareDebug: play() - not prepared!")
        }
    }


    /**
     * Seeks to a fraction of the media duration
     *
     * @param fraction the position as a fraction of the total duration
     */
    override fun setVolume(fraction: Double) {
        if (isPrepared) {
            val totalDuration = totalDuration

            mediaPlayer!!.seekToPosition((fraction * totalDuration).roundDoubleToLong())
        }
    }

    /**
     * Rewinds or forwards player's position
     *
     * @param position the position to seek in ms
     */
    override fun seekTo(position: Long) {
        try {
            mediaPlayer!!.seekToPosition(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stops the player.
     * It pauses current MediaPlayer, sets the position as 0.
     */
    override fun stop() {
        // Playing state is read before isAutoPlay changes and before pause alters the state.
        val playing = isPlaying
        isAutoPlay = false

        Log.d(TAG,"DualPrepareDebug: stop")

        if (ensurePrepared()) {
            try {
                if(playing) {
                    pause()
                }
                mediaPlayer!!.seekToPosition(0)

                Log.d(TAG,"DualPrepareDebug: stop")

                // stop always ends with a new, unprepared player. The next resume or pause
                // therefore prepares the current song again.
                recreateMediaPlayer()
            } catch (e: IllegalStateException) {
                Log.d(TAG,"DualPrepareDebug: stop - exception")
                e.printStackTrace()
                recreateMediaPlayer()
                ensurePrepared()
            } catch (e: IndexOutOfBoundsException) {
                Log.d(TAG,"DualPrepareDebug: stop - exception")
                e.printStackTrace()
                recreateMediaPlayer()
                ensurePrepared()
            }

        }
    }

    val isPrepared: Boolean
        get() = prepareState === State.PREPARED

    val isPreparing: Boolean
        get() = prepareState === State.PREPARING

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
        // bufferingScale is 0 after every recreate and only becomes 1 in pause or resume. Until
        // then the reported buffering stays 0. For example, percent 40 gives 0 at scale 0 and 40
        // at scale 1.
        bufferedPercent = percent*bufferingScale
    }

    override fun onCompletion(mp: MediaPlayer) {
        markCompleted()
    }

    /** LISTENERS METHODS  */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                when (extra) {
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                        Log.e(TAG, "onError: MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_UNSUPPORTED")
                        markError(PlayerErrorType.SONG_NOT_PLAYABLE)
                    }
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                        Log.e(TAG, "onError: MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_MALFORMED")
                        markError(PlayerErrorType.SONG_NOT_PLAYABLE)
                        // The media is not conforming to proper specs
                    }
                    MediaPlayer.MEDIA_ERROR_IO -> {
                        // MediaPlayer can't access the file
                        Log.e(TAG, "onError: MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO")
                        markError(PlayerErrorType.SONG_NOT_PLAYABLE)
                    }
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                        // Some operation took too long to complete
                        Log.e(TAG, "onError: MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_TIMED_OUT")
                        errorNotifier.showMessage(MessageCenter.getMessage(appContext
                                , MessageCenter.MessageId.TIMEOUT))
                    }
                    else -> {
                        Log.e(TAG, "onError: COMPLETELY UNKNOWN ("+what+", "+extra+")")
                        Log.d(TAG, "onError: unknown - default")
                        // Removing the pending retry first keeps at most one retry queued.
                        // Repeated errors push it to retryDelayMs after the last one.
                        handler.removeCallbacks(retryRunnable)
                        handler.postDelayed(retryRunnable, retryDelayMs)
                    }
                }
            }
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                Log.e(TAG, "onError: MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_SERVER_DIED")
                Log.d(TAG, "onError: server died")
                handler.removeCallbacks(retryRunnable)
                handler.postDelayed(retryRunnable, retryDelayMs)
            }
            else -> {
                Log.e(TAG, "onError: COMPLETELY UNKNOWN ("+what+", "+extra+")")
                Log.d(TAG, "onError: default")
                handler.removeCallbacks(retryRunnable)
                handler.postDelayed(retryRunnable, retryDelayMs)
            }
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true
    }

    override fun onPrepared(mp: MediaPlayer) {
        // Only this callback moves the state to PREPARED.
        prepareState = State.PREPARED
        markPrepared()
        resumeIfAllowed()
    }

    /**
     * Checks if player is playing
     *
     * @return true if playing
     */
    val isPlaying: Boolean
        get() = state === PlayerState.PLAYING

    /** OTHERS METHODS  */

    /**
     * Prepares the current song to play
     */
    fun prepareCurrentSong() {
        val song = currentSong ?: return

        this.startPlayback(this.appContext!!, PlayerFacade.PlayerMode.MEDIA_PLAYER, song, this.isAutoPlay)
    }

    /**
     * Prepares the player if it needs, but it does NOT start playing
     *
     * @return true if the player is prepared
     */
    fun ensurePrepared(): Boolean {
        try {
            if (isPrepared) {
                Log.d(TAG, "DualPrepareDebug: prepared!")
                return true
            }

            if(isPreparing) {
                Log.d(TAG, "DualPrepareDebug: preparing!")
            } else {
                Log.d(TAG, "DualPrepareDebug: prepare: NOT prepared!")
                // Marking PREPARING stops later calls from starting a second preparation while one
                // is pending.
                prepareState = State.PREPARING
                prepareCurrentSong()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            recreateMediaPlayer()
        }

        // This returns false both while preparing and right after starting a preparation. Callers
        // act only when it was already prepared.
        return false
    }

    /**
     * Instantiates a new MediaPlayer and releases current MediaPlayer
     */
    fun recreateMediaPlayer() {
        Log.d(TAG, "recreateMediaPlayer")
        try {
            prepareState = State.UNPREPARED
            bufferingScale = 0
            bufferedPercent = 0

            try {
                // Release current MediaPlayer
                if (mediaPlayer != null) {
                    val releasePlayerRunnable = ReleasePlayerRunnable(mediaPlayer!!)
                    // Release runs on a separate thread so the caller is not blocked. The old
                    // instance goes to the runnable, and the field is replaced right after in the
                    // finally block.
                    Thread(releasePlayerRunnable).start()
                }

            } catch (e: Exception) {
                // We must guarantee a new MediaPlayer regardless of the exception thrown
                e.printStackTrace()
            }

        } finally {
            // The finally block always installs a fresh player with all four listeners, even if
            // handing off the old one throws. Every later mediaPlayer!! relies on this.
            mediaPlayer = BufferedMediaPlayer()
            mediaPlayer!!.setStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnErrorListener(this)
            mediaPlayer!!.setOnPreparedListener(this)
            mediaPlayer!!.setOnCompletionListener(this)
            mediaPlayer!!.setOnBufferingUpdateListener(this)

            // This resets bufferedPosition to 0 through the listener. bufferingScale was just set
            // to 0, so any percent gives 0 here.
            onBufferingUpdate(mediaPlayer!!, 0)
        }
    }
}
