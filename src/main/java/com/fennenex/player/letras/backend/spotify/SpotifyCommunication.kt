/*
 * Holds the shared part of a Spotify backend. Subclasses supply the capability checks, state
 * getters and playback commands. This class keeps three optional listeners and turns the
 * subclass's protected report calls into listener callbacks. Connection changes go through
 * connectionState, whose setter tells the connection listener only when the value differs.
 * Playback changes go through the report methods to the playback listener, and the last song
 * passed to reportSongChanged is kept in spotifySong, which reportPlaying needs. Any listener can
 * be cleared with null; a report made while its listener is null is dropped.
 */
package com.fennenex.player.letras.backend.spotify

import com.fennenex.player.letras.backend.player.PlayerFacade.RepeatMode
import com.fennenex.player.letras.enums.ConnectionState
import unnamed.BaseCallback
import unnamed.ConnectionListener
import unnamed.PlayerListener
import unnamed.SearchResponseParser
import unnamed.SpotifyMedia2
import unnamed.TracksResponseParser

/**
 * One way of talking to Spotify (the Spotify app through its SDK, or the web API): what it can do,
 * its connection state, and the reports it sends to the connection.
 */
abstract class SpotifyCommunication {

    /**
     * hasCapability answers for each constant, so each backend states its own set of features.
     */
    enum class Capability {
        CHANGE_REPEAT_MODE,
        CHANGE_SHUFFLING,
        CHECK_CAN_SEEK,
        CHECK_CAN_SKIP_NEXT,
        CHECK_CAN_SKIP_PREV,
        CHECK_CURRENT_SONG,
        CHECK_CURRENT_SONG_DURATION,
        CHECK_CURRENT_SONG_PROGRESS,
        CHECK_IS_PLAYING,
        CHECK_IS_SHUFFLING,
        CHECK_REPEAT_MODE,
        CHECK_USER_CAN_PLAY_ON_DEMAND,
        FETCH_SONG,
        GET_USER_NAME,
        PAUSE_CURRENT_SONG,
        PLAY_A_CONTEXT,
        RESUME_CURRENT_SONG,
        SEEK,
        SEARCH_SONG,
        SEARCH_ARTIST,
        SEARCH_ALBUM,
        SEARCH_ALL,
        SKIP_NEXT,
        SKIP_PREV,
        STOP_CURRENT_SONG
    }

    /**
     * The three setters replace these at any time, and every report reaches them through a safe
     * call, so a missing listener simply misses events.
     */
    private var connectionListener: ConnectionListener? = null
    private var playbackListener: PlayerListener? = null
    private var readyListener: BaseCallback? = null

    /** Every change is reported to the connection listener. */
    var connectionState: ConnectionState = ConnectionState.DISCONNECTED
        set(value) {
            // The old value is read before the write so the listener gets both. Assigning the same
            // state again stays silent: CONNECTED to CONNECTED fires nothing.
            val oldState = field
            field = value
            if (oldState != value) connectionListener?.onStateChanged(oldState, value)
        }

    /** The song this side reported last. */
    var spotifySong: SpotifyMedia2? = null
        /**
         * Only reportSongChanged writes it, so subclasses change it by reporting a song, not by
         * assigning it.
         */
        private set

    fun setListener(listener: ConnectionListener?) {
        connectionListener = listener
    }

    fun setPlaybackListener(listener: PlayerListener?) {
        playbackListener = listener
    }

    fun setReadyListener(listener: BaseCallback?) {
        readyListener = listener
    }

    abstract fun hasCapability(capability: Capability): Boolean
    abstract fun canSeek(): Boolean
    abstract fun hasCurrentSong(): Boolean
    abstract fun canSkipNext(): Boolean
    abstract fun canSkipPrevious(): Boolean
    abstract fun canPlayOnDemand(): Boolean
    abstract fun canToggleShuffle(): Boolean
    abstract fun canRepeatTrack(): Boolean
    abstract val isSeekEnabled: Boolean
    abstract val isShuffling: Boolean
    abstract val isRepeatEnabled: Boolean
    abstract val duration: Long
    abstract val progress: Long
    abstract val currentSong: SpotifyMedia2?
    abstract val repeatMode: RepeatMode
    abstract fun pause()
    abstract fun resume()
    abstract fun skipNext()
    abstract fun skipPrevious()
    abstract fun seekTo(position: Long)
    abstract fun setRepeatMode(value: RepeatMode)
    abstract fun setShuffling(value: Boolean)
    abstract fun loadSong(uri: String)
    abstract fun searchSongs(query: String, limit: Int?): SearchResponseParser
    abstract fun searchAlbums(query: String, limit: Int?): TracksResponseParser
    abstract fun disconnect()

    fun isConnected(): Boolean = connectionState == ConnectionState.CONNECTED

    fun isSeekable(): Boolean = isSeekEnabled

    /**
     * Turns a share of the song into a position by multiplying by duration and truncating. With
     * duration 200000 and fraction 0.25 it seeks to 50000. The fraction is not clamped here.
     */
    fun seekToFraction(fraction: Double) = seekTo((fraction * duration).toLong())

    /** Stops the current song: paused at its start. */
    fun reset() {
        pause()
        seekTo(0)
    }

    fun updateSpotifySong(song: SpotifyMedia2) {
        // A song without a URI is ignored; otherwise loading is left to the subclass's loadSong.
        song.getUri()?.let { loadSong(it) }
    }

    /**
     * Open so a backend can add its own teardown; by default it only calls disconnect.
     */
    open fun closeConnection() = disconnect()

    protected fun reportError(error: ConnectionError) {
        connectionListener?.onError(error)
    }

    protected fun reportReady() {
        readyListener?.onReady()
    }

    /**
     * The song is stored before the listener hears of it, so a listener that reads spotifySong
     * back already sees the new song.
     */
    protected fun reportSongChanged(song: SpotifyMedia2) {
        spotifySong = song
        playbackListener?.onSongChanged(song)
    }

    protected fun reportPosition(position: Long) {
        playbackListener?.onPositionChanged(position)
    }

    protected fun reportPlaying(isPlaying: Boolean) {
        // Play-state reports are dropped until a song has been reported, because the callback
        // needs a song to go with the state.
        val song = spotifySong ?: return
        playbackListener?.onPlayingChanged(isPlaying, song)
    }

    protected fun reportShuffling(isShuffling: Boolean) {
        playbackListener?.onShuffleChanged(isShuffling)
    }

    protected fun reportRepeatMode(repeatMode: RepeatMode) {
        playbackListener?.onRepeatModeChanged(repeatMode)
    }

    protected fun reportSeekable(isSeekable: Boolean) {
        playbackListener?.onSeekableChanged(isSeekable)
    }

    protected fun reportCanSkip(canSkip: Boolean) {
        playbackListener?.onCanSkipChanged(canSkip)
    }

    protected fun reportCanSkipPrevious(canSkip: Boolean) {
        playbackListener?.onCanSkipPreviousChanged(canSkip)
    }

    protected fun reportRepeat(canRepeat: Boolean) {
        playbackListener?.onRepeatChanged(canRepeat)
    }

    protected fun reportCanToggleShuffle(canToggle: Boolean) {
        playbackListener?.onCanToggleShuffleChanged(canToggle)
    }
}
