package com.fennenex.player.letras.backend.spotify

import android.content.Context
import android.util.Log
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.android.appremote.api.error.AuthenticationFailedException
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp
import com.spotify.android.appremote.api.error.LoggedOutException
import com.spotify.android.appremote.api.error.NotLoggedInException
import com.spotify.android.appremote.api.error.OfflineModeException
import com.spotify.android.appremote.api.error.SpotifyConnectionTerminatedException
import com.spotify.android.appremote.api.error.SpotifyDisconnectedException
import com.spotify.android.appremote.api.error.UnsupportedFeatureVersionException
import com.spotify.android.appremote.api.error.UserNotAuthorizedException
import com.spotify.protocol.types.Capabilities
import com.spotify.protocol.types.PlayerState
import com.spotify.protocol.types.Track
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerFacade.RepeatMode
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.enums.ConnectionState
import unnamed.SearchResponseParser
import unnamed.SpotifyTrackItem
import unnamed.Stopwatch
import unnamed.TracksResponseParser
import unnamed.logWithTag

class SpotifyPlayer : SpotifyCommunication() {

    private var appRemote: SpotifyAppRemote? = null
    private var playerState: PlayerState? = null
    private var capabilities: Capabilities? = null

    private val supportedCapabilities = listOf(
        Capability.CHANGE_REPEAT_MODE,
        Capability.CHANGE_SHUFFLING,
        Capability.CHECK_CAN_SEEK,
        Capability.CHECK_CAN_SKIP_NEXT,
        Capability.CHECK_CAN_SKIP_PREV,
        Capability.CHECK_CURRENT_SONG,
        Capability.CHECK_CURRENT_SONG_DURATION,
        Capability.CHECK_CURRENT_SONG_PROGRESS,
        Capability.CHECK_IS_PLAYING,
        Capability.CHECK_IS_SHUFFLING,
        Capability.CHECK_REPEAT_MODE,
        Capability.CHECK_USER_CAN_PLAY_ON_DEMAND,
        Capability.PAUSE_CURRENT_SONG,
        Capability.PLAY_A_CONTEXT,
        Capability.RESUME_CURRENT_SONG,
        Capability.SEEK,
        Capability.SKIP_NEXT,
        Capability.SKIP_PREV,
        Capability.STOP_CURRENT_SONG
    )

    private val connectionLock = Any()
    private val stateLock = Any()

    companion object {
        private val TAG = SpotifyPlayer::class.java.simpleName
    }

    /**
     * Restriction, track and play-option notifications run in that order under stateLock, so a
     * concurrent update cannot interleave its reports with this one. With ignoreDiffs true, every
     * value is reported again, whatever the previous state held.
     */
    private fun updatePlayerState(state: PlayerState, ignoreDiffs: Boolean = false) {
        Log.d(TAG, "Spotify Player State did change.")

        synchronized(stateLock) {
            // Update the state and notify its changes together under the state lock.
            val previousState = playerState
            playerState = state

            notifyRestrictionChanges(previousState, state, ignoreDiffs)
            notifyTrackChanges(previousState, state, ignoreDiffs)
            notifyPlayOptionChanges(previousState, state, ignoreDiffs)
        }
    }

    private fun setAppRemote(value: SpotifyAppRemote?) {
        // Cached state and capabilities are cleared before the remote is swapped, so values from
        // an earlier connection are never reported. With null, no subscriptions are made.
        this.playerState = null
        this.capabilities = null
        this.appRemote = value

        appRemote
                ?.playerApi
                ?.subscribeToPlayerState()
                ?.setEventCallback { state ->
                    if (connectionState != ConnectionState.DISCONNECTED) {
                        this.updatePlayerState(state)
                    }
                }

        appRemote
                ?.userApi
                ?.subscribeToCapabilities()
                ?.setEventCallback { newCapabilities ->
                    if (connectionState != ConnectionState.DISCONNECTED) {
                        this.setCapabilities(newCapabilities)
                    }
                }
    }

    private fun setCapabilities(value: Capabilities?) {
        this.capabilities = value
        // reportReady fires on every capabilities update, so it can fire more than once per
        // connection.
        this.reportReady()
    }

