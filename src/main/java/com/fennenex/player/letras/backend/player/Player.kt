package com.fennenex.player.letras.backend.player

import android.content.Context
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper

/**
 * Player is the template class for the players that are part of the system.
 */
abstract class Player {

    interface PlayerListener {

        /**
         * Method invoked when the player experiences some error.
         *
         * @param errorType indicates the error status.
         */
        fun onError(errorType: PlayerErrorType)

        /**
         * Method invoked when the player pauses the stream.
         */
        fun onPaused()

        /**
         * Method invoked when the player resumes the stream.
         */
        fun onPlaying()

        /**
         * Method called when the player ends the playback.
         */
        fun onCompleted()

        /**
         * Method called when the player stops the playback.
         */
        fun onStopped()

        /**
         * Method called when the player asks for a remote resource.
         */
        fun onLoading()

        /**
         * Method called when the player has the media ready to start.
         */
        fun onPrepared() {}
    }

    companion object PlayerCompanion

    enum class PlayerState {
        IDLE,
        ERROR,
        LOADING,
        PAUSED,
        PLAYING
    }

    /**
     * Listener for handling player communication.
     */
    var listener: PlayerListener? = null

    /**
     * The [PlayerProgressTracker] registered for this player.
     */
    val progressTracker = PlayerProgressTracker( object : PlayerProgressTracker.ProgressSource {
        // Position and duration are read through the abstract getters at call time, so each
        // subclass supplies its own values.
        override fun getPlayedPercent(): Int = this@Player.position
        override fun getBufferedPercent(): Int = this@Player.duration
    })

    /**
     * The progress listener registered to receive updates on the current position of the player.
     */
    var progressListener: PlayerProgressTracker.ProgressListener? = null

    /**
     * The forwarder reads progressListener on each callback, so replacing it later needs no
     * relinking; while it is null, progress events are dropped.
     */
    init {
        // link progress listener to progress tracker
        progressTracker.addProgressListener(object : PlayerProgressTracker.ProgressListener {
            override fun onProgressStart(playedPercent: Int) {
                progressListener?.onProgressStart(playedPercent)
            }
            override fun onProgressEnd(bufferedPercent: Int) {
                progressListener?.onProgressEnd(bufferedPercent)
            }
        })
    }

    /**
     * Controls were the playback should be resumed once the user stops manually the playback.
     * When set to false, a manual user action will be needed to resume the playback.
     */
    var isAutoPlay: Boolean = true

    /**
     * The video or song that the Player is currently playing
     */
    open var currentSong: BaseSong? = null

    /**
     * The previous player state.
     */
    var previousState: PlayerState = PlayerState.IDLE
        private set

    /**
     * The current player state.
     */
    var state: PlayerState = PlayerState.IDLE
        set(state) {
            // previousState takes the old value on every assignment, even a repeated one: setting
            // PLAYING twice leaves previousState as PLAYING.
            previousState = field
            field = state

            // Every state change also updates the crash-report key, so reports carry the latest
            // state.
            CrashlyticsHelper.setStringKey("Player State", state.toString())
        }

    /**
     * Indicates if the playback reached the end of the media.
     */
    var completed: Boolean = false

    /**
     * The current buffering state
     */
    var isBuffering: Boolean = false

    /**
     * Prepares the player to play the given song.
     */
    open fun startPlayback(context: Context, playerMode: PlayerFacade.PlayerMode, song: BaseSong, autoPlay: Boolean) {
        // Clearing completed here keeps a finished song's flag from carrying over to the next one.
        this.isAutoPlay = autoPlay
        this.currentSong = song
        this.completed = false
    }

    // -----------------------------------------------------------------------------------------------------------
    // Player operations
    // -----------------------------------------------------------------------------------------------------------
    /**
     * Starts playback if the value set to [isAutoPlay] allows. This method should be used when the playback must be
     * resumed only if allowed.
     */
    fun resumeIfAllowed() {
        // Resumes only when auto play is on and the player is not already playing.
        if (isAutoPlay && state != PlayerState.PLAYING) {
            val bridge = PlayerMediaBridge.getInstance()
            val facade = bridge.playerFacade
            // With no facade, resume goes ahead; with one, it is held back while isResumeAfterAd
            // is set.
            if (facade == null || !facade.isResumeAfterAd()) {
                resume()
            }
        }
    }

    /**
     * Gets the media total duration.
     *
     * @return the total duration of the manipulated media.
     */
    abstract val totalDuration: Long

    /**
     * Gets the player current position.
     *
     * @return the current position within the current media.
     */
    abstract val position: Int

