/*
 * Keeps one shared ExoPlayer that plays speech audio from a URL and reports a simplified play
 * state and a percent progress to optional listeners. playAudio and togglePlayback decide whether
 * to load a new source or just resume, and the player commands they issue are posted to the main
 * thread through MainThread. ExoPlayer's state callback drives everything else: READY with play
 * intent starts a java.util.Timer that hands a progress reading back to the main thread every
 * progressIntervalMs, and ENDED cancels it. release clears the listeners and the shared instance,
 * so the next getOrCreate builds a new player.
 */
package com.talmeto.cursosacademy.exercises.utils.audio

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.util.Timer
import java.util.TimerTask
import unnamed.MainThread

class ExerciseAudioPlayerSingleton private constructor(context: Context) : Player.Listener {

    private val player: ExoPlayer
    private val audioAttributes: AudioAttributes
    private var progressTask: TimerTask? = null
    private var progressTimer: Timer? = null
    private var volume: Float = 1.0f
    private var currentUrl = ""
    private var playerStateListener: PlayerStateListener? = null
    private var progressListener: ProgressListener? = null

    // Estados del reproductor
    private var state: PlayerState = PlayerState.IDLE
    /**
     * Last state sent to the listener; postState drops a value equal to it, so repeated READY
     * callbacks reach the listener once per actual change.
     */
    private var notifiedState: PlayerState = PlayerState.IDLE

    init {
        audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_SPEECH)
            .build()

