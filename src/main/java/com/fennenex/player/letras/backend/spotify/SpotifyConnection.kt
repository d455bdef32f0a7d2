/*
 * Joins two Spotify links, an SDK player and a web backend player, into one connection object with
 * a single combined state, one way to route commands and one set of listeners. Sign-in events from
 * the authenticator reconnect or disconnect both children. Each child's connection callback
 * recomputes the combined state from both children, and real changes are posted to connection
 * listeners on the main thread. Player commands and queries go to the first child that can seek
 * and has the needed capability, checking the SDK player first. Playback and ready events from the
 * children are passed on to registered listeners, and getInstance keeps one instance built on the
 * application context.
 */
package com.fennenex.player.letras.backend.spotify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.spotify.auth.SpotifyAuthenticaton
import com.fennenex.player.letras.enums.ConnectionState
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.BaseCallback
import unnamed.ConnectionListener
import unnamed.PlayerListener
import unnamed.SearchResponseParser
import unnamed.Snackbar2
import unnamed.SpotifyMedia2
import unnamed.SpotifyTokenStore
import unnamed.TracksResponseParser
import kotlin.coroutines.resume

/**
 * Implements PlayerListener and BaseCallback so it can register itself on the children
 * (createSpotifyPlayer passes this) and pass their events on. The constructor is private, so
 * instances come only from getInstance.
 */
class SpotifyConnection private constructor(val context: Context) : PlayerListener, BaseCallback {
    /**
     * Callbacks are posted through mainHandler, so they run on the main thread. setState drops
     * repeated states, so onStateChanged fires only on a real transition.
     */
    interface ConnectionStateListener {
        fun onStateChanged(oldState: State, newState: State)

        fun onError(error: ConnectionError)
    }

    /**
     * Built on first use, and building it also registers this object as the player's playback,
     * ready and connection listener. The authenticator's listener touches both children, so its
     * first event creates both of them.
     */
    private val spotifyPlayer: SpotifyPlayer by lazy {
        createSpotifyPlayer()
    }

    /**
     * Built with the application context and the same tokenStore that the authenticator uses.
     */
    private val spotifyPlayerBackend: SpotifyPlayerBackend by lazy {
        createSpotifyPlayerBackend(context)
    }

    /**
     * Lets connection callbacks be posted to the main thread, whichever thread the state change
     * came from.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val tokenStore: SpotifyTokenStore by lazy {
        SpotifyTokenStore(context)
    }

    /**
     * Its listener is attached as it is built. Its lock is held by every connect and disconnect
     * method below, so those calls never overlap.
     */
    val authenticator: SpotifyAuthenticaton by lazy {
        SpotifyAuthenticaton(tokenStore).apply {
            setListener(authenticationListener)
        }
    }

    /**
     * Each list is guarded by synchronizing on the list itself. The add methods skip duplicates,
     * so registering twice still gives one callback per event.
     */
    private val connectionListeners: ArrayList<ConnectionStateListener> = ArrayList()
    private val playerListeners: ArrayList<PlayerListener> = ArrayList()
    private val readyListeners: ArrayList<BaseCallback> = ArrayList()

    /**
     * After sign-in both children reconnect, backend first. After sign-out both disconnect, a
     * toast is shown only for the two error reasons, and any other reason passes silently.
     */
    private val authenticationListener = object : SpotifyAuthenticaton.AuthenticationListener {
        override fun onAuthenticated() {
            spotifyPlayerBackend.reconnect(context)
            spotifyPlayer.reconnect(context)
        }

        override fun onAuthenticating() {}

        override fun onUnauthenticated(reason: SpotifyAuthenticaton.UnauthenticationReason) {
            spotifyPlayerBackend.disconnect()
            spotifyPlayer.disconnect()
            when (reason) {
                SpotifyAuthenticaton.UnauthenticationReason.CONNECTION_ERROR ->
                    Snackbar2.Toaster.from(context).show(context.getString(R.string.spotify_error_user_offline))
                SpotifyAuthenticaton.UnauthenticationReason.GENERIC_ERROR ->
                    Snackbar2.Toaster.from(context).show(context.getString(R.string.spotify_error_unknown))
                else -> {}
            }
        }

    }

    /**
     * The combined state, derived from both children by updateStateFromChildren and written only
     * through setState; it starts as DISCONNECTED.
     */
    private var state = SpotifyConnection.State.DISCONNECTED

    // Listener controls
    fun removeConnectionListener(listener: ConnectionStateListener) {
        // Removing a listener that was never added changes nothing.
        synchronized(connectionListeners) {
            connectionListeners.remove(listener)
        }
    }