    private fun notifyPlayOptionChanges(oldState: PlayerState?, newState: PlayerState?, ignoreDiffs: Boolean) {
        // Check play/pause
        val wasPlaying = this.isPlayingState(oldState)
        val isPlaying = this.isPlayingState(newState)

        if (ignoreDiffs || isPlaying != wasPlaying) {
            this.reportPlaying(isPlaying)
        }

        // Check shuffled
        val wasShuffling = this.isShufflingState(oldState)
        val isShuffling = this.isShufflingState(newState)

        if (ignoreDiffs || isShuffling != wasShuffling) {
            this.reportShuffling(isShuffling)
        }

        // Check repeat mode
        val previousRepeatMode = this.toRepeatMode(oldState)
        val newRepeatMode = this.toRepeatMode(newState)

        if (ignoreDiffs || newRepeatMode != previousRepeatMode) {
            this.reportRepeatMode(newRepeatMode)
        }
    }

    private fun notifyRestrictionChanges(oldState: PlayerState?, newState: PlayerState?, ignoreDiffs: Boolean) {
        // Check 'can seek'
        val canSeek = this.canSeekOf(oldState)
        val isSeekEnabled = this.canSeekOf(newState)

        if (ignoreDiffs || isSeekEnabled != canSeek) {
            this.reportSeekable(isSeekEnabled)
        }

        // Check 'can skip next'
        val canSkipNext = this.canSkipNextOf(oldState)
        val isSkipNextEnabled = this.canSkipNextOf(newState)

        if (ignoreDiffs || isSkipNextEnabled != canSkipNext) {
            this.reportCanSkip(isSkipNextEnabled)
        }

        // Check 'can skip prev'
        val canSkipPrev = this.canSkipPrevOf(oldState)
        val isSkipPrevEnabled = this.canSkipPrevOf(newState)

        if (ignoreDiffs || isSkipPrevEnabled != canSkipPrev) {
            this.reportCanSkipPrevious(isSkipPrevEnabled)
        }

        // Check 'can repeat track'
        val canRepeatTrack = this.canRepeatTrackOf(oldState)
        val isRepeatTrackEnabled = this.canRepeatTrackOf(newState)

        if (ignoreDiffs || isRepeatTrackEnabled != canRepeatTrack) {
            this.reportRepeat(isRepeatTrackEnabled)
        }

        // Check 'can toggle shuffle'
        val canToggleShuffle = this.canToggleShuffleOf(oldState)
        val isToggleShuffleEnabled = this.canToggleShuffleOf(newState)

        if (ignoreDiffs || isToggleShuffleEnabled != canToggleShuffle) {
            this.reportCanToggleShuffle(isToggleShuffleEnabled)
        }
    }

    private fun notifyTrackChanges(oldState: PlayerState?, newState: PlayerState?, ignoreDiffs: Boolean) {
        // Change track uri
        val oldTrack = this.getTrackOf(oldState)
        // With no track in the new state, the method returns here, and the playback position is
        // not reported either.
        val newTrack = this.getTrackOf(newState) ?: return

        val trackItem = SpotifyTrackItem(newTrack)
        val isNotPodcastOrAd = !trackItem.isAdMedia() && !trackItem.isPodcastOrEpisode()
        val hasEmptyProperties = trackItem.name.isNullOrEmpty() || trackItem.artistName.isNullOrEmpty()
        // Music tracks with no name or no artist are dropped completely, position included. Ads
        // and podcasts pass even when empty.
        if (isNotPodcastOrAd && hasEmptyProperties) {
            return
        }


        val currentUri = spotifySong?.getUri().orEmpty()
        val newUri = trackItem.getUri().orEmpty()

        // Slugs are carried over only for a matching non-blank uri, so two blank uris never count
        // as the same song.
        if (currentUri.isNotBlank() && newUri.isNotBlank() && currentUri == newUri) {
            // Same song as the current one: keep its slugs.
            trackItem.artistSlug = spotifySong?.artistSlug
            trackItem.songSlug = spotifySong?.songSlug
        }

        // Send
        if (ignoreDiffs || !this.isSameTrack(newTrack, oldTrack)) {
            this.reportSongChanged(trackItem)
        }

        // Change playback position
        val oldPos = this.getPlaybackPosition(oldState)
        val newPos = this.getPlaybackPosition(newState)

        if (ignoreDiffs || newPos != oldPos) {
            this.reportPosition(newPos)
        }
    }

