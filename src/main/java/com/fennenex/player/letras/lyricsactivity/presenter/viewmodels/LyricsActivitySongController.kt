/*
 * Decides which song the lyrics screen shows and in which ShowingState: idle, read-only (following
 * this app's player), or tracking a song from the start config or from other apps' broadcasts. It
 * also turns play requests made from the lyrics screen into playback through a local, Spotify or
 * YouTube path. The constructor registers a broadcast receiver, a Spotify connection listener and
 * a lifecycle observer. Once the player service exists, it also adds player and service listeners,
 * and onDestroy removes them again. Player, broadcast and Spotify events all go through
 * changeShowingSong, which updates showingState and pendingSong and posts listener callbacks to
 * the main thread. Broadcast songs are searched first, and while the screen is stopped they wait
 * in pendingSong until the next resume.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.viewmodels

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.api.SongSearcher
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.spotify.ConnectionError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.backend.utils.OtherPlayer
import com.fennenex.player.letras.broadcastreceivers.LyricsActivityOtherPlayerBroadcastReceiver
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import com.fennenex.player.letras.utils.DefaultLifecycleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AudioSourceLoader
import unnamed.LyricsMedia as OtherPlayerSong
import unnamed.PlayRequest
import unnamed.PlaybackOrigin
import unnamed.ProcessImportanceObserver
import unnamed.ProcessImportanceReader
import unnamed.ReadOnlyModePreference
import unnamed.SpotifyMedia2 as SpotifySong
import unnamed.Snackbar2.Toaster
import unnamed.PlayerLoadTask
import unnamed.SongRepository
import unnamed.UserDefaultAudioSourceRepository
import com.fennenex.player.letras.backend.models.Song2

/**
 * The audio source repository is used only to build the AudioSourceLoader that the play button
 * path relies on.
 */