    fun addConnectionListener(listener: ConnectionStateListener) {
        synchronized(connectionListeners) {
            if (!connectionListeners.contains(listener)) {
                connectionListeners.add(listener)
            }
        }
    }

    fun addPlayerListener(listener: PlayerListener) {
        synchronized(playerListeners) {
            if (!playerListeners.contains(listener)) {
                playerListeners.add(listener)
            }
        }
    }

    fun addReadyListener(listener: BaseCallback) {
        synchronized(readyListeners) {
            if (!readyListeners.contains(listener)) {
                readyListeners.add(listener)
            }
        }
    }

    fun removeReadyListener(listener: BaseCallback) {
        synchronized(readyListeners) {
            readyListeners.remove(listener)
        }
    }

    // Connection State machine
    private fun setState(value: SpotifyConnection.State) {
        // Returning early on an unchanged state keeps the side effects and listener calls below to
        // real transitions only.
        val oldState = state
        if (value == oldState) {
            return
        }
        this.state = value
        Log.d("SpotifyConnection", "Connection State Changed: $oldState -> $value")

        // Do stuff when state changes
        when (value) {
            // With only the web backend connected, its media player is turned on. Once the SDK
            // connects, alone or with the backend, it is turned off and auto-connect is enabled.
            SpotifyConnection.State.CONNECTED_WEB -> {
                spotifyPlayerBackend.setMediaPlayerActive(true)
            }
            SpotifyConnection.State.CONNECTED_SDK, SpotifyConnection.State.CONNECTED_ALL -> {
                spotifyPlayerBackend.setMediaPlayerActive(false)
                // The coroutine runs on a new IO scope and is not awaited, so state listeners may
                // run before the setting is stored.
                CoroutineScope(Dispatchers.IO).launch {
                    setAutoConnectEnabled(context, true)
                }
            }
            SpotifyConnection.State.DISCONNECTED -> {
                spotifyPlayerBackend.setMediaPlayerActive(false)
            }
            else -> {}
        }
        // Notify listeners
        notifyStateChanged(oldState, state)
    }

    /**
     * A CONNECTING child outranks everything, then both connected, then either one alone. For
     * example, SDK CONNECTED with backend CONNECTING gives CONNECTING; SDK DISCONNECTED with
     * backend CONNECTED gives CONNECTED_WEB.
     */
    private fun updateStateFromChildren() {
        val sdkState = spotifyPlayer.connectionState
        val backendState = spotifyPlayerBackend.connectionState
        if (sdkState == ConnectionState.CONNECTING || backendState == ConnectionState.CONNECTING) {
            setState(SpotifyConnection.State.CONNECTING)
        } else if (sdkState == ConnectionState.CONNECTED && backendState == ConnectionState.CONNECTED) {
            setState(SpotifyConnection.State.CONNECTED_ALL)
        } else if (sdkState == ConnectionState.CONNECTED) {
            setState(SpotifyConnection.State.CONNECTED_SDK)
        } else if (backendState == ConnectionState.CONNECTED) {
            setState(SpotifyConnection.State.CONNECTED_WEB)
        } else {
            setState(SpotifyConnection.State.DISCONNECTED)
        }
    }

    // Auto Connect-Controls
    suspend fun didSpotifyChangeAuthSettings(): Boolean {
        // True only when the auto-connect setting is on while the authenticator holds no sign-in,
        // so the stored setting and the sign-in disagree.
        val isEnabled = isAutoConnectEnabled(context)
        return isEnabled && authenticator.isUnauthenticated
    }

    // Connection controls
    fun connectFromActivity(activity: Activity, loginIfNeeded: Boolean) {
        // Does nothing while a login is running. Without a sign-in it starts a login only when
        // loginIfNeeded is set and still returns without connecting; a finished login reaches the
        // children through onAuthenticated. With a sign-in, both children connect using the
        // activity.
        synchronized(authenticator.lock) {
            if (authenticator.isAuthenticating) {
                return
            }
            if (authenticator.isUnauthenticated) {
                if (loginIfNeeded) {
                    authenticator.startLogin(activity)
                }
                return
            }
            spotifyPlayerBackend.connect(activity)
            spotifyPlayer.connect(activity)
        }
    }