    /**
     * Checks whether the tracks are the same, based on:
     * - track uri
     * - track duration
     * - track image uri
     * - artist name
     * - album name
     */
    fun isSameTrack(firstTrack: Track?, secondTrack: Track?): Boolean {
        // If both are null, they are the same.
        if (firstTrack == null && secondTrack == null) {
            return true
        }

        // If only one is null, no, they are not the same.
        if ((firstTrack == null && secondTrack != null) || (firstTrack != null && secondTrack == null)) {
            return false
        }

        // Let's check if the tracks uri's and duration are equal.
        val isUriEqual = firstTrack!!.uri == secondTrack!!.uri
        val isDurationEqual = firstTrack.duration == secondTrack.duration
        val isImageUriEqual = firstTrack.imageUri?.raw == secondTrack.imageUri?.raw
        val isAlbumNameEqual = firstTrack.album?.name == secondTrack.album?.name
        val isArtistNameEqual = firstTrack.artist?.name == secondTrack.artist?.name

        return (isUriEqual && isDurationEqual && isImageUriEqual && isAlbumNameEqual && isArtistNameEqual)
    }

    // Getters for states from player
    fun canSkipNextOf(ps: PlayerState?) = ps?.playbackRestrictions?.canSkipNext ?: false
    fun canSkipPrevOf(ps: PlayerState?) = ps?.playbackRestrictions?.canSkipPrev ?: false
    fun isShufflingState(ps: PlayerState?) = ps?.playbackOptions?.isShuffling ?: false
    fun canPlayOnDemand(capabilities: Capabilities?) = capabilities?.canPlayOnDemand ?: false
    /**
     * A null state counts as not playing.
     */
    fun isPlayingState(ps: PlayerState?) = if (ps != null) !ps.isPaused else false
    fun canRepeatTrackOf(ps: PlayerState?) = ps?.playbackRestrictions?.canRepeatTrack ?: false
    fun canToggleShuffleOf(ps: PlayerState?) = ps?.playbackRestrictions?.canToggleShuffle ?: false
    fun canSeekOf(ps: PlayerState?) = ps?.playbackRestrictions?.canSeek ?: false
    fun getTrackOf(ps: PlayerState?) = ps?.track
    fun getPlaybackPosition(ps: PlayerState?) = ps?.playbackPosition ?: 0L

    /**
     * A missing repeat mode maps to NO_REPEAT. Values outside 0..2 throw, so this mapping has to
     * stay in step with setRepeatMode.
     */
    fun toRepeatMode(ps: PlayerState?) : RepeatMode {
        val repeatModeInt = ps?.playbackOptions?.repeatMode

        if (repeatModeInt == null)
            return RepeatMode.NO_REPEAT

        return when (repeatModeInt) {
            0 -> RepeatMode.NO_REPEAT
            1 -> RepeatMode.REPEAT_CURRENT
            2 -> RepeatMode.REPEAT_ALL
            else -> throw RuntimeException("Unknown spotify repeat mode: $repeatModeInt")
        }
    }

    fun getConnectionLock(): Any = connectionLock

    /**
     * Returns the cached position. The refreshed state arrives through the callback and may only
     * show up on a later call.
     */
    fun getCurrentPosition(): Long {
        // Request the player state to refresh it.
        appRemote
            ?.playerApi
            ?.playerState
            ?.setResultCallback { state ->
                if (connectionState != ConnectionState.DISCONNECTED) {
                    this.updatePlayerState(state)
                }
            }

        return this.getPlaybackPosition(playerState)
    }