class LyricsActivitySongController(
    private val context: Context,
    private val activityFinishingProvider: ActivityFinishingProvider,
    private val lifecycleOwner: LifecycleOwner,
    userDefaultAudioSourceRepository: UserDefaultAudioSourceRepository,
) : LyricsActivityOtherPlayerBroadcastReceiver.SongChangeListener {

    companion object {
        private val TAG: String = LyricsActivitySongController::class.java.simpleName
    }

    /**
     * Every callback is posted to the main looper, so it runs on the main thread after the
     * triggering call returns. Callbacks run over a copy of the list, so a listener can remove
     * itself inside a callback.
     */
    interface Listener {
        fun onModeChanged(playerMode: PlayerFacade.PlayerMode)

        fun onShowingSongChanged(oldSong: Song?, newSong: Song, isSwitchingMode: Boolean, showingState: ShowingState)

        fun onPlaybackStopped()

        fun onShowingStateChanged(newShowingState: ShowingState, oldShowingState: ShowingState)

        fun onAudioSourceNotFound()

        fun onNoSongToShow()
    }

    interface ControllerProvider {
        fun getController(): LyricsActivitySongController
    }

    /**
     * Read on every resume. When it reports finishing, the resume path stops before it waits for
     * the player service.
     */
    interface ActivityFinishingProvider {
        val isFinishing: Boolean
    }

    /**
     * Set true between onResume and onStop. changeSongIfTracking reads it to decide whether a
     * broadcast song is shown now or deferred.
     */
    private var resumed = false

    /**
     * The check below uses reference equality, because the ShowingState classes do not override
     * equals. Only IdleState is a single object, so assigning a new ReadOnlyState(null) over
     * another ReadOnlyState(null) still counts as a change and still notifies listeners.
     */
    var showingState: ShowingState = ShowingState.IdleState
        set(value) {
            if (value != field) {
                val oldState = field
                field = value
                // Leaving lyrics is signalled on entering IdleState, or on entering TrackingState
                // while the player is in YOUTUBE_VIDEO mode. Listeners are notified after the
                // field already holds the new value.
                PlayerMediaBridge.getInstance().playerFacade?.let {
                    if (
                        value is ShowingState.IdleState ||
                        (value is ShowingState.TrackingState && it.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO)
                    ) {
                        it.onLeaveSongLyrics()
                    }
                }
                notifyModeChanged(oldState, value)
            }
        }
    /**
     * Set only by applyInitialConfig from the read-mode song. The flag then picks which player
     * switch applies when the screen starts read-only.
     */
    private var spotifyReadOnly = false
    /**
     * True while a broadcast song received during stop waits in pendingSong to be applied on the
     * next resume.
     */
    private var pendingSongSet = false
    /**
     * Holds two things: the song shown while in TrackingState (currentSong returns it) and any
     * broadcast song deferred while stopped. A deferred write therefore changes currentSong() at
     * once, even though listeners hear of it only after resume.
     */
    private var pendingSong: Song? = null
    private var isOtherPlayerReadOnly = false
    private val listeners = arrayListOf<Listener>()
    private val otherPlayerReceiver = LyricsActivityOtherPlayerBroadcastReceiver()
    private val audioSourceLoader = AudioSourceLoader(userDefaultAudioSourceRepository, context)
    private val songSearcher = SongSearcher()
    /**
     * Guards only changeSongIfTracking. Other writes to showingState happen without it.
     */
    private val lock = Object()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Every outcome ends in changeSongIfTracking. Only a single match first copies the matched
     * song's data into the broadcast song; errors, invalid parameters and result lists show the
     * broadcast song unchanged.
     */
    private inner class SongSearchCallback(
        private val song: OtherPlayerSong,
    ) : SongSearcher.SearchResultListener {
        override fun onError(e: RetrofitError) = changeSongIfTracking(song)

        override fun onInvalidParam(invalidParam: SongSearcher.InvalidParam) {
            onResults(emptyList())
        }

        override fun onResults(songs: List<Song>) {
            changeSongIfTracking(song)
        }

        override fun onResult(song: Song) {
            this.song.applyMatchedSong(song)
            changeSongIfTracking(this.song)
        }
    }

    /**
     * Song events are ignored while tracking, so the app's own player never replaces a tracked
     * song. Outside tracking, each song change moves the screen to read-only.
     */
    private val playerListener: PlayerFacade.PlayerListenerAdapter =
        object : PlayerFacade.PlayerListenerAdapter() {
            override fun onSongChanged(oldSong: Song?, newSong: Song, isSwitchingMode: Boolean) {
                if (isTracking()) {
                    return
                }
                changeShowingSong(oldSong, newSong, isSwitchingMode, ShowingState.ReadOnlyState(null))
            }

            override fun onSongPlaying(song: Song) {
                if (isTracking()) {
                    return
                }
                val currentSong = currentSong()
                val isReadOnly = isReadOnly()
                // Example: if the screen is read-only showing A and the player reports A playing,
                // nothing happens. If it is idle and A plays, the screen switches to read-only
                // showing A.
                if (song != currentSong || !isReadOnly) {
                    changeShowingSong(currentSong, song, true, ShowingState.ReadOnlyState(null))
                }
            }

            override fun onPlayerStopped() {
                notifyListenersStopped()
            }

            override fun onPlayerModeChanged(playerMode: PlayerFacade.PlayerMode) {
                notifyModeChanged(playerMode)
            }
        }
    private val spotifyListener: SpotifyConnection.ConnectionStateListener =
        object : SpotifyConnection.ConnectionStateListener {
            override fun onStateChanged(
                prev: SpotifyConnection.State,
                next: SpotifyConnection.State,
            ) {
                // Reacts only to the transition into CONNECTED_ALL, not to repeated reports of
                // that state.
                if (prev != SpotifyConnection.State.CONNECTED_ALL &&
                    next == SpotifyConnection.State.CONNECTED_ALL
                ) {
                    followExternalPlayer()
                }
            }

            override fun onError(error: ConnectionError) {
                // Connection errors are ignored.
            }
        }

    private val playerServiceListener = object : PlayerService.ServiceLifeCycleAdapter() {
        // Acts only in read-only mode with a known song. It registers a single-song play request
        // for that song as its playback origin.
        override fun onServiceCreated(service: PlayerService) {
            if (!isReadOnly()) {
                return
            }
            val song = currentSong()
            if (song != null) {
                val playRequest: PlayRequest = PlayRequest.Builder(
                    PlayRequest.Builder.Source.SingleSong(song)
                ).build(context)
                PlaybackOrigin.Entry(song, playRequest).register(context)
            }
        }
    }

    /**
     * Everything registered here is removed again in unregisterAll when the lifecycle owner is
     * destroyed.
     */
    init {
        otherPlayerReceiver.register(context, this)
        SpotifyConnection.getInstance(context).addConnectionListener(spotifyListener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver() {
            override fun onDestroy() {
                unregisterAll(context)
            }

            override fun onResume() {
                onControllerResumed()
            }

            override fun onStop() {
                onControllerStopped()
            }
        })
        // The player and service listeners can only be added once a service exists, so that step
        // waits for it.
        PlayerMediaBridge.getInstance().whenServiceAvailable(
            object : PlayerMediaBridge.PlayerServiceListener {
                override fun onPlayerServiceAvailable(playerService: PlayerService) {
                    onServiceReady(playerService)
                }
            }
        )
    }

    private fun notifyAudioSourceNotFound() {
        mainHandler.post {
            synchronized(listeners) {
                listeners.toList().forEach { it.onAudioSourceNotFound() }
            }
        }
    }

    private fun notifyNoSongToShow() {
        mainHandler.post {
            synchronized(listeners) {
                listeners.toList().forEach { it.onNoSongToShow() }
            }
        }
    }

    /**
     * The callback takes its arguments in reverse order, with the new state first and the old
     * state second.
     */
    private fun notifyModeChanged(oldShowingMode: ShowingState, newShowingState: ShowingState) {
        mainHandler.post {
            synchronized(listeners) {
                listeners.toList().forEach { it.onShowingStateChanged(newShowingState, oldShowingMode) }
            }
        }
    }

    private fun notifyModeChanged(playerMode: PlayerFacade.PlayerMode) {
        mainHandler.post {
            synchronized(listeners) {
                listeners.toList().forEach { it.onModeChanged(playerMode) }
            }
        }
    }

    private fun notifyListenersStopped() {
        mainHandler.post {
            synchronized(listeners) {
                listeners.toList().forEach { listener ->
                    listener.onPlaybackStopped()
                }
            }
        }
    }

    private fun notifyCurrentSong(oldSong: Song?, newSong: Song, isSwitchingMode: Boolean, showingState: ShowingState) {
        mainHandler.post {
            synchronized(listeners) {
                listeners.toList().forEach { listener ->
                    listener.onShowingSongChanged(oldSong, newSong, isSwitchingMode, showingState)
                }
            }
        }
    }

    /**
     * The state is assigned first, so its onShowingStateChanged post is queued before
     * onShowingSongChanged and listeners receive them in that order. Only tracked songs are stored
     * in pendingSong and recorded as a hit; read-only songs are read back from the player.
     */
    private fun changeShowingSong(oldSong: Song?, newSong: Song, isSwitchingMode: Boolean, showingState: ShowingState) {
        this.showingState = showingState
        if (showingState is ShowingState.TrackingState) {
            pendingSong = newSong
            AsyncQuery.execute(SongRepository.recordHit(newSong))
        }
        notifyCurrentSong(oldSong, newSong, isSwitchingMode, showingState)
    }

    fun attemptToLeaveReadOnlyModeToYoutube(playerFacade: PlayerFacade, songToPlay: Song) {
        // A song with a null or empty display name is ignored, and no feedback is given.
        if (!songToPlay.resolveDisplayName().isNullOrEmpty()) {
            changeToPlayerMode(playerFacade, songToPlay, PlayerFacade.PlayerMode.YOUTUBE_VIDEO)
        }
    }

    /**
     * The connection prompt result is awaited before anything else. Not connected: either a
     * connection is started (with no playback in this call) or a toast is shown. Connected without
     * premium: a toast. Only connected premium users reach the mode change.
     */
    private suspend fun attemptToLeaveReadOnlyModeToSpotify(activity: Activity, playerFacade: PlayerFacade, songToPlay: Song) {
        val spotifyConnection = SpotifyConnection.getInstance(context)
        val shouldConnect = SpotifyConnection.awaitConnectionPrompt(activity)
        if (!spotifyConnection.isConnected()) {
            when {
                shouldConnect -> spotifyConnection.connectFromActivity(activity, false)
                else -> Toaster.from(activity).show(R.string.not_connected_to_spotify)
            }
        } else if (!spotifyConnection.isPremium()) {
            Toaster.from(activity).show(R.string.available_for_spotify_premium)
        } else {
            changeToPlayerMode(playerFacade, songToPlay, PlayerFacade.PlayerMode.SPOTIFY)
        }
    }

    /**
     * Does nothing unless the current state is TrackingState. Otherwise it drops to IdleState
     * before playing, and that setter also signals leaving the lyrics. The local copy keeps the
     * old tracking state so its trackOtherPlayers flag can still be read.
     */
    private fun changeToPlayerMode(playerFacade: PlayerFacade, songToPlay: Song, playerMode: PlayerFacade.PlayerMode?) {
        val showingState = showingState
        if (showingState is ShowingState.TrackingState) {
            this.showingState = ShowingState.IdleState
        } else {
            return
        }
        val playbackOrigin = PlaybackOrigin.getCurrent()
        val loadTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(songToPlay))
            .setSource(PlayerLoader.PlaybackSource.SongSource(songToPlay)).build(context)
        // An existing playback origin supplies the request source. Without one, the request plays
        // just this song.
        val requestBuilder: PlayRequest.Builder = if (playbackOrigin != null) {
            PlayRequest.Builder(playbackOrigin.source)
        } else {
            PlayRequest.Builder(PlayRequest.Builder.Source.SingleSong(songToPlay))
        }
        // When tracking other players, the source is replaced by the song's media id, or by the
        // single song if it has no id. Both branches yield the builder that the rest of the chain
        // configures and plays.
        if (showingState.trackOtherPlayers) {
            val mediaId = songToPlay.id
            requestBuilder.setSource(
                if (mediaId != null) {
                    PlayRequest.Builder.Source.MediaIds(listOf(mediaId))
                } else {
                    PlayRequest.Builder.Source.SingleSong(songToPlay)
                }
            )
        } else {
            requestBuilder
        }.setLoadTask(loadTask)
            .setPlayWhenReady(true).setPlayerMode(playerMode).setShuffle(false).setStartPosition(null).build(playerFacade.context)
            .play(playerFacade)
    }

    /**
     * Only logs illegal states; it never stops initialisation itself. Larger importance values
     * mean a less important process, so for example IMPORTANCE_VISIBLE (200) is above
     * IMPORTANCE_FOREGROUND (100) and gets logged.
     */
    private fun isFinishingCheck() {
        if (activityFinishingProvider.isFinishing) {
            logIllegalState("Activity isFinishing, service should not be initialized")
            return
        }
        val importance = ProcessImportanceObserver(lifecycleOwner, ProcessImportanceReader()).importance.value
        if (importance == null) {
            logIllegalState("importance is null playerservice should not be initialized")
        } else if (importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            logIllegalState("importance > foreground, service should not be initialized")
        }
    }

    /**
     * Acts only when a player exists and the state holds a selected song. It clears that
     * selection, then re-shows the current song or tells listeners there is nothing to show.
     */
    fun refreshFromService() {
        PlayerMediaBridge.getInstance().playerFacade ?: return
        val showingState = showingState
        if (showingState.song != null) {
            this.showingState = showingState.copyWithSong(null)
            currentSong()?.let {
                changeShowingSong(null, it, false, this.showingState)
            } ?: notifyNoSongToShow()
        }
    }

    /**
     * Returns the tracked song in TrackingState, and otherwise the player's current song, which is
     * null when there is no player.
     */
    fun currentSong(): Song? {
        return when (showingState) {
            is ShowingState.TrackingState -> pendingSong
            is ShowingState.ReadOnlyState, ShowingState.IdleState -> PlayerMediaBridge.getInstance().playerFacade?.currentSong
        }
    }

    /** The song the player plays after the one shown, if any. */
    val nextSong: Song?
        get() = currentSong()?.let { current ->
            PlayerMediaBridge.getInstance().playerFacade?.getPlaylistSongs()?.let { songs -> songs.indexOf(current).takeIf { it >= 0 }?.let { songs.getOrNull(it + 1) } }
        }

    /**
     * A song selected in the state takes priority. Otherwise it returns the same as currentSong().
     * It returns null whenever no player exists, even while tracking.
     */
    private fun currentOrPendingSong(): Song? {
        PlayerMediaBridge.getInstance().playerFacade ?: return null
        val showingState = showingState
        showingState.song?.let { return it }
        return when (showingState) {
            is ShowingState.TrackingState -> pendingSong
            is ShowingState.ReadOnlyState, ShowingState.IdleState -> currentSong()
        }
    }

    private fun isReadOnly() = showingState is ShowingState.ReadOnlyState

    private fun isTracking() = showingState is ShowingState.TrackingState

    /**
     * True only in TrackingState with its trackOtherPlayers flag set.
     */
    fun isTrackingOtherPlayers(): Boolean =
        (showingState as? ShowingState.TrackingState)?.trackOtherPlayers == true

    /**
     * Two nulls match, and a single null never matches. If either song is an OtherPlayerSong, only
     * name and artist are compared; otherwise matchesMedia decides.
     */
    private fun isOtherPlayerSongCompatible(song1: Song?, song2: Song?): Boolean {
        if (song1 == null) {
            return song2 == null
        } else if (song2 == null) {
            return false
        }
        if (song1 is OtherPlayerSong || song2 is OtherPlayerSong) {
            return song1.name == song2.name && song1.artistName == song2.artistName
        }
        return song1.matchesMedia(song2)
    }

    private fun logIllegalState(message: String) {
        CrashlyticsHelper.logException(IllegalStateException(message))
    }

    /**
     * If no service exists at this point, the player and service listeners are not removed.
     */
    private fun unregisterAll(context: Context) {
        otherPlayerReceiver.unregister(context)
        SpotifyConnection.getInstance(context).removeConnectionListener(spotifyListener)
        PlayerMediaBridge.getInstance().service?.removeServiceLifeCycleListener(playerServiceListener)
        PlayerMediaBridge.getInstance().service?.playerFacade?.removeListener(playerListener)
    }

    /**
     * The search starts in any state; whether the result is shown is decided in
     * changeSongIfTracking. A now-playing broadcast is blocked only when the local song is an
     * OtherPlayerSong that did not come from now-playing.
     */
    override fun onSongChanged(song: OtherPlayerSong) {
        val localSong = currentOrPendingSong()
        if (!song.isFromNowPlaying || localSong !is OtherPlayerSong || localSong.isFromNowPlaying) {
            songSearcher.searchSong(song, context, SongSearchCallback(song))
        } else {
            Log.d(TAG, "Now Playing song blocked from changing the LyricsActivity lyrics. Song: $song")
        }
    }

    private fun onControllerStopped() {
        resumed = false
    }

    /**
     * A song deferred while stopped is applied first, while resumed is already true. Each resume
     * then queues another service-available callback that checks whether an external player should
     * be followed.
     */
    private fun onControllerResumed() {
        resumed = true
        if (pendingSongSet) {
            pendingSongSet = false
            pendingSong?.let {
                changeSongIfTracking(it)
            }
        }
        isFinishingCheck()
        if (activityFinishingProvider.isFinishing) {
            return
        }
        PlayerMediaBridge.getInstance().whenServiceAvailable(
            object : PlayerMediaBridge.PlayerServiceListener {
                override fun onPlayerServiceAvailable(playerService: PlayerService) {
                    onResumedServiceAvailable()
                }
            }
        )
    }

    private fun onResumedServiceAvailable() {
        followExternalPlayer()
    }

    private fun onServiceReady(playerService: PlayerService) {
        playerService.playerFacade.addListener(playerListener)
        playerService.addServiceLifeCycleListener(playerServiceListener)
    }

    /**
     * Rules, in order. A read-mode song that is neither Spotify- nor other-player-read-only is
     * tracked at once, even if the read-only preference is on. Next, if the preference is on or no
     * song was given, the player's song is shown read-only. Otherwise the saved song is tracked,
     * falling back to the read-mode song.
     */
    fun applyInitialConfig(initialConfig: InitialConfig) {
        isOtherPlayerReadOnly = false
        spotifyReadOnly = false
        val playerFacade = PlayerMediaBridge.getInstance().playerFacade
        val readModeSong = initialConfig.readModeSong?.convertIntoSong()
        val savedShowingSong = initialConfig.savedShowingSong?.convertIntoSong()

        val shouldStartTrackingFromSong = readModeSong != null || savedShowingSong != null
        if (readModeSong != null) {
            spotifyReadOnly = isSpotifyReadOnlySong(readModeSong)
            isOtherPlayerReadOnly = isOtherPlayerReadOnlySong(readModeSong)
            if (!spotifyReadOnly && !isOtherPlayerReadOnly) {
                changeShowingSong(
                    null,
                    readModeSong,
                    false,
                    ShowingState.TrackingState(null, initialConfig.isOtherPlayerSong == true)
                )
                return
            }
        }
        // Example: a read-mode Spotify song that matches the connected Spotify song sets
        // spotifyReadOnly. With the preference off, the else branch still tracks it; only with the
        // preference on does the player switch to Spotify.
        if (ReadOnlyModePreference.isEnabled() || !shouldStartTrackingFromSong) {
            if (playerFacade == null || playerFacade.currentSong == null) {
                return
            }
            // The player's song is shown with the state: it may have changed before this controller listened.
            changeShowingSong(null, playerFacade.currentSong!!, false, ShowingState.ReadOnlyState(null))
            when {
                spotifyReadOnly -> playerFacade.switchToSpotify(false)
                isOtherPlayerReadOnly -> playerFacade.switchToGenericIntegration()
            }
        } else {
            changeShowingSong(null, savedShowingSong ?: readModeSong!!, false, ShowingState.TrackingState(null, initialConfig.isOtherPlayerSong == true))
        }
    }

    /**
     * Ignored unless tracking other players. While stopped, the song is kept for
     * onControllerResumed instead of being shown.
     */
    private fun changeSongIfTracking(song: Song) {
        synchronized(lock) {
            if (isTrackingOtherPlayers()) {
                if (resumed) {
                    changeShowingSong(null, song, false, ShowingState.TrackingState(null, true))
                } else {
                    // Applied once the controller is resumed
                    pendingSong = song
                    pendingSongSet = true
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher in the lifecycle scope, so the load is abandoned if the owner is
     * destroyed. Each path plays the song returned by the loader, not the song that was passed in.
     * Other-player tracks take the Spotify path, and local songs pass no player mode.
     */
    fun onReadOnlyModePlayButtonClicked(activity: Activity, playerFacade: PlayerFacade, songToPlay: Song) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (val result = audioSourceLoader.load(songToPlay)) {
                AudioSourceLoader.Result.NotFound -> {
                    notifyAudioSourceNotFound()
                }
                is AudioSourceLoader.Result.Local -> {
                    changeToPlayerMode(playerFacade, result.song, null)
                }
                is AudioSourceLoader.Result.OtherPlayerTrack -> {
                    attemptToLeaveReadOnlyModeToSpotify(activity, playerFacade, result.song)
                }
                is AudioSourceLoader.Result.Spotify -> {
                    attemptToLeaveReadOnlyModeToSpotify(activity, playerFacade, result.song)
                }
                is AudioSourceLoader.Result.YouTube -> {
                    attemptToLeaveReadOnlyModeToYoutube(playerFacade, result.song)
                }
            }
        }
    }

    /**
     * Chooses the path from the song's source without the audio source loader. Sources other than
     * local and Spotify go to Spotify only when the song's player package maps to Spotify;
     * otherwise they go to YouTube.
     */
    fun attemptToLeaveReadOnlyMode(activity: Activity, playerFacade: PlayerFacade, songToPlay: Song) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (songToPlay.source) {
                Media.Source.LOCAL -> changeToPlayerMode(playerFacade, songToPlay, null)
                Media.Source.SPOTIFY -> attemptToLeaveReadOnlyModeToSpotify(activity, playerFacade, songToPlay)
                //This song can be a SPOTIFY audio source
                else -> {
                    val isSpotify = when (OtherPlayer.fromPackageName((songToPlay as? OtherPlayerSong)?.playerPackageName ?: "")) {
                        OtherPlayer.SPOTIFY -> true
                        else -> false
                    }
                    if (isSpotify) {
                        attemptToLeaveReadOnlyModeToSpotify(activity, playerFacade, songToPlay)
                    } else {
                        attemptToLeaveReadOnlyModeToYoutube(playerFacade, songToPlay)
                    }
                }
            }
        }
    }

    fun addListener(listener: Listener) {
        synchronized(listeners) {
            // Adding a listener that is already present has no effect, so it is never called twice
            // per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun removeListener(listener: Listener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Ignored when idle. The state keeps its kind but stores the selected song, while the song
     * passed on to listeners is still the current one. If there is no current song, nothing
     * changes.
     */
    fun onSongSelected(song: Song) {
        val showingState = showingState
        if (showingState is ShowingState.IdleState) {
            return
        }
        currentSong()?.let {
            changeShowingSong(null, it, false, showingState.copyWithSong(song))
        }
    }

    fun isSpotifyReadOnlySong(song: Song): Boolean {
        val spotifyPackageName: String? = (song as? OtherPlayerSong)?.playerPackageName
        // A song counts as Spotify by its source, by its player package, or by its type. It must
        // also match the player's current song (or Spotify's current song when the player has
        // none), and Spotify must be connected.
        val isSpotifySong = song.source == Media.Source.SPOTIFY ||
                (spotifyPackageName != null && OtherPlayer.fromPackageName(spotifyPackageName) == OtherPlayer.SPOTIFY) ||
                song is SpotifySong
        val spotifyConnection = SpotifyConnection.getInstance(context)
        val isSameSong = isOtherPlayerSongCompatible(
            PlayerMediaBridge.getInstance().playerFacade?.currentSong ?: spotifyConnection.currentSong(),
            song
        )
        return isSpotifySong && isSameSong && spotifyConnection.isConnected()
    }

    /**
     * Requires a player, an OTHER_PLAYER source, an OtherPlayerSong, the generic player
     * integration setting turned on, and a match with either the player's current song or its
     * generic integration song.
     */
    private fun isOtherPlayerReadOnlySong(song: Song): Boolean {
        val playerService = PlayerMediaBridge.getInstance().playerFacade ?: return false
        return song.source === Media.Source.OTHER_PLAYER &&
            song is OtherPlayerSong &&
            Settings.isSystemOnOffEnabled(playerService.context, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION) &&
            (
                isOtherPlayerSongCompatible(PlayerMediaBridge.getInstance().playerFacade?.currentSong, song) ||
                isOtherPlayerSongCompatible(song, playerService.getGenericIntegrationSong())
                )
    }

    private fun followExternalPlayer() {
        val playerService = PlayerMediaBridge.getInstance().playerFacade ?: return
        val playingSong = currentOrPendingSong() ?: return
        // The Spotify check comes first, so a song that meets both conditions switches to Spotify.
        when {
            isSpotifyReadOnlySong(playingSong) -> {
                showingState = ShowingState.ReadOnlyState(null)
                playerService.switchToSpotify(false)
            }
            isOtherPlayerReadOnlySong(playingSong) -> {
                playerService.switchToGenericIntegration()
                showingState = ShowingState.ReadOnlyState(null)
            }
        }
    }

    /**
     * The song field is a user selection set by onSongSelected and cleared by refreshFromService.
     * IdleState ignores copyWithSong, so its song is always null.
     */
    sealed class ShowingState(
        val song: Song?,
    ) {
        object IdleState : ShowingState(null) {
            override fun copyWithSong(song: Song?): ShowingState {
                return this
            }
        }

        class ReadOnlyState(song: Song?) : ShowingState(song) {
            override fun copyWithSong(song: Song?): ShowingState {
                return ReadOnlyState(song)
            }
        }

        /**
         * When trackOtherPlayers is true, broadcast songs may replace the tracked song, and
         * changeToPlayerMode plays by media id.
         */
        class TrackingState(song: Song?, val trackOtherPlayers: Boolean) : ShowingState(song) {
            override fun copyWithSong(song: Song?): ShowingState {
                return TrackingState(song, trackOtherPlayers)
            }
        }

        abstract fun copyWithSong(song: Song?): ShowingState
    }
}