    // Connection controls
    fun connectFromFragment(fragment: Fragment, loginIfNeeded: Boolean) {
        // Works like connectFromActivity, but the login starts from the fragment and the children
        // connect with the stored application context.
        synchronized(authenticator.lock) {
            if (authenticator.isAuthenticating) {
                return
            }
            if (authenticator.isUnauthenticated) {
                if (loginIfNeeded) {
                    authenticator.startLoginFromFragment(fragment)
                }
                return
            }
            spotifyPlayerBackend.connect(context)
            spotifyPlayer.connect(context)
        }
    }

    /** Connects again with the app's context when a sign-in is already stored (the service's start). */
    fun connect() {
        synchronized(authenticator.lock) {
            // Never starts a login, so without a stored sign-in nothing happens.
            if (authenticator.isAuthenticating || authenticator.isUnauthenticated) return
            spotifyPlayerBackend.connect(context)
            spotifyPlayer.connect(context)
        }
    }

    /**
     * Always logs out, so later connect() calls return early until a new sign-in exists. The
     * auto-connect setting is cleared only when asked, in a background coroutine that is not
     * awaited.
     */
    fun disconnect(disableAutoConnect: Boolean) {
        synchronized(authenticator.lock) {
            if (disableAutoConnect) GlobalScope.launch(Dispatchers.IO) {
                setAutoConnectEnabled(context, false)
            }
            authenticator.logout()
            spotifyPlayerBackend.disconnect()
            spotifyPlayer.disconnect()
        }
    }

    // Connects and suspends until the next state change or error arrives; true when that change is
    // to a connected state (the onboarding's Spotify check).
    suspend fun awaitConnection(): Boolean = suspendCancellableCoroutine { cont ->
        // connect() does nothing without a stored sign-in, so no state change would come.
        if (authenticator.isAuthenticating || authenticator.isUnauthenticated) {
            // Resumes at once with false instead of waiting for an event that connect() would
            // never cause.
            cont.resume(false)
            return@suspendCancellableCoroutine
        }
        // Registered before connect() runs, so a change caused right away is not missed. The first
        // state change or error removes the listener and resolves the call. The result reads
        // isConnected() when the callback runs, so a first change from DISCONNECTED to CONNECTING
        // gives false.
        addConnectionListener(object : ConnectionStateListener {
            override fun onError(error: ConnectionError) {
                removeConnectionListener(this)
                if (cont.isActive) cont.resume(false)
            }

            override fun onStateChanged(oldState: SpotifyConnection.State, newState: SpotifyConnection.State) {
                removeConnectionListener(this)
                if (cont.isActive) cont.resume(isConnected())
            }
        })
        // connect() checks the sign-in again, this time under the authenticator's lock.
        connect()
    }

    // Disconnects and suspends until the next state change or error arrives
    suspend fun awaitDisconnected(): Boolean = suspendCancellableCoroutine { cont ->
        addConnectionListener(createDisconnectListener(cont))
        // The listener is registered first. disconnect(true) also logs out and turns auto-connect
        // off.
        disconnect(true)
    }

    /**
     * Gives true only when the first reported change is to DISCONNECTED; an error, or a change to
     * any other state, gives false.
     */
    private fun createDisconnectListener(cont: CancellableContinuation<Boolean>): ConnectionStateListener {
        return object : ConnectionStateListener {
            override fun onError(error: ConnectionError) {
                // Removed before resuming, and resumed only while active, so that a later event
                // does not resume the same continuation a second time.
                removeConnectionListener(this)
                if (cont.isActive) cont.resume(false)
            }

            override fun onStateChanged(oldState: SpotifyConnection.State, newState: SpotifyConnection.State) {
                removeConnectionListener(this)
                if (cont.isActive) cont.resume(newState == SpotifyConnection.State.DISCONNECTED)
            }
        }
    }

    /**
     * The list is read under its lock, but each callback is posted and runs later outside the
     * lock, so a listener can remove itself, as the await listeners do, without breaking this
     * loop.
     */
    private fun notifyError(error: ConnectionError) {
        synchronized(connectionListeners) {
            for (l in connectionListeners) {
                mainHandler.post { l?.onError(error) }
            }
        }
    }

    /**
     * Each listener gets its own posted callback with the states captured now, so callbacks arrive
     * in the order the transitions happened.
     */
    private fun notifyStateChanged(oldState: State, newState: State) {
        synchronized(connectionListeners) {
            for (l in connectionListeners) {
                mainHandler.post {
                    l?.onStateChanged(oldState, newState)
                }
            }
        }
    }

    fun disconnectActive() {
        // With no capability given, this closes whichever child findCommunication picks first by
        // seekability alone.
        findCommunication()?.closeConnection()
    }