    /**
     * Gets the player total duration.
     *
     * @return the total duration of the current media.
     */
    abstract val duration: Int

    /**
     * Sets the player volume.
     *
     * @param volume the volume to set
     */
    abstract fun setVolume(volume: Double)

    /**
     * Pauses the current playback.
     */
    abstract fun pause()

    /**
     * Resumes the current playback.
     */
    abstract fun resume()

    /**
     * Stop the player.
     */
    abstract fun stop()

    /**
     * Gets the buffered position on the current stream.
     *
     * @return the buffered position on the current stream.
     */
    abstract val bufferedPosition: Long

    /**
     * Whether the player is ready to control the stream.
     */
    abstract val isReady: Boolean

    /**
     * Helper for handling the change to errored state.
     */
    abstract fun handleError(errorType: PlayerErrorType)

    /**
     * Tries to seek the media by through the given amount.
     *
     * @param skipAmountMs amount of time in milliseconds to skip through.
     */
    abstract fun seekBy(skipAmountMs: Long): Boolean

    /**
     * Seeks the player to the specified position.
     *
     * @param seekPositionMs milliseconds.
     */
    abstract fun seekTo(seekPositionMs: Long)

    /**
     * Handle the player informing that it is acquiring data for playback.
     */
    open fun beginBuffering() {
        isBuffering = true
    }

    /**
     * Handle the player informing that it acquired data and is ready to start the playback.
     */
    open fun endBuffering(bufferedMs: Long) {
        isBuffering = false
    }

    /**
     * Called when the player encountered some error.
     */
    open fun markError(errorType: PlayerErrorType) {
        // The state is set before notifying, so the listener already sees ERROR.
        state = PlayerState.ERROR
        listener?.onError(errorType)
    }

    /**
     * Called when the player finished executing a given media.
     */
    open fun markCompleted() {
        // Both IDLE and completed are set before onCompleted, so the listener can tell completion
        // from a plain stop.
        state = PlayerState.IDLE
        completed = true
        listener?.onCompleted()
    }

    /**
     * Called when the player stopped executing a given media.
     */
    open fun markIdle() {
        // Unlike markCompleted, this leaves completed unchanged.
        state = PlayerState.IDLE
        listener?.onStopped()
    }

    /**
     * Called when the player paused the execution of some media.
     */
    open fun markPaused() {
        state = PlayerState.PAUSED
        listener?.onPaused()
    }

    /**
     * Called when the player started executing some media.
     */
    open fun markPlaying() {
        state = PlayerState.PLAYING
        listener?.onPlaying()
    }

    /**
     * Called when the player started acquiring some remote media.
     */
    open fun markLoading() {
        state = PlayerState.LOADING
        listener?.onLoading()
    }
    // -----------------------------------------------------------------------------------------------------------
    // The facade's names for the members above
    // -----------------------------------------------------------------------------------------------------------
    fun state(): PlayerState = state

    /** The state the player is heading to; players without a pending change report [state]. */
    open fun targetState(): PlayerState = state

    fun isPlayWhenReady(): Boolean = isAutoPlay

    fun setPlayWhenReady(playWhenReady: Boolean) {
        isAutoPlay = playWhenReady
    }

    fun hasError(): Boolean = state == PlayerState.ERROR

    /** The position in milliseconds ([position] is the percentage played). */
    open fun currentPosition(): Long = bufferedPosition

    fun progressUpdater(): PlayerProgressTracker = progressTracker

    fun setProgressListener(listener: PlayerProgressTracker.Listener?) {
        progressTracker.listener = listener
    }

    fun load(context: Context, playerMode: PlayerFacade.PlayerMode, song: BaseSong, autoPlay: Boolean) =
        startPlayback(context, playerMode, song, autoPlay)

    fun play() = resume()

    open fun refresh() {
        progressTracker.postDispatch()
    }

    open fun seekToFraction(fraction: Double) {
        seekTo((fraction * totalDuration).toLong())
    }

    /** True between [startContinuousSeek] and [finishContinuousSeek], while seeks come in steps. */
    var isSeekingContinuously: Boolean = false
        private set

    fun startContinuousSeek() {
        isSeekingContinuously = true
    }

    fun finishContinuousSeek(position: Long) {
        isSeekingContinuously = false
        progressTracker.postDispatch()
    }

    /** The facade gave up on the current song: the player moves on as on its own errors. */
    open fun onSongUnavailable(errorType: PlayerErrorType) = handleError(errorType)

    /**
     * Called when the player has the media ready: it waits, paused, until it is told to play.
     */
    open fun markPrepared() {
        state = PlayerState.PAUSED
        listener?.onPrepared()
    }
}
