/*
 * Controls Spotify playback through its web API and keeps a cached copy of the remote player state
 * and user profile. An authorization code from storage is exchanged for access and refresh tokens,
 * and a main-looper handler renews the access token shortly before it expires. TokenCallback and
 * SessionCallback write the replies back while holding connectionLock and then tokenLock. After
 * connect(), every command and fetch runs ensureConnected first, and commands are sent only while
 * the inherited connectionState is CONNECTED. While the media player is active, each stored state
 * or profile schedules its own next fetch, and each new state is compared with the previous one to
 * emit report calls.
 */
package com.fennenex.player.letras.backend.spotify

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.GsonApi
import com.fennenex.player.letras.backend.api.SkipCacheApi
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.enums.ConnectionState
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.AuthToken
import unnamed.EmptyResponseRequest
import unnamed.PlaybackState2
import unnamed.PlayerStateRequest
import unnamed.ResponseCallback
import unnamed.SearchResponseParser
import unnamed.SpotifyApi
import unnamed.SpotifyMedia2
import unnamed.SpotifyTokenStore
import unnamed.SpotifyTrackWrapper
import unnamed.StringResponseConverter
import unnamed.TokenResponse
import unnamed.Track
import unnamed.TracksResponseParser
import unnamed.SpotifyUserProfile
import retrofit2.Call
import unnamed.isNullOrZeroOrNegative
import retrofit2.Response
import retrofit2.Callback