    // Player Controls
    fun setShuffling(value: Boolean) {
        // When no child qualifies, the command is dropped without any signal.
        findCommunication(SpotifyCommunication.Capability.CHANGE_SHUFFLING)?.run {
            setShuffling(value) }
    }

    /**
     * Returns null when no child took the command, and Unit when one did.
     */
    fun skipNext(): Unit? = findCommunication(SpotifyCommunication.Capability.SKIP_NEXT)?.run {
            skipNext() }

    fun skipPrevious(): Unit? = findCommunication(SpotifyCommunication.Capability.SKIP_PREV)?.run {
            skipPrevious() }

    fun setRepeatMode(value: PlayerFacade.RepeatMode) {
        findCommunication(SpotifyCommunication.Capability.CHANGE_REPEAT_MODE)?.run {
            setRepeatMode(value) }
    }

    fun pause(): Unit? = findCommunication(SpotifyCommunication.Capability.PAUSE_CURRENT_SONG)?.run {
            pause() }

    fun resumePlayback(): Unit? = findCommunication(SpotifyCommunication.Capability.RESUME_CURRENT_SONG)?.run {
            resume() }

    fun stopCurrentSong(): Unit? = findCommunication(SpotifyCommunication.Capability.STOP_CURRENT_SONG)?.run {
            reset() }

    /**
     * Null when no child offers the SEARCH_SONG capability.
     */
    fun searchSongs(query: String, limit: Int?): SearchResponseParser? {
        return findCommunication(SpotifyCommunication.Capability.SEARCH_SONG)?.searchSongs(
            query = query,
            limit = limit)
    }

    /**
     * Routed by the SEARCH_SONG capability, like searchSongs.
     */
    fun searchAlbums(query: String, limit: Int?): TracksResponseParser? {
        return findCommunication(SpotifyCommunication.Capability.SEARCH_SONG)?.searchAlbums(
            query = query,
            limit = limit)
    }

    /**
     * Hands the media to the chosen child's updateSpotifySong.
     */
    fun playContext(spotifySong: SpotifyMedia2) {
        findCommunication(SpotifyCommunication.Capability.PLAY_A_CONTEXT)?.run {
            updateSpotifySong(spotifySong) }
    }

    fun seekTo(time: Long): Unit? = findCommunication(SpotifyCommunication.Capability.SEEK)?.run { seekTo(time) }

    fun seekToFraction(percentage: Double): Unit? = findCommunication(SpotifyCommunication.Capability.SEEK)?.run {
            seekToFraction(percentage) }

    // Children communication getters
    private fun findCommunication(capability: SpotifyCommunication.Capability? = null): SpotifyCommunication? {
        // The SDK player wins whenever it qualifies. For example, an SDK player that can seek but
        // lacks SEEK, next to a seekable backend that has SEEK, sends seekTo to the backend. If
        // neither child can seek, the result is null.
        return if (capability == null) {
            if      (spotifyPlayer.canSeek())        spotifyPlayer
            else if (spotifyPlayerBackend.canSeek()) spotifyPlayerBackend
            else                                              null
        }
        else {
            if      (spotifyPlayer.canSeek() && spotifyPlayer.hasCapability(capability))               spotifyPlayer
            else if (spotifyPlayerBackend.canSeek() && spotifyPlayerBackend.hasCapability(capability)) spotifyPlayerBackend
            else                                                                                                        null
        }
    }

    fun currentSong(): SpotifyMedia2? {
        return findCommunication(SpotifyCommunication.Capability.CHECK_CURRENT_SONG)?.run {
            currentSong
        }
    }

    /**
     * Gives 0 when no child offers progress checks; callers cannot tell this apart from a real
     * position of 0.
     */
    fun currentProgress(): Long {
        return findCommunication(SpotifyCommunication.Capability.CHECK_CURRENT_SONG_PROGRESS)?.run {
            progress
        } ?: 0
    }

    /**
     * Gives 0 when no child offers duration checks.
     */
    fun currentDuration(): Long {
        return findCommunication(SpotifyCommunication.Capability.CHECK_CURRENT_SONG_DURATION)?.run {
            duration
        } ?: 0
    }

    /**
     * Falls back to NO_REPEAT when no child reports a repeat mode.
     */
    fun currentRepeatMode(): PlayerFacade.RepeatMode {
        return findCommunication(SpotifyCommunication.Capability.CHECK_REPEAT_MODE)?.run {
            repeatMode
        } ?: PlayerFacade.RepeatMode.NO_REPEAT
    }