    fun connect(context: Context) {
        // Only a DISCONNECTED player starts an attempt. CONNECTING is set under the lock before
        // the connection call, so concurrent calls cannot start a second attempt, and the listener
        // sees CONNECTING.
        synchronized(connectionLock) {
            if (connectionState != ConnectionState.DISCONNECTED) {
                return
            }

            connectionState = ConnectionState.CONNECTING

            val connectionParams = ConnectionParams.Builder(context.getString(R.string.spotify_client_id))
                .setRedirectUri(context.getString(R.string.spotify_redirect_uri))
                .showAuthView(false)
                .build()

            val connectionListener = object : Connector.ConnectionListener {
                override fun onFailure(throwable: Throwable?) {
                    // Failures are ignored once the player is DISCONNECTED, so a late error cannot
                    // be reported twice.
                    synchronized(getConnectionLock()) {
                        if (connectionState == ConnectionState.DISCONNECTED) {
                            return
                        }

                        // Disconnect if it is connected
                        when (connectionState) {
                            // disconnectAppRemote takes connectionLock again while it is held here. That
                            // works because JVM monitors are reentrant.
                            ConnectionState.CONNECTED -> disconnectAppRemote()
                            ConnectionState.CONNECTING -> connectionState = ConnectionState.DISCONNECTED
                            else -> {}
                        }

                        // Any unmapped throwable, including null, is logged to Crashlytics and
                        // reported as UNKNOWN_ERROR.
                        val error: ConnectionError = when (throwable) {
                            is AuthenticationFailedException -> ConnectionError.AUTHENTICATION_FAILED
                            is CouldNotFindSpotifyApp -> ConnectionError.SPOTIFY_APP_NOT_INSTALLED
                            is LoggedOutException -> ConnectionError.USER_LOGGED_OUT
                            is NotLoggedInException -> ConnectionError.USER_NOT_LOGGED_IN
                            is SpotifyConnectionTerminatedException -> ConnectionError.CONNECTION_TERMINATED
                            is SpotifyDisconnectedException -> ConnectionError.SPOTIFY_APP_DISCONNECTED
                            is UserNotAuthorizedException -> ConnectionError.USER_NOT_AUTHORIZED
                            is OfflineModeException -> ConnectionError.USER_OFFLINE
                            is UnsupportedFeatureVersionException -> ConnectionError.UNSUPPORTED_VERSION
                            else -> {
                                CrashlyticsHelper.logException(throwable ?: IllegalStateException("throwable is null"))

                                ConnectionError.UNKNOWN_ERROR
                            }
                        }

                        logWithTag(TAG, "Connection Failed with connectionError Error -> ${error.name}")
                        Stopwatch.i("SpotifySdk", "connectionError -> ${error.name}")
                        reportError(error)
                    }
                }

                override fun onConnected(connectedRemote: SpotifyAppRemote) {
                    synchronized(getConnectionLock()) {
                        // A remote is accepted only while CONNECTING. One that arrives after a
                        // failure or a disconnect is ignored.
                        if (connectionState != ConnectionState.CONNECTING) {
                            return
                        }

                        // The remote is installed before the state becomes CONNECTED, so anyone
                        // who sees CONNECTED finds appRemote set. Its callbacks pass the guard
                        // because the state is not DISCONNECTED.
                        setAppRemote(connectedRemote)

                        connectionState = ConnectionState.CONNECTED
                    }
                }
            }

            SpotifyAppRemote.connect(context, connectionParams, connectionListener)
        }
    }

    /** WARNING This method is synchronized with the connection lock */
    fun disconnectAppRemote() {
        // Acts only when CONNECTED. An attempt still CONNECTING is not cancelled here.
        synchronized(connectionLock) {
            if (connectionState == ConnectionState.CONNECTED) {
                SpotifyAppRemote.disconnect(appRemote)
                setAppRemote(null)
                connectionState = ConnectionState.DISCONNECTED
            }
        }
    }

    fun reconnect(context: Context) {
        // Does nothing unless the player is DISCONNECTED.
        connect(context)
    }

    /**
     * Check if capability is supported.
     * @return boolean indicating if it is supported
     */
    override fun hasCapability(capability: Capability) = supportedCapabilities.contains(capability)

    /**
     * Check whether the app remote is available
     * @return boolean indicating if it is available
     */
    override fun canSeek() = appRemote != null

    /**
     * Check whether the player is playing
     * @return boolean indicating if it is playing
     */
    override fun hasCurrentSong() = isPlayingState(playerState)