/**
 * Wherever the two token-related locks are nested, connectionLock is taken first. Java monitors
 * are reentrant, so a method that already holds both locks can call ensureConnected, requestTokens
 * or disconnect without blocking itself.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SpotifyPlayerBackend(
    private val context: Context,
    private val storage: SpotifyTokenStore
) : SpotifyCommunication() {

    /**
     * hasCapability answers only from this fixed list; any capability not listed is reported as
     * unsupported.
     */
    private val capabilities = arrayListOf(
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
            Capability.FETCH_SONG,
            Capability.GET_USER_NAME,
            Capability.PAUSE_CURRENT_SONG,
            Capability.PLAY_A_CONTEXT,
            Capability.RESUME_CURRENT_SONG,
            Capability.SEEK,
            Capability.SEARCH_SONG,
            Capability.SEARCH_ARTIST,
            Capability.SEARCH_ALBUM,
            Capability.SEARCH_ALL,
            Capability.SKIP_NEXT,
            Capability.SKIP_PREV,
            Capability.STOP_CURRENT_SONG
    )

    /**
     * The object used to guard against overlapping state mutation operations.
     * State mutation operations are: Connect, Disconnect
     */
    private val connectionLock = Object()

    /**
     * The object used to guard against overlapping Access & Refresh Token mutation operations.
     */
    private val tokenLock = Object()

    /**
     * The object used to guard against overlapping player state updates.
     */
    private val playerStateLock = Object()

    /**
     * Sent with the authorization code in requestTokens. Under the OAuth code flow it has to match
     * the redirect URI that was used to obtain the code.
     */
    private val redirectUri = context.getString(R.string.spotify_redirect_uri)

    /**
     * Counts consecutive failed access-token refreshes. A successful token reply or a disconnect
     * resets it to 0.
     */
    private var retryCount = 0

    private val tokenRefreshHandler = Handler(Looper.getMainLooper())
    /**
     * A single runnable on its own handler, so scheduleTokenRefresh can drop any pending refresh
     * with removeCallbacksAndMessages(null) before posting the next one.
     */
    private val tokenRefreshRunnable = Runnable { refreshAccessToken() }

    /**
     * Handler used for user profile and spotify player state fetching.
     */
    private val fetchHandler = Handler(Looper.getMainLooper())

    /**
     * Marks whether the media player is active.
     */
    private var isMediaPlayerActive = false

    /**
     * Shared client for all player and search calls. init sets its access token, and each
     * successful token reply replaces it.
     */
    private val api = SpotifyApi(context)

    /**
     * Current Spotify user.
     */
    private var user: SpotifyUserProfile? = null

    /**
     * True after a Spotify Connect has been performed, false otherwise.
     */
    private var isConnectRequested = false

    /**
     * Current state of the Spotify Player.
     */
    private var playerState: PlaybackState2? = null

    /**
     * Each run builds and enqueues a fresh profile request. Storing the result through setUser
     * queues the next run 30 minutes later, which keeps the profile fetch repeating while the
     * player is active.
     */
    private val userFetchRunnable = Runnable { fetchUser().enqueue(ResultIgnored()) }

    /**
     * Same loop for the player state: each parsed state goes through setPlayerState, which
     * schedules this runnable again at most 15 seconds ahead.
     */
    private val playerStateFetchRunnable = Runnable { fetchPlayerState().enqueue(ResultIgnored()) }

    /**
     * The stored access token is loaded into the client before any request is built. A refresh is
     * scheduled only when both an authorization code and a refresh token are stored;
     * connectionState is not set here.
     */
    init {
        api.setAccessToken(storage.accessToken)

        if (isLoggedIn()) {
            scheduleTokenRefresh(getTokenRefreshDelay())
        }
    }

    /**
     * Activating starts both fetch loops at once, but only if already connected. Deactivating
     * cancels them. A repeated call with the same value does nothing, and while inactive the
     * schedule methods refuse to post.
     */
    fun setMediaPlayerActive(value: Boolean) {
        if (isMediaPlayerActive == value) {
            return
        }
        isMediaPlayerActive = value

        if (value) {
            if (connectionState == ConnectionState.CONNECTED) {
                schedulePlayerStateFetch(0L)
                scheduleUserFetch(0L)
            }
        } else {
            cancelPlayerStateFetch()
            cancelUserFetch()
        }
    }

    /**
     * The flag is sent as the string "true" or "false". The response is discarded, and unlike
     * pause or skip, no state fetch follows.
     */
    private fun applyShuffling(shuffling: Boolean) {
        if (isConnectRequested) {
            ensureConnected()
        }

        if (connectionState == ConnectionState.CONNECTED) {
            api.getService().setShuffle(shuffling.toString()).enqueue(NoOpCallback())
        }
    }

    /**
     * This mapping is the reverse of toRepeatMode, so a mode set here reads back the same after
     * the next state fetch.
     */
    private fun applyRepeatMode(mode: PlayerFacade.RepeatMode) {
        if (isConnectRequested) {
            ensureConnected()
        }

        if (connectionState == ConnectionState.CONNECTED) {
            api.getService()
                .setRepeatMode(
                    when (mode) {
                        PlayerFacade.RepeatMode.REPEAT_CURRENT -> "track"
                        PlayerFacade.RepeatMode.REPEAT_ALL -> "context"
                        PlayerFacade.RepeatMode.NO_REPEAT -> "off"
                    }
                )
                .enqueue(
                    NoOpCallbackTwo()
                )
        }
    }

    private fun getTrack(player: PlaybackState2?): Track? = player?.item

    /**
     * Reached through the progress getter, so after connect() every read of progress also runs
     * ensureConnected. With no cached state the result is 0.
     */
    private fun fetchProgress(): Long {
        // Only builds the request; the progress comes from the last known player state.
        fetchPlayerState()
        return getProgress(playerState)
    }

    /**
     * Two missing tracks count as the same, and one missing track counts as a change. Otherwise
     * only the ids are compared, so a refreshed track object with the same id is not treated as a
     * new song.
     */
    private fun isSameTrack(firstTrack: Track?, secondTrack: Track?): Boolean {
        if (firstTrack == null && secondTrack == null) return true
        if (firstTrack == null && secondTrack != null) return false
        if (firstTrack != null && secondTrack == null) return false

        return firstTrack!!.getId() == secondTrack!!.getId()
    }

    /**
     * Requires a non-blank authorization code and a non-blank refresh token. The access token
     * plays no part, so an expired access token still counts as logged in.
     */
    fun isLoggedIn(): Boolean {
        synchronized(tokenLock) {
            return hasAuthorizationCode() && hasRefreshToken()
        }
    }

    /**
     * Allows three retries, each five minutes apart. Example: failures seen at counts 0, 1 and 2
     * each schedule a refresh and raise the count, ending at 3. The fourth failure calls
     * disconnect, which clears the tokens and resets the count.
     */
    private fun retryTokenRefresh() {
        if (retryCount < 3){
            scheduleTokenRefresh(TimeUnit.SECONDS.toMillis(RETRY_DELAY_SECONDS))
            retryCount++
        } else{
            disconnect()
        }
    }

    override fun canPlayOnDemand(): Boolean = canPlayOnDemand(playerState)

    // The web state carries no shuffle or repeat restriction; repeat availability is reported
    // from the on-demand one (reportRepeat), and shuffle follows it.
    override fun canToggleShuffle(): Boolean = canPlayOnDemand(playerState)

    override fun canRepeatTrack(): Boolean = canPlayOnDemand(playerState)

    /**
     * Targets five minutes before expiry, clamped to between 0 and one hour. Example: a 3600 s
     * token fetched 60 s ago expires in 3,540,000 ms, so the refresh is due in 3,240,000 ms. A
     * 7200 s token fetched just now gives 6,900,000 ms, which is clamped to 3,600,000. A missing
     * fetch time or lifetime, or a refresh point already past, gives 0.
     */
    private fun getTokenRefreshDelay(): Long {
        synchronized(tokenLock) {
            val tokenSourceTimeMillis = storage.tokenFetchedTime
            val expiresInSeconds = storage.tokenLifetime
            if (tokenSourceTimeMillis == null || expiresInSeconds == null) {
                return 0L
            }

            val now = System.currentTimeMillis()
            val expiresAt = tokenSourceTimeMillis + TimeUnit.SECONDS.toMillis(expiresInSeconds)
            val refreshAt = expiresAt - TOKEN_EXPIRY_MARGIN_MILLIS

            return (refreshAt - now).coerceIn(0L, MAX_TOKEN_WAIT_MILLIS)
        }
    }

    fun noPartner(): Boolean = noPartner(playerState)

    /**
     * Like every permission helper here, a missing state or a missing disallow flag counts as
     * allowed, because only an explicit true blocks. On-demand play is blocked when either the
     * on-demand flag or the recent-play flag is set.
     */
    private fun canPlayOnDemand(player: PlaybackState2?): Boolean =
        player?.actions?.disallows?.playingOnDemand != true &&
            player?.actions?.disallows?.playingRecent != true

    override fun canSkipNext(): Boolean = canSkipNext(playerState)

    private fun noPartner(player: PlaybackState2?): Boolean =
        player?.actions?.disallows?.playingWithoutPartner != true

    override fun canSkipPrevious(): Boolean = canSkipPrevious(playerState)

    private fun canSkipNext(player: PlaybackState2?): Boolean =
        player?.actions?.disallows?.skippingNext != true

    override fun canSeek(): Boolean = canSeek(playerState)

    private fun canSkipPrevious(player: PlaybackState2?): Boolean =
        player?.actions?.disallows?.skippingPrev != true

    /**
     * Reads the cached profile, so it returns false before the first profile fetch and after
     * disconnect. Only the product value "premium" counts.
     */
    fun isPremiumUser(): Boolean = isPremium(user)

    private fun canSeek(player: PlaybackState2?): Boolean =
        player?.actions?.disallows?.seeking != true

    private fun isPremium(user: SpotifyUserProfile?): Boolean = user?.getProduct() == "premium"

    /**
     * Removes everything pending on tokenRefreshHandler; within this class only
     * tokenRefreshRunnable is ever posted there.
     */
    private fun cancelTokenRefresh() {
        tokenRefreshHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 0 when no state or no track is cached.
     */
    override val duration: Long
        get() = getTrack(playerState)?.getDurationMs() ?: 0

    private fun cancelUserFetch() {
        fetchHandler.removeCallbacks(userFetchRunnable)
    }

    override val progress: Long
        get() = fetchProgress()

    private fun cancelPlayerStateFetch() {
        fetchHandler.removeCallbacks(playerStateFetchRunnable)
    }

    /**
     * Chooses the next step from the stored credentials. With no code, nothing happens. With no
     * refresh token, the code is exchanged. With a refresh token but a missing or nearly expired
     * access token, a refresh runs at once. Otherwise the state becomes CONNECTED and the refresh
     * timer is re-armed. Both locks are held so a token callback cannot rewrite storage between
     * these checks.
     */
    private fun ensureConnected() {
        synchronized(connectionLock) {
            synchronized(tokenLock) {
                if (storage.connectionCode.isNullOrBlank()) {
                    return
                } else {
                    if (!hasRefreshToken()) {
                        requestTokens()

                    } else if (needsTokenRefresh()) {
                        scheduleTokenRefresh(0)

                    } else {
                        connectionState = ConnectionState.CONNECTED
                        scheduleTokenRefresh(getTokenRefreshDelay())
                    }
                }
            }
        }
    }

    override val repeatMode: PlayerFacade.RepeatMode
        get() = toRepeatMode(playerState)

    override val isSeekEnabled: Boolean
        get() = canSeek(playerState)

    // Whether the user can play on demand
    override val isRepeatEnabled: Boolean
        get() = isPremiumUser()

    fun connect(context: Context) {
        synchronized(connectionLock) {
            // Once this flag is set, later commands and fetches call ensureConnected before they
            // act.
            isConnectRequested = true
            ensureConnected()
        }
    }

    /**
     * Follows only the remote playing flag. setPlayerState relies on it to decide whether to time
     * the next fetch to the end of the track.
     */
    override fun hasCurrentSong(): Boolean = isPlaying(playerState)

    override val isShuffling: Boolean
        get() = isShuffling(playerState)

    /**
     * Clears the connect request, all three timers, both tokens, and the cached state and profile.
     * The authorization code stays in storage, so a later connect exchanges it again.
     * setPlayerState(null) also emits a report for each field that differs from the last state.
     */
    override fun disconnect() {
        synchronized(connectionLock) {
            isConnectRequested = false

            cancelTokenRefresh()
            cancelUserFetch()
            cancelPlayerStateFetch()

            storage.refreshToken = null
            storage.accessToken = null

            setPlayerState(null)
            setUser(null)
            retryCount = 0
            connectionState = ConnectionState.DISCONNECTED
        }
    }

    /**
     * Retrofit calls onResponse for any HTTP reply, including error statuses, so every reply
     * triggers an immediate state fetch that brings the cache up to date. A transport failure is
     * ignored.
     */
    override fun pause() {
        if (isConnectRequested) {
            ensureConnected()
        }

        if (connectionState == ConnectionState.CONNECTED) {
            api.getService().pause().enqueue(
                object : Callback<String> {
                    override fun onFailure(call: Call<String>, t: Throwable) { }

                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        schedulePlayerStateFetch(0L)
                    }
                }
            )
        }
    }

    /**
     * Converts progressMs to Long; 0 when no state is cached.
     */
    private fun getProgress(player: PlaybackState2?): Long = (player?.progressMs ?: 0).toLong()

    /**
     * Builds the request without sending it. While the body is parsed, the override passes the
     * profile, even a null one, to setUser, which also schedules the next profile fetch.
     */
    private fun fetchUser(): ApiRequest<SpotifyUserProfile> {
        if (isConnectRequested) {
            ensureConnected()
        }

        val request = api.getService().getCurrentUser()
        return object : StringResponseConverter(request) {
            override fun parseResponse(responseBody: String): SpotifyUserProfile? {
                val user = super.parseResponse(responseBody)
                setUser(user)
                return user
            }
        }
    }

    /**
     * Only a premium profile starts playback; for anyone else the call does nothing. An error
     * schedules an immediate state fetch, while a success waits for the regular fetch.
     */
    override fun loadSong(uri: String) {
        if (isPremiumUser()) {
            requestPlayContext(uri, null).enqueue(
                object : ApiCallback<Unit> {
                    override fun onError(error: RetrofitError, code: Int) {
                        schedulePlayerStateFetch(0L)
                    }

                    override fun onSuccess(response: Unit?) {
                    }
                }
            )
        }
    }

    /**
     * Same pattern as fetchUser: the parsed state goes straight into setPlayerState, which
     * compares it with the old state, emits reports and schedules the next fetch.
     */
    private fun fetchPlayerState(): ApiRequest<PlaybackState2> {
        if (isConnectRequested) {
            ensureConnected()
        }

        val request = api.getService().getPlayerState()
        return object : PlayerStateRequest(request) {
            override fun parseResponse(responseBody: String): PlaybackState2? {
                val stateWrapper = super.parseResponse(responseBody)
                setPlayerState(stateWrapper)
                return stateWrapper
            }
        }
    }

    /**
     * Same reply handling as pause.
     */
    override fun resume() {
        if (isConnectRequested) {
            ensureConnected()
        }

        if (connectionState == ConnectionState.CONNECTED) {
            api.getService().play().enqueue(
                object : Callback<String> {
                    override fun onFailure(call: Call<String>, t: Throwable) { }

                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        schedulePlayerStateFetch(0L)
                    }
                }
            )
        }
    }

    /**
     * Exchanges the stored authorization code through SkipCacheApi. The CONNECTING guard stops a
     * second exchange from starting while one is in flight, and TokenCallback moves the state on
     * afterwards.
     */
    private fun requestTokens() {
        synchronized(connectionLock) {
            synchronized(tokenLock) {
                if (connectionState == ConnectionState.CONNECTING)
                    return
                val authorizationCode = storage.connectionCode
                if (authorizationCode == null) {
                    connectionState = ConnectionState.DISCONNECTED
                } else {
                    connectionState = ConnectionState.CONNECTING

                    val callback = TokenCallback(this)
                    SkipCacheApi.getInstanceAsync(context, { api ->
                        api.swapSpotifyCode(authorizationCode, redirectUri).enqueue(callback)
                    })
                }
            }
        }
    }

    /**
     * Returns the parser around a search call that has not been sent; nothing in this method
     * enqueues it.
     */
    override fun searchSongs(query: String, limit: Int?): SearchResponseParser {
        if (isConnectRequested) ensureConnected()
        return SearchResponseParser(api.getService().search(query, limit))
    }

    override val currentSong: SpotifyMedia2?
        get() = getTrack(playerState)?.let { SpotifyTrackWrapper(it) }

    /**
     * Wraps a searchTracks call that, as in searchSongs, is not sent here.
     */
    override fun searchAlbums(query: String, limit: Int?): TracksResponseParser {
        if (isConnectRequested) ensureConnected()
        return TracksResponseParser(api.getService().searchTracks(query, limit))
    }

    /**
     * True unless the user is logged in, holds a non-blank access token and is more than 0 ms from
     * the refresh point. Example: for a one-hour token fetched 56 minutes ago, the five-minute
     * margin makes the delay 0, so this returns true.
     */
    private fun needsTokenRefresh(): Boolean {
        synchronized(tokenLock) {
            return !(isLoggedIn() && !storage.accessToken.isNullOrBlank() && getTokenRefreshDelay() > 0)
        }
    }

    private fun hasAuthorizationCode(): Boolean {
        synchronized(tokenLock) {
            return !storage.connectionCode.isNullOrBlank()
        }
    }

    /**
     * Same reply handling as pause: any HTTP reply refreshes the cached state.
     */
    override fun seekTo(position: Long) {
        if (isConnectRequested) ensureConnected()

        if (connectionState == ConnectionState.CONNECTED) {
            api.getService().seek(position).enqueue(
                    object : Callback<String> {
                        override fun onFailure(call: Call<String>, t: Throwable) {
                        }

                        override fun onResponse(call: Call<String>, response: Response<String>) {
                            schedulePlayerStateFetch(0L)
                        }
                    }
            )
        }
    }

    private fun hasRefreshToken(): Boolean {
        synchronized(tokenLock) {
            return !storage.refreshToken.isNullOrBlank()
        }
    }

    override fun hasCapability(capability: Capability): Boolean = capabilities.contains(capability)

    private fun isPlaying(player: PlaybackState2?): Boolean = player?.isPlaying ?: false

    /**
     * Passing the cached state as both the old and the new state, with force set, re-emits every
     * report, including the song, although nothing changed. With no cached state, nothing is
     * emitted.
     */
    fun notifyCurrentState() {
        playerState?.let { onPlayerStateChanged(it, it, true) }
    }

    private fun isShuffling(player: PlaybackState2?): Boolean = player?.shuffleState ?: false

    /**
     * Simply repeats connect, with the same effect.
     */
    fun reconnect(context: Context) {
        connect(context)
    }

    override fun setRepeatMode(value: PlayerFacade.RepeatMode) {
        applyRepeatMode(value)
    }

    /**
     * An offset is sent only when an index is given; loadSong passes null, so its requests carry
     * no offset.
     */
    private fun requestPlayContext(uri: String, initialIndex: Int?): ApiRequest<Unit> {
        if (isConnectRequested) {
            ensureConnected()
        }

        val body = SpotifyApi.PlayContextBody(uri, initialIndex?.let { SpotifyApi.Offset(it) })
        return EmptyResponseRequest(api.getService().playContext(body))
    }

    override fun setShuffling(value: Boolean) {
        applyShuffling(value)
    }

    /**
     * Each field is computed for both states and reported only when it differs, unless force makes
     * every check fire. Moving to a null track is never reported as a song change. The on-demand
     * flag is reported through reportRepeat.
     */
    private fun onPlayerStateChanged(newState: PlaybackState2?, oldState: PlaybackState2?, force: Boolean) {
        Log.d(TAG, "Spotify Player State did change.")

        val oldTrack = getTrack(oldState)
        val newTrack = getTrack(newState)
        val oldPlaying = isPlaying(oldState)
        val newPlaying = isPlaying(newState)
        val oldShuffling = isShuffling(oldState)
        val newShuffling = isShuffling(newState)
        val oldRepeat = toRepeatMode(oldState)
        val newRepeat = toRepeatMode(newState)
        val oldProgress = getProgress(oldState)
        val newProgress = getProgress(newState)
        val oldCanSkipNext = canSkipNext(oldState)
        val newCanSkipNext = canSkipNext(newState)
        val oldCanSkipPrev = canSkipPrevious(oldState)
        val newCanSkipPrev = canSkipPrevious(newState)
        val oldCanSeek = canSeek(oldState)
        val newCanSeek = canSeek(newState)
        val oldCanPlayOnDemand = canPlayOnDemand(oldState)
        val newCanPlayOnDemand = canPlayOnDemand(newState)
        val oldNoPartner = noPartner(oldState)
        val newNoPartner = noPartner(newState)

        // Check song changed
        if ((force || !isSameTrack(newTrack, oldTrack)) && newTrack != null) {
            // When the new track has the same Spotify id as the inherited spotifySong, its artist
            // and song slugs are copied over so they survive the refresh.
            SpotifyTrackWrapper(newTrack).let { track ->
                if (track.getSpotifyId() == spotifySong?.getSpotifyId()) {
                    track.artistSlug = spotifySong?.artistSlug
                    track.songSlug = spotifySong?.songSlug
                }

                reportSongChanged(track)
            }
        }

        // Check playing state changed
        if (force || newPlaying != oldPlaying) {
            reportPlaying(newPlaying)
        }

        // Check shuffling state changed
        if (force || newShuffling != oldShuffling) {
            reportShuffling(newShuffling)
        }

        // Check repeat state changed
        if (force || newRepeat != oldRepeat) {
            reportRepeatMode(newRepeat)
        }

        // Check progress changed.
        if (force || newProgress != oldProgress) {
            reportPosition(newProgress)
        }

        // Check can skip next changed
        if (force || newCanSkipNext != oldCanSkipNext) {
            reportCanSkip(newCanSkipNext)
        }

        // Check can skip prev changed
        if (force || newCanSkipPrev != oldCanSkipPrev) {
            reportCanSkipPrevious(newCanSkipPrev)
        }

        // Check can seek changed
        if (force || newCanSeek != oldCanSeek) {
            reportSeekable(newCanSeek)
        }

        // Check can play on demand changed
        if (force || newCanPlayOnDemand != oldCanPlayOnDemand) {
            reportRepeat(newCanPlayOnDemand)
        }

    }

    /**
     * Same reply handling as pause.
     */
    override fun skipNext() {
        if (isConnectRequested) {
            ensureConnected()
        }

        if (connectionState == ConnectionState.CONNECTED) {
            api.getService().next().enqueue(
                object : Callback<String> {
                    override fun onFailure(call: Call<String>, t: Throwable) { }

                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        schedulePlayerStateFetch(0L)
                    }
                }
            )
        }
    }

    /**
     * Same reply handling as pause.
     */
    override fun skipPrevious() {
        if (isConnectRequested) {
            ensureConnected()
        }

        if (connectionState == ConnectionState.CONNECTED) {
            api.getService().previous().enqueue(
                object : Callback<String> {
                    override fun onFailure(call: Call<String>, t: Throwable) { }

                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        schedulePlayerStateFetch(0L)
                    }
                }
            )
        }
    }

    /**
     * Renews the access token with the stored refresh token; if none is stored, it falls back to
     * exchanging the authorization code. Like requestTokens, it returns early while CONNECTING, so
     * a refresh never overlaps an exchange or another refresh.
     */
    private fun refreshAccessToken() {
        synchronized(connectionLock) {
            synchronized(tokenLock) {
                if (connectionState == ConnectionState.CONNECTING)
                    return
                val refreshToken = storage.refreshToken
                if (refreshToken.isNullOrBlank()) {
                    requestTokens()
                } else {
                    connectionState = ConnectionState.CONNECTING

                    val callback = SessionCallback(this)
                    // Randomly picks which API instance performs the refresh.
                    val random = Random.nextDouble()
                    // With a threshold of 0.5, about half of the refreshes go through GsonApi and
                    // the rest through SkipCacheApi. Both report to the same SessionCallback.
                    if (random <= legacyApiThreshold) {
                        GsonApi.getInstance(context, { api ->
                            api.refreshSpotifyToken(refreshToken).enqueue(callback)
                        })
                    } else {
                        SkipCacheApi.getInstanceAsync(context, { api ->
                            @Suppress("UNCHECKED_CAST")
                            (api.refreshSpotifyToken(refreshToken) as Call<AuthToken?>).enqueue(callback)
                        })
                    }
                }
            }
        }
    }

    /**
     * A missing state and "off" both map to NO_REPEAT. Any other string throws, and the exception
     * reaches whichever getter or state comparison asked for the mode.
     */
    private fun toRepeatMode(player: PlaybackState2?): PlayerFacade.RepeatMode {
        return when (val repeatState = player?.repeatState) {
            null -> PlayerFacade.RepeatMode.NO_REPEAT
            "track" -> PlayerFacade.RepeatMode.REPEAT_CURRENT
            "context" -> PlayerFacade.RepeatMode.REPEAT_ALL
            "off" -> PlayerFacade.RepeatMode.NO_REPEAT
            else -> throw RuntimeException("Unknown spotify repeat mode: $repeatState")
        }
    }

    /**
     * Replaces any pending refresh, so at most one is queued. A delay of 0 runs it on a later turn
     * of the main looper.
     */
    private fun scheduleTokenRefresh(delay: Long) {
        cancelTokenRefresh()
        tokenRefreshHandler.postDelayed(tokenRefreshRunnable, delay)
    }

    /**
     * Cancels first so at most one profile fetch is pending. It posts nothing while the media
     * player is inactive, which keeps a deactivated player's loop from restarting.
     */
    private fun scheduleUserFetch(delay: Long) {
        cancelUserFetch()
        if (!isMediaPlayerActive) {
            return
        }
        fetchHandler.postDelayed(userFetchRunnable, delay)
    }

    /**
     * Same rule as scheduleUserFetch, applied to the player-state fetch.
     */
    private fun schedulePlayerStateFetch(delay: Long) {
        cancelPlayerStateFetch()
        if (!isMediaPlayerActive) {
            return
        }
        fetchHandler.postDelayed(playerStateFetchRunnable, delay)
    }

    /**
     * Every stored profile, null included, queues the next profile fetch 30 minutes later.
     */
    private fun setUser(value: SpotifyUserProfile?) {
        user = value
        scheduleUserFetch(STATE_FETCH_DELAY_MILLIS)
    }

    /**
     * Stores, compares and reschedules under playerStateLock, so two replies cannot interleave
     * their comparisons. The next fetch normally comes in 15 s, but for a playing track that ends
     * sooner it is timed to the track end. Example: a 200,000 ms track at 190,000 ms has 10,000 ms
     * left, inside 1..15,000, so the fetch comes in 10 s. At 100,000 ms the remaining 100,000 ms
     * keeps it at 15 s, and a position at or past the end also gives 15 s.
     */
    private fun setPlayerState(value: PlaybackState2?) {
        synchronized(playerStateLock) {
            val oldValue = playerState
            playerState = value

            onPlayerStateChanged(value, oldValue, false)

            val isPlaying = hasCurrentSong()
            val position = progress
            val duration = this.duration

            val delayMillis = when {
                isPlaying && position >= 0 && duration > 0 -> {
                    val timeLeft = duration - position

                    if (timeLeft in 1..PROGRESS_POLL_INTERVAL_MILLIS) {
                        timeLeft
                    } else {
                        PROGRESS_POLL_INTERVAL_MILLIS
                    }
                }
                else -> PROGRESS_POLL_INTERVAL_MILLIS
            }

            schedulePlayerStateFetch(delayMillis)
        }
    }

    companion object {

        private val TAG: String = SpotifyPlayer::class.java.simpleName

        /**
         * Kept in seconds and converted back to milliseconds in retryTokenRefresh.
         */
        private val RETRY_DELAY_SECONDS = TimeUnit.MINUTES.toSeconds(5)

        private val TOKEN_EXPIRY_MARGIN_MILLIS = TimeUnit.MINUTES.toMillis(5)

        private val MAX_TOKEN_WAIT_MILLIS = TimeUnit.HOURS.toMillis(1)

        /**
         * Upper bound on the gap between player-state fetches; setPlayerState only shortens it to
         * meet the end of a track.
         */
        private val PROGRESS_POLL_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(15)

        /**
         * Interval between profile fetches, applied by setUser.
         */
        private val STATE_FETCH_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30)

    }

    /**
     * Handles the reply to the code exchange, taking the same two locks in the same order as
     * requestTokens.
     */
    private class TokenCallback(private val spotifyPlayerBackend: SpotifyPlayerBackend) : ResponseCallback<TokenResponse>() {

        override fun onSuccess(response: TokenResponse) {
            synchronized(spotifyPlayerBackend.connectionLock) {
                synchronized(spotifyPlayerBackend.tokenLock) {
                    val accessToken = response?.accessToken
                    val refreshToken = response?.refreshToken
                    val expiresIn = response?.expiresIn

                    // A reply missing any of the three values counts as a failed login: disconnect
                    // clears the tokens, and the details are logged to Crashlytics.
                    val shouldReset = accessToken.isNullOrBlank() || refreshToken.isNullOrBlank() || expiresIn.isNullOrZeroOrNegative()
                    if (shouldReset) {
                        spotifyPlayerBackend.disconnect()

                        CrashlyticsHelper.logException(
                                IllegalStateException(
                                        "responseNullOrBlack: ${response == null}, accessTokenNullOrBlank: ${accessToken.isNullOrBlank()},, " +
                                                "refreshTokenNullOrBlank: ${refreshToken.isNullOrBlank()}, , expiresIn: ${expiresIn}"
                                )
                        )

                        return
                    } else {
                        spotifyPlayerBackend.retryCount = 0

                        // Writing the fetch time together with the lifetime makes
                        // getTokenRefreshDelay measure from this reply. The client gets the new
                        // access token before the state becomes CONNECTED and the fetches start.
                        spotifyPlayerBackend.storage.tokenFetchedTime = System.currentTimeMillis()
                        spotifyPlayerBackend.storage.refreshToken = response!!.refreshToken
                        spotifyPlayerBackend.storage.tokenLifetime = response.expiresIn
                        spotifyPlayerBackend.storage.accessToken = response.accessToken

                        spotifyPlayerBackend.api.setAccessToken(spotifyPlayerBackend.storage.accessToken)

                        spotifyPlayerBackend.connectionState = ConnectionState.CONNECTED

                        spotifyPlayerBackend.scheduleTokenRefresh(spotifyPlayerBackend.getTokenRefreshDelay())
                        spotifyPlayerBackend.schedulePlayerStateFetch(0L)
                        spotifyPlayerBackend.scheduleUserFetch(0L)
                    }
                }
            }
        }

        /**
         * Network loss or cancellation only leaves CONNECTING, so a later ensureConnected can try
         * again. Any other error disconnects, which also clears the tokens and stops the timers.
         */
        override fun onError(error: RetrofitError, code: Int) {
            synchronized(spotifyPlayerBackend.connectionLock) {
                when (error) {
                    RetrofitError.NO_CONNECTION, RetrofitError.CANCELED -> { spotifyPlayerBackend.connectionState = ConnectionState.DISCONNECTED }
                    else -> spotifyPlayerBackend.disconnect()
                }
            }
        }
    }

    /**
     * Handles refresh replies. Only the access token and its lifetime are replaced; the stored
     * refresh token is kept.
     */
    private class SessionCallback(private val spotifyPlayerBackend: SpotifyPlayerBackend) : ResponseCallback<AuthToken?>() {

        override fun onSuccess(response: AuthToken?) {
            synchronized(spotifyPlayerBackend.connectionLock) {
                synchronized(spotifyPlayerBackend.tokenLock) {
                    val accessToken = response?.accessToken
                    val expiresIn = response?.expiresIn

                    // A bad reply sets DISCONNECTED before retrying, because refreshAccessToken
                    // returns early while CONNECTING and would otherwise skip the retry.
                    val shouldReset = accessToken.isNullOrBlank() || expiresIn.isNullOrZeroOrNegative()
                    if (shouldReset) {
                        spotifyPlayerBackend.connectionState = ConnectionState.DISCONNECTED
                        spotifyPlayerBackend.retryTokenRefresh()

                        CrashlyticsHelper.logException(
                                IllegalStateException(
                                        "responseNullOrBlack: ${response == null}, accessTokenNullOrBlank: ${accessToken.isNullOrBlank()},, " +
                                                "expiresIn: ${expiresIn}"
                                )
                        )

                        return
                    } else {
                        spotifyPlayerBackend.retryCount = 0

                        spotifyPlayerBackend.storage.tokenFetchedTime = System.currentTimeMillis()
                        spotifyPlayerBackend.storage.accessToken = response!!.accessToken
                        spotifyPlayerBackend.storage.tokenLifetime = response.expiresIn

                        spotifyPlayerBackend.api.setAccessToken(spotifyPlayerBackend.storage.accessToken)

                        spotifyPlayerBackend.connectionState = ConnectionState.CONNECTED

                        spotifyPlayerBackend.scheduleTokenRefresh(spotifyPlayerBackend.getTokenRefreshDelay())
                        // Unlike the code exchange, a refresh restarts only the player-state
                        // fetch; the profile loop keeps its own schedule.
                        spotifyPlayerBackend.schedulePlayerStateFetch(0L)
                    }
                }
            }
        }

        /**
         * Network loss or cancellation only leaves CONNECTING, with no retry. Other errors retry
         * while a refresh token exists and the access token is due, and disconnect otherwise.
         */
        override fun onError(error: RetrofitError, code: Int) {
            synchronized(spotifyPlayerBackend.connectionLock) {
                if (error == RetrofitError.NO_CONNECTION || error == RetrofitError.CANCELED) {
                    spotifyPlayerBackend.connectionState = ConnectionState.DISCONNECTED
                } else if (spotifyPlayerBackend.hasRefreshToken() && spotifyPlayerBackend.needsTokenRefresh()) {
                    spotifyPlayerBackend.connectionState = ConnectionState.DISCONNECTED
                    spotifyPlayerBackend.retryTokenRefresh()
                } else {
                    spotifyPlayerBackend.disconnect()
                }
            }
        }
    }

    /** The parsed answer is stored by the request itself; nothing else is done with it. */
    private class ResultIgnored<T> : ApiCallback<T> {
        override fun onSuccess(response: T?) {}

        override fun onError(error: RetrofitError, statusCode: Int) {}
    }

    /**
     * Discards the result of the shuffle call.
     */
    private class NoOpCallback : Callback<String> {
            override fun onResponse(
                call: Call<String>?,
                response: Response<String>
            ) { }

            override fun onFailure(call: Call<String>?, t: Throwable?) { }
        }

    /**
     * Discards the result of the repeat-mode call.
     */
    private class NoOpCallbackTwo : Callback<String> {
            override fun onResponse(
                call: Call<String>?,
                response: Response<String>
            ) { }

            override fun onFailure(call: Call<String>?, t: Throwable?) { }
        }

    /**
     * Share of refreshes, between 0 and 1, that refreshAccessToken sends through GsonApi.
     */
    private val legacyApiThreshold = 0.5
}