    // Children capability Getters
    fun canResumePlayback(): Boolean {
        // A child is returned only when canSeek() was already true, so each part is true only when
        // some child offers that capability and is still seekable.
        val hasResume = findCommunication(SpotifyCommunication.Capability.RESUME_CURRENT_SONG)?.run {
            canSeek()
        } ?: false
        val hasPause = findCommunication(SpotifyCommunication.Capability.PAUSE_CURRENT_SONG)?.run {
            canSeek()
        } ?: false
        // The non-short-circuit and means both lookups have already run; the result needs both
        // resume and pause.
        return hasResume and hasPause
    }

    fun isShuffling(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_IS_SHUFFLING)?.run {
            isShuffling
        } ?: false
    }

    fun isCommunicationConnected(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_IS_SHUFFLING)?.run {
            isConnected()
        } ?: false
    }

    /**
     * Counts as playing when the chosen child has a current song.
     */
    fun isPlaying(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_IS_PLAYING)?.run {
            hasCurrentSong()
        } ?: false
    }

    fun isSeekable(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_CAN_SEEK)?.run {
            isSeekable()
        } ?: false
    }

    fun canCheckShuffling(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_IS_SHUFFLING)?.run {
            canToggleShuffle()
        } ?: false
    }

    fun canSkipPrevious(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.SKIP_PREV)?.run {
            canSkipPrevious()
        } ?: false
    }

    fun canSkipNext(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_CAN_SKIP_NEXT)?.run {
            canSkipNext()
        } ?: false
    }

    fun canCheckRepeatMode(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_REPEAT_MODE)?.run {
            canRepeatTrack()
        } ?: false
    }

    /**
     * Chooses a child by the SEARCH_ALL capability and then reports that child's canSeek().
     */
    fun canSearch(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.SEARCH_ALL)?.run {
            canSeek()
        } ?: false
    }

    fun canPlayOnDemand(): Boolean {
        return findCommunication(SpotifyCommunication.Capability.CHECK_USER_CAN_PLAY_ON_DEMAND)?.run {
            isRepeatEnabled
        } ?: false
    }

    /** Whether the user's Spotify account can play any song on demand (Premium). */
    fun isPremium(): Boolean = canPlayOnDemand()

    /**
     * CONNECTING is neither connected nor disconnected in these checks.
     */
    fun isConnecting(): Boolean = state == SpotifyConnection.State.CONNECTING

    /**
     * True for any of the three connected states, whichever children they cover.
     */
    fun isConnected(): Boolean {
        return state == SpotifyConnection.State.CONNECTED_SDK ||
                state == SpotifyConnection.State.CONNECTED_WEB ||
                state == SpotifyConnection.State.CONNECTED_ALL
    }

    fun isDisconnected(): Boolean = state == SpotifyConnection.State.DISCONNECTED

    fun isConnectedAll(): Boolean = state == SpotifyConnection.State.CONNECTED_ALL

    // Methods
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Forwards every activity result to the authenticator, which may use it to finish a login
        // started by startLogin.
        authenticator.onActivityResult(requestCode, resultCode, intent)
    }

    // PlayerListener
    override fun onSeekableChanged(value: Boolean) {
        // Notify Listeners
        synchronized(playerListeners) {
            // Loops over a copy, so a listener may add or remove listeners during its callback.
            // Unlike connection events, these callbacks run right away on the caller's thread.
            for (listener in ArrayList(playerListeners)) {
                listener.onSeekableChanged(value)
            }
        }
    }

    override fun onPositionChanged(position: Long) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onPositionChanged(position)
            }
        }
    }

    override fun onShuffleChanged(value: Boolean) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onShuffleChanged(value)
            }
        }
    }

    override fun onMutedChanged(value: Boolean) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onMutedChanged(value)
            }
        }
    }

    override fun onVolumeChanged(value: Boolean) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onVolumeChanged(value)
            }
        }
    }

    override fun onRepeatChanged(value: Boolean) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onRepeatChanged(value)
            }
        }
    }

    override fun onCanSkipChanged(value: Boolean) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onCanSkipChanged(value)
            }
        }
    }

    override fun onCanSkipPreviousChanged(value: Boolean) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onCanSkipPreviousChanged(value)
            }
        }
    }

    override fun onCanToggleShuffleChanged(value: Boolean) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onCanToggleShuffleChanged(value)
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: PlayerFacade.RepeatMode) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onRepeatModeChanged(repeatMode)
            }
        }
    }

    override fun onSongChanged(song: SpotifyMedia2) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onSongChanged(song)
            }
        }
    }

    override fun onPlayingChanged(value: Boolean, song: SpotifyMedia2) {
        synchronized(playerListeners) {
            for (listener in ArrayList(playerListeners)) {
                listener.onPlayingChanged(value, song)
            }
        }
    }

    override fun onReady() {
        // Notify Listeners
        synchronized(readyListeners) {
            // Copied for the same reason as the player listeners. Only the SDK player is given
            // this object as its ready listener.
            for (listener in ArrayList(readyListeners)) {
                listener.onReady()
            }
        }
    }

    /**
     * CONNECTED_WEB means only the backend is connected, CONNECTED_SDK only the SDK player, and
     * CONNECTED_ALL both.
     */
    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED_WEB,
        CONNECTED_SDK,
        CONNECTED_ALL
    }

    /**
     * Errors for a missing app, or a user who is not logged in, logged out or not authorized, log
     * out and turn auto-connect off. Every error then recomputes the state before telling
     * listeners, so a posted state change comes before the posted onError.
     */
    private fun createSpotifyPlayer(): SpotifyPlayer {
        val player = SpotifyPlayer()
        player.setPlaybackListener(this)
        player.setReadyListener(this)
        player.setListener(object : ConnectionListener {
            override fun onStateChanged(oldState: ConnectionState, newState: ConnectionState) {
                updateStateFromChildren()
            }

            override fun onError(error: ConnectionError) {
                when (error) {
                    ConnectionError.SPOTIFY_APP_NOT_INSTALLED,
                    ConnectionError.USER_NOT_LOGGED_IN,
                    ConnectionError.USER_LOGGED_OUT,
                    ConnectionError.USER_NOT_AUTHORIZED -> {
                        authenticator.logout()
                        CoroutineScope(Dispatchers.IO).launch {
                            setAutoConnectEnabled(context, false)
                        }
                    }
                    else -> {}
                }

                updateStateFromChildren()
                notifyError(error)
            }
        })
        return player
    }

    /**
     * Backend errors only recompute the combined state. They do not log out, turn auto-connect off
     * or reach connection listeners.
     */
    private fun createSpotifyPlayerBackend(context: Context): SpotifyPlayerBackend {
        val backend = SpotifyPlayerBackend(context.applicationContext, tokenStore)
        backend.setPlaybackListener(this)
        backend.setListener(object : ConnectionListener {
            override fun onStateChanged(oldState: ConnectionState, newState: ConnectionState) {
                updateStateFromChildren()
            }

            override fun onError(error: ConnectionError) {
                updateStateFromChildren()
            }
        })
        return backend
    }

    companion object {
        // Static methods
        // Singleton access
        private var instance: SpotifyConnection? = null

        /**
         * Synchronized, so concurrent first calls still create a single instance. Later calls
         * ignore the context they pass.
         */
        @JvmStatic @Synchronized fun getInstance(context: Context): SpotifyConnection {
            val m = instance ?: SpotifyConnection(context.applicationContext)
            instance = m
            return m
        }

        /**
         * Asks the user whether to connect Spotify; a yes starts the connection (with the login
         * when needed). The answer is returned once the dialog closes.
         */
        suspend fun awaitConnectionPrompt(activity: Activity): Boolean = suspendCancellableCoroutine { cont ->
            val dialog = AlertDialog.Builder(activity)
                .setMessage(R.string.spotify_connection_prompt)
                .setPositiveButton(R.string.spotify_connection_prompt_connect) { _, _ ->
                    getInstance(activity).connectFromActivity(activity, true)
                    // Resolves true as soon as the user chooses to connect; the login or
                    // connection it starts is not awaited.
                    if (cont.isActive) cont.resume(true)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> if (cont.isActive) cont.resume(false) }
                .setOnCancelListener { if (cont.isActive) cont.resume(false) }
                .show()
            // Cancelling the waiting coroutine closes the dialog so it does not outlive the
            // caller.
            cont.invokeOnCancellation { dialog.dismiss() }
        }

        suspend fun isAutoConnectEnabled(context: Context): Boolean {
            return Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.SPOTIFY_AUTO_CONNECT)
        }

        /**
         * Suspends while the setting is written; callers in this class launch it on IO without
         * waiting.
         */
        suspend fun setAutoConnectEnabled(context: Context, enabled: Boolean) {
            Settings.setValue(context, Settings.OnOffSetting.SPOTIFY_AUTO_CONNECT, enabled)
        }
    }
}