    /**
     * Check whether the player is shuffling
     * @return boolean indicating if it is shuffling
     */
    fun hasCurrentSong2() = isShufflingState(playerState)

    /**
     * Check whether is possible to repeat the track
     * @return boolean indicating if it is possible
     */
    override fun canRepeatTrack() = canRepeatTrackOf(playerState)

    /**
     * Check whether is possible to toggle shuffle
     * @return boolean indicating if it is possible
     */
    override fun canToggleShuffle() = canToggleShuffleOf(playerState)

    /**
     * Check whether is possible to skip prev
     * @return boolean indicating if it is possible
     */
    override fun canSkipPrevious() = canSkipPrevOf(playerState)

    override val isSeekEnabled: Boolean
        get() = canSeekOf(playerState)

    /**
     * Get if it is possible to skip next
     * @return boolean indicating if it is possible
     */
    override fun canSkipNext() = canSkipNextOf(playerState)

    override val isShuffling: Boolean
        get() = isShufflingState(playerState)

    override fun canPlayOnDemand() = canPlayOnDemand(capabilities)

    // Whether the user can play on demand
    override val isRepeatEnabled: Boolean
        get() = canPlayOnDemand(capabilities)

    /**
     * Get the duration of the current song
     * @return long representing the duration in milliseconds
     */
    override val duration: Long
        get() = getTrackOf(playerState)?.duration ?: 0

    /**
     * Get the progress of the current song
     * @return long representing the progress in milliseconds
     */
    override val progress: Long
        get() = getCurrentPosition()

    /**
     * Get the current track
     * @return the current track item, or null if there is none
     */
    override val currentSong: SpotifyTrackItem?
        get() {
            // A new SpotifyTrackItem is built on every read.
            val track = getTrackOf(playerState)
            return if (track != null) {
                SpotifyTrackItem(track)
            } else {
                null
            }
        }

    override val repeatMode: RepeatMode
        get() = toRepeatMode(playerState)

    /**
     * Notify local player to pause.
     */
    override fun pause() {
        appRemote?.playerApi?.pause()
    }

    /**
     * Notify local player to resume.
     */
    override fun resume() {
        appRemote?.playerApi?.resume()
    }

    /**
     * Notify local player to skip next.
     */
    override fun skipNext() {
        appRemote?.playerApi?.skipNext()
    }

    /**
     * Notify local player to skip prev.
     */
    override fun skipPrevious() {
        appRemote?.playerApi?.skipPrevious()
    }

    /**
     * Notify local player to seek to a specific position.
     * @param position represents the time in miliseconds to where to seek
     */
    override fun seekTo(position: Long) {
        appRemote?.playerApi?.seekTo(position)
    }

    override fun setRepeatMode(value: RepeatMode) {
        // The values 0, 1 and 2 mirror the mapping in toRepeatMode.
        appRemote?.playerApi?.setRepeat(
                when (value) {
                    RepeatMode.NO_REPEAT -> 0
                    RepeatMode.REPEAT_CURRENT -> 1
                    RepeatMode.REPEAT_ALL -> 2
                }
        )
    }

    override fun setShuffling(value: Boolean) {
        appRemote?.playerApi?.setShuffle(value)
    }

    /**
     * Notify local player to load a new song from a URI.
     * @param uri represents the song uri to be loaded.
     */
    override fun loadSong(uri: String) {
        // isRepeatEnabled reads canPlayOnDemand from capabilities. Without that capability, or
        // before capabilities arrive, the uri is ignored without any error.
        if (this.isRepeatEnabled) {
            appRemote?.playerApi?.play(uri)
        }
    }


    /**
     * Searching always throws for this player.
     */
    override fun searchSongs(query: String, limit: Int?): SearchResponseParser {
        throw RuntimeException("Capability not supported")
    }

    override fun searchAlbums(query: String, limit: Int?): TracksResponseParser {
        throw RuntimeException("Capability not supported")
    }

    /**
     * The connection stays open. The cached state is re-emitted with ignoreDiffs, so listeners
     * receive every value again. With no cached state, nothing happens.
     */
    override fun disconnect() {
        this.playerState?.let {
            this.updatePlayerState(it, true)
        }
    }
}