        val trackSelectionAdapter = AdaptiveTrackSelection.Factory()
        player = ExoPlayer.Builder(context).setTrackSelector(DefaultTrackSelector(context, trackSelectionAdapter)).build()
        player.addListener(this)
    }

    companion object {
        var instance: ExerciseAudioPlayerSingleton? = null
        /**
         * Not synchronized; once an instance exists the given context is not used here, so the
         * player stays built on the first caller's context.
         */
        fun getOrCreate(context: Context): ExerciseAudioPlayerSingleton {
            val instance = instance ?: ExerciseAudioPlayerSingleton(context)
            this.instance = instance
            return instance
        }
        /**
         * Period of the progress timer in milliseconds, read only when a timer is scheduled, so a
         * change takes effect at the next start of playback.
         */
        var progressIntervalMs = 100L
    }

    fun playAudio(context: Context, audioUrl: String) {
        // Reload for a new URL, after playback ended, or when the player is idle at position zero;
        // otherwise the loaded source is just resumed.
        val isReload = shouldReload(audioUrl)
        if (isReload) startPlayback(context, audioUrl, true) else resumeOnMainThread()
    }

    private fun startPlayback(context: Context, audioUrl: String, isReload: Boolean) {
        loadMedia(context, audioUrl, isReload)
        resumeOnMainThread()
    }

    /**
     * isReload is passed to setMediaSource as ExoPlayer's resetPosition flag. currentUrl changes
     * only when the posted block runs, so a shouldReload call before then still compares against
     * the old URL.
     */
    private fun loadMedia(context: Context, audioUrl: String, isReload: Boolean) {
        MainThread.createMainHandler().post {
            val uri = Uri.parse(audioUrl)
            val source = buildMediaSource(context, uri)
            player.apply {
                this.volume = 1.0f
                setAudioAttributes(audioAttributes, true)
                setMediaSource(source, isReload)
                prepare()
            }
            currentUrl = audioUrl
        }
    }

    private fun buildMediaSource(context: Context, uri: Uri): MediaSource {
        val dataFactory = DefaultDataSourceFactory(context, "http.agent")
        return ProgressiveMediaSource.Factory(dataFactory, DefaultExtractorsFactory())
            .createMediaSource(MediaItem.fromUri(uri))
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> onPlayWhenReadyChanged(playWhenReady)
            Player.STATE_ENDED -> onPlaybackEnded()
            // Buffering is reported as IDLE, so a listener sees IDLE while a source loads and
            // PLAYING once it is ready.
            Player.STATE_BUFFERING,
            Player.STATE_IDLE -> postState(PlayerState.IDLE)
        }
    }



    /**
     * state and notifiedState are only written inside this main-thread block, which keeps them in
     * step.
     */
    private fun postState(value: PlayerState) {
        MainThread.runOnMainThread {
            if (value != notifiedState) {
                state = value
                notifiedState = value
                playerStateListener?.onStateChanged(value)
            }
        }
    }

    private fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        if (playWhenReady) {
            scheduleProgressTimer()
            setVolume(volume)
            postState(PlayerState.PLAYING)
        } else {
            postState(PlayerState.PAUSED)
        }
    }

    /**
     * Cancels only the task; the Timer object stays until scheduleProgressTimer or release cancels
     * it.
     */
    fun pauseOnMainThread() {
        MainThread.createMainHandler().post {
            player.playWhenReady = false
            progressTask?.cancel()
        }
    }

    fun resumeOnMainThread() {
        MainThread.createMainHandler().post {
            player.playWhenReady = true
        }
    }


    fun stopOnMainThread() {
        MainThread.createMainHandler().post {
            player.playWhenReady = false
            progressTask?.cancel()
            player.stop()

        }
    }

    /**
     * Listeners are cleared at once, so callbacks already queued find nothing to notify; the
     * player itself is released inside a posted block.
     */
    fun release() {
        stopOnMainThread()
        progressListener = null
        playerStateListener = null
        instance = null
        MainThread.createMainHandler().post {
            progressTimer?.cancel()
            player.release()
        }
    }

    /**
     * The old task and timer are cancelled before the new ones start, so repeated READY callbacks
     * leave a single timer; the zero delay sends the first update at once.
     */
    private fun scheduleProgressTimer() {
        MainThread.createMainHandler().post {
            progressTask?.cancel()
            val timerTask = ProgressTimerTask(this)
            progressTimer?.cancel()
            val timer = Timer()
            timer.scheduleAtFixedRate(timerTask, 0L, progressIntervalMs)
            this.progressTimer = timer
            this.progressTask = timerTask
        }
    }

    private class ProgressTimerTask(
        private val singleton: ExerciseAudioPlayerSingleton,
    ) : TimerTask() {
        /**
         * Timer runs this on its own thread, so it only posts the work to the main thread, where
         * the player is read.
         */
        override fun run() {
            MainThread.createMainHandler().post(ProgressUpdater(singleton))
        }
    }

    private class ProgressUpdater(
        private val singleton: ExerciseAudioPlayerSingleton
    ) : Runnable {

        override fun run() {
            // Example: position 1500 ms of a 6000 ms duration gives 0.25 × 100 = 25.
            val progress = ((singleton.player.currentPosition.toFloat() / singleton.player.duration) * 100)
                .toInt()
            MainThread.runOnMainThread(ProgressDispatcher(singleton, progress))
        }

        private class ProgressDispatcher(
            private val singleton: ExerciseAudioPlayerSingleton,
            private val progress: Int
        ) : Runnable {
            override fun run() {
                singleton.progressListener?.onProgress(progress)
            }
        }

    }

    /**
     * The task is cancelled on the callback thread, while the IDLE notice goes through the main
     * thread.
     */
    private fun onPlaybackEnded() {
        MainThread.runOnMainThread {
            postState(PlayerState.IDLE)
        }
        progressTask?.cancel()
    }


    fun setVolume(newVolume: Float) {
        this.volume = newVolume
        player.playbackParameters = PlaybackParameters(newVolume)
    }

    fun setPlayerStateListener(listener: PlayerStateListener) {
        playerStateListener = listener
    }

    fun setProgressListener(listener: ProgressListener) {
        progressListener = listener
    }

    private fun isPlaybackActive(): Boolean {
        // Buffering counts as active when play was requested, so togglePlayback pauses rather than
        // reloads during loading.
        return when (player.playbackState) {
            Player.STATE_BUFFERING,
            Player.STATE_READY -> {
                player.playWhenReady
            }
            else -> false
        }
    }

    fun shouldReload(audioUrl: String): Boolean {
        // Example: with currentUrl "a", a call for "a" while paused at 3000 ms in READY returns
        // false and resumes; a call for "b" returns true.
        return currentUrl != audioUrl || player.playbackState == Player.STATE_ENDED || (player.currentPosition == 0L && player.playbackState == Player.STATE_IDLE)
    }

    fun togglePlayback(context: Context, audioUrl: String) {
        // Pauses while active; otherwise playAudio reloads or resumes according to shouldReload.
        if (isPlaybackActive()) pauseOnMainThread() else playAudio(context, audioUrl)
    }

    enum class PlayerState {
        PLAYING, IDLE, PAUSED
    }

    interface PlayerStateListener {
        fun onStateChanged(state: PlayerState)
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
