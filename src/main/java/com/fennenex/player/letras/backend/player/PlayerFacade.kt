/*
 * Routes every playback command to one of five backends (the ExoPlayer controller, the
 * media-player controller, the video controller, the Spotify player and the third-party
 * integration player) according to the current PlayerMode, while keeping the queue in
 * PlaylistState and the shuffle order in ShuffleHistory. setPlayerMode swaps the active player by
 * detaching listeners from all backends and attaching playerCallback and playerListener to the new
 * one. loadCurrentSong resolves the song's source on a background thread and then calls
 * loadSource, which switches mode and loads the song. Events from the active player come back
 * through the player listener, which updates the media notification and widget, recomputes which
 * controls are enabled, and on completion picks the next song by repeat mode. Listener
 * notifications are posted to the main thread over a copy of the listener list.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.enums.AudioSource
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.WebViewFatalErrorAlertDialogActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.ads.fullscreenads.presenter.InterstitialBaseManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.PlayerEventType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.LyricsLoadingCenter
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.models.media.localstream.LocalStreamSong
import com.fennenex.player.letras.backend.player.mediaplayer.MediaPlayerController
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController
import com.fennenex.player.letras.backend.player.videoplayer.YouTubeVideoView
import com.fennenex.player.letras.backend.spotify.ConnectionError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.backend.utils.OtherPlayer
import com.fennenex.player.letras.customviews.player.PlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AcademyVisibilityListener
import unnamed.ContinuousSeekController
import unnamed.LocalSongsRepository
import unnamed.PlayerLoadTask
import unnamed.LyricsMedia
import unnamed.PlaylistState
import unnamed.PlaybackSessionTracker
import unnamed.PlayerPreferences
import unnamed.WidgetRenderer
import unnamed.RelatedVideosAdapter
import unnamed.ShuffleHistory
import unnamed.SongRepository
import unnamed.SpotifyPlayerListener
import unnamed.SpotifyMedia2
import unnamed.ToastHelper
import unnamed.VideoPlayer
import unnamed.YouTubeVideoSong
import unnamed.readValue
import unnamed.removeValue
import unnamed.writeValue
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import java.util.concurrent.locks.ReentrantLock

/**
 * Implements AcademyVisibilityListener so that opening that overlay pauses a playing video and
 * closing it resumes the video. Fields are initialized top to bottom, with the two init blocks
 * interleaved. videoController is built inside a coroutine, so every use of it goes through a null
 * check and it may still be null while the second init block runs.
 */
class PlayerFacade(
    val context: Context,
    val scope: CoroutineScope,
    val imageLoader: coil.ImageLoader
) : AcademyVisibilityListener {

    /**
     * Selects which backend handles the current song. value is the integer that getByValue matches
     * against.
     */
    enum class PlayerMode(val value: Int) {
        NONE(0),
        LOCAL_MP3(1),
        /**
         * Indicates playback with a YouTube video.
         */
        YOUTUBE_VIDEO(2),
        /**
         * Indicates LocalStreamSong, a stream of audio.
         */
        STREAM_MP3(3),
        /**
         * Indicates playback with a media player.
         */
        MEDIA_PLAYER(4),
        /**
         * Indicates Spotify playback.
         */
        SPOTIFY(5),
        /**
         * Indicates playback through third party playback.
         */
        GENERIC_INTEGRATION(6);

        /**
         * Retrieves the AudioSource which maps to this playerMode (moved here from AudioSource, so
         * that the enum the database stores does not need the player).
         */
        fun toAudioSource(): AudioSource =
                when (this) {
                    // The three local modes all map to LIBRARY. NONE has no branch of its own,
                    // reaches the else branch and maps to YOUTUBE.
                    LOCAL_MP3 -> AudioSource.LIBRARY
                    YOUTUBE_VIDEO -> AudioSource.YOUTUBE
                    STREAM_MP3 -> AudioSource.LIBRARY
                    MEDIA_PLAYER -> AudioSource.LIBRARY
                    SPOTIFY -> AudioSource.SPOTIFY
                    GENERIC_INTEGRATION -> AudioSource.GENERIC_INTEGRATION
                    else -> AudioSource.YOUTUBE
                }

        val isSpotifyMode: Boolean
            get() = equals(SPOTIFY)

        val isYoutubeMode: Boolean
            get() = equals(YOUTUBE_VIDEO)

        val isGenericIntegrationMode: Boolean
            get() = equals(GENERIC_INTEGRATION)

        val isNoneMode: Boolean
            get() = equals(NONE)

        /**
         * Covers the three modes served by a local engine (exoPlayer or mediaPlayerController).
         * shouldPauseOnModeChange and loadSource rely on this grouping.
         */
        val isMediaMode: Boolean
            get() = equals(LOCAL_MP3) || equals(STREAM_MP3) || equals(MEDIA_PLAYER)

        companion object {
            // Scans the constants in declaration order. A null input or an unknown value returns
            // null; for example 5 gives SPOTIFY and 7 gives null.
            @JvmStatic
            fun getByValue(value: Int?): PlayerMode? {
                PlayerMode.values().forEach {
                    if (value != null && it.value == value) {
                        return it
                    }
                }
                return null
            }

            // The casts assume that a LOCAL source is a LocalSong and a LOCAL_STREAM source is a
            // LocalStreamSong, and a mismatch throws ClassCastException. WMA and FLAC files always
            // go to MEDIA_PLAYER, so a FLAC LocalStreamSong yields MEDIA_PLAYER and not
            // STREAM_MP3.
            @JvmStatic
            fun fromSong(song: Song): PlayerMode {
                return when (song.source) {
                    Media.Source.LOCAL -> when ((song as LocalSong).fileExtension) {
                        LocalSong.FileExtension.WMA, LocalSong.FileExtension.FLAC -> MEDIA_PLAYER
                        LocalSong.FileExtension.MP3, LocalSong.FileExtension.OTHER -> LOCAL_MP3
                    }
                    Media.Source.LOCAL_STREAM -> when ((song as LocalStreamSong).getFileExtension()) {
                        LocalStreamSong.FileExtension.WMA, LocalStreamSong.FileExtension.FLAC -> MEDIA_PLAYER
                        LocalStreamSong.FileExtension.OTHER -> STREAM_MP3
                    }
                    Media.Source.SPOTIFY -> SPOTIFY
                    Media.Source.OTHER_PLAYER -> GENERIC_INTEGRATION
                    Media.Source.SHAZAM_KIT, Media.Source.YOUTUBE, Media.Source.LETRAS -> YOUTUBE_VIDEO
                }
            }
        }
    }

    /**
     * The ordinal is the value persisted under repeatModeKey, so reordering these constants
     * changes the meaning of stored values.
     */
    enum class RepeatMode {
        REPEAT_CURRENT,
        REPEAT_ALL,
        NO_REPEAT;

        /**
         * Cycles NO_REPEAT to REPEAT_ALL to REPEAT_CURRENT and back to NO_REPEAT. This is the
         * order a repeat-button press steps through.
         */
        fun next(): RepeatMode {
            return when (this) {
                NO_REPEAT -> REPEAT_ALL
                REPEAT_ALL -> REPEAT_CURRENT
                REPEAT_CURRENT -> NO_REPEAT
            }
        }

        companion object {
            /**
             * Any ordinal with no matching constant, such as 7 or -1, falls back to NO_REPEAT.
             */
            fun fromOrdinal(value: Int): RepeatMode {
                return values().firstOrNull { it.ordinal == value } ?: NO_REPEAT
            }
        }
    }

    /**
     * Returned by the handle*ClickAction methods. REQUIRES_SPOTIFY_PREMIUM is chosen only when the
     * control is disabled and the current song is a Spotify song; other disabled cases give
     * GENERIC_ERROR.
     */
    enum class ClickActionResult {
        SUCCESS,
        REQUIRES_SPOTIFY_PREMIUM,
        IS_PLAYLIST_STATE_EMPTY,
        GENERIC_ERROR
    }

    /**
     * Most callbacks arrive on the main thread through the notify*Async helpers.
     * refreshCurrentSong and setFullscreen are the exceptions: they call listeners directly on the
     * caller's thread.
     */
    interface PlayerListener {
        fun onPlayerModeChanged(playerMode: PlayerMode)

        fun onRepeatModeChanged(repeatMode: RepeatMode)

        fun onContinuousSeekStarted()

        fun onGenericIntegrationStateChanged()

        fun onSongChanged(oldSong: Song?, newSong: Song, autoPlay: Boolean)

        fun onPlayWhenReadyChanged(playWhenReady: Boolean)

        fun onSongLoadFailed(index: Int)

        fun onContinuousSeekStopped()

        fun onSongsRemoved(songsRemoved: List<Song>, currentSongs: List<Song>, currentIndex: Int)

        fun onShuffleChanged(isShuffleEnabled: Boolean)

        fun onSongUnavailable(index: Int)

        fun onSongLoading(song: Song)

        fun onPlayerPrepared(song: Song?)

        fun onFullscreenChanged(fullscreen: Boolean)

        fun onSongPlaying(song: Song)

        fun onSongPaused(song: Song)

        /** The player stopped on its own (not a pause): nothing is loaded to resume. */
        fun onPlayerStopped() {}
    }

    /**
     * No-op base so that subclasses override only the callbacks they need. onPlayerStopped keeps
     * the interface's own empty default.
     */
    open class PlayerListenerAdapter : PlayerListener {
        override fun onPlayerModeChanged(playerMode: PlayerMode) {}

        override fun onRepeatModeChanged(repeatMode: RepeatMode) {}

        override fun onContinuousSeekStarted() {}

        override fun onGenericIntegrationStateChanged() {}

        override fun onSongChanged(oldSong: Song?, newSong: Song, autoPlay: Boolean) {}

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}

        override fun onSongLoadFailed(index: Int) {}

        override fun onContinuousSeekStopped() {}

        override fun onSongsRemoved(songsRemoved: List<Song>, currentSongs: List<Song>, currentIndex: Int) {}

        override fun onShuffleChanged(isShuffleEnabled: Boolean) {}

        override fun onSongUnavailable(index: Int) {}

        override fun onSongLoading(song: Song) {}

        override fun onPlayerPrepared(song: Song?) {}

        override fun onFullscreenChanged(fullscreen: Boolean) {}

        override fun onSongPlaying(song: Song) {}

        override fun onSongPaused(song: Song) {}
    }

    /**
     * Tells setPlaylist what to do after replacing the queue. Play starts playAt at the given
     * index with its autoPlay flag; DoNotPlay only swaps the queue.
     */
    sealed class OnPlaylistLoadedMode {
        class Play(val autoPlay: Boolean) : OnPlaylistLoadedMode()

        object DoNotPlay : OnPlaylistLoadedMode()
    }

    /**
     * Fed by notifyProgressAsync, notifyPositionAsync and notifyBufferingAsync, which relay
     * playerCallback from the active player.
     */
    interface ProgressListener : PlayerProgressTracker.Listener {
        fun onPositionChanged(position: Long)
    }

    /**
     * defineSongSource calls at most one of these from its background thread, and calls none if
     * the lookup was interrupted before it ran. The implementation in loadCurrentSong moves the
     * work into coroutines on scope.
     */
    interface SongSourceCallback {
        fun onYouTubeSource()

        fun onMediaPlayerSource()

        fun onSpotifyAlreadyLoaded()

        fun onGenericIntegrationSource()

        fun onLocalStreamSource()

        fun onSourceUnavailable()

        fun onSpotifySource()

        fun onLocalSource()
    }

    /**
     * Timestamp of the last accepted forward or backward press; both handlers share it for their
     * 200 debounce window.
     */
    private var lastClickTime = 0L
    /**
     * Set when an interstitial appears over a video that was playing or about to play, so that
     * onDismiss knows to resume.
     */
    private var resumeAfterAd = false
    /**
     * True only between onAcademyOpened pausing a video and onAcademyClosed resuming it.
     */
    private var videoInterrupted = false
    private var fullscreen = false
    /**
     * The six control flags below are written by notifyPlayerUpdate and by the Spotify
     * availability callbacks, and are read by the handle*ClickAction methods.
     */
    private var playPauseEnabled = false
    private var seekEnabled = false
    private var forwardEnabled = false
    private var backwardEnabled = false
    private var repeatEnabled = false
    private var shuffleEnabled = false
    /**
     * Pending lyrics request. It is cancelled on release, when the user leaves the lyrics screen,
     * on playlist replacement and when the current song is removed.
     */
    private var lyricsLoader: LyricsLoadingCenter.LyricsRequest? = null
    private var videoController: VideoPlayerController? = null
    private var player: Player? = null
    /**
     * Background thread of the latest defineSongSource call. It is read and replaced only while
     * threadLock is held.
     */
    private var songThread: Thread? = null
    /**
     * Last song counted by trackSongPlay. Setting it to null lets the next onPlaying count the
     * same song again, as happens after completion, a skip press or a mode change.
     */
    private var currentMedia: Song? = null
    /**
     * In-memory shuffle flag for the non-Spotify modes; null means the persisted preference is
     * used instead.
     */
    private var shuffleEnabledState: Boolean? = null
    /**
     * Lazily loaded cache of whether the user turned shuffle on; null means it has not been read
     * yet or was cleared.
     */
    private var wasShuffleEnabledByUser: Boolean? = null
    /**
     * Count of consecutive unavailable songs used by handleSongUnavailable. It is reset when
     * forward starts from the last song or when the queue restarts.
     */
    private var errorCount = 0

    /**
     * Refreshed in init and at every setPlayerMode call. loadSource uses it to decide video
     * autoplay, and the lifecycle observer uses it to pause video in the background.
     */
    var floatingPermission = Settings.FloatingPermission.NOT_ALLOWED
    /**
     * setPlayerMode uses this object as a plain monitor through synchronized, not through lock(),
     * so that mode switches run one at a time.
     */
    private val modeLock = ReentrantLock()
    var playerMode = PlayerMode.NONE
        private set
    private val threadLock = ReentrantLock()
    /**
     * Shuffle order over queue indexes. It must stay in step with the queue through reset,
     * insertAfter, append and onSongRemoved, or nextIndex and previousIndex point at the wrong
     * songs.
     */
    private val playbackHistory = ShuffleHistory()
    private var repeatMode = RepeatMode.NO_REPEAT
    private var lastPlayedIndex = -1
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * DataStore-backed preferences holding the repeat ordinal, the shuffle flag and the
     * wasShuffleEnabledByUser flag.
     */
    private val preferencesFlow = PlayerPreferences.dataStore(context)
    /**
     * Guarded by synchronized(listeners). Notifiers iterate over a copy, so a listener may remove
     * itself inside its own callback.
     */
    private val listeners = ArrayList<PlayerListener>()
    private val progressListeners = ArrayList<ProgressListener>()

    /**
     * Attached only to the active player, in setPlayerMode. It reads the position at the moment
     * progress changes and posts both the progress and the position to the progress listeners.
     */
    private val playerCallback = object : PlayerProgressTracker.Listener {
        override fun onProgressChanged(progress: Int) {
            val player = player ?: return
            val position = player.currentPosition()
            notifyProgressAsync(progress)
            notifyPositionAsync(position)
        }

        override fun onBufferingChanged(percent: Int) {
            notifyBufferingAsync(percent)
        }
    }

    /**
     * Each step seeks the active player by delta. If there is no player, or seekBy reports that it
     * cannot move, for example at either end of the song, the continuous seek is stopped.
     */
    private val fastSkipController = ContinuousSeekController(object : ContinuousSeekController.Listener {
        override fun onSeekStep(delta: Long) {
            val player = player
            if (player == null) {
                stopRewind()
                return
            }
            if (!player.seekBy(delta)) {
                stopRewind()
            }
            // Still runs after a failed step, so the progress bar shows where the last step ended.
            player.progressUpdater().updateNow()
        }
    }, ContinuousSeekController.StepProvider(), 200L)

    /**
     * Any deletion report removes the song from the queue, whatever isDeleted says.
     */
    private val localSongListener = object : LocalSongsRepository.Listener {
        override fun onLocalSongDeleted(song: LocalSong, isDeleted: Boolean) {
            onLocalSongRemoved(song)
        }
    }

    /**
     * Told about every explicit play request, through onPlayRequested, before the player is asked
     * to play.
     */
    private val playbackControls = PlaybackSessionTracker(this, scope)
    private val youtubeViewListener = createYouTubeViewListener()
    /**
     * Both values come from MediaSessionManager2.getInstance(context). The first carries the
     * session listener and lifecycle calls; the second receives the playback-state updates.
     */
    private val mediaSession = MediaSessionManager2.getInstance(context)
    private val notificationHelper = MediaSessionManager2.getInstance(context)
    private var widgetHelper = WidgetRenderer(context, imageLoader)
    /**
     * Both engines are built on the main thread. When the constructor runs elsewhere it blocks
     * until the main looper has run the creation, so the main thread must not be waiting on this
     * constructor.
     */
    private val mediaPlayerController = createMediaPlayer()
    private val exoPlayer = createExoPlayer()

    /**
     * Until this coroutine finishes, videoController is null, and getPlayerForMode(YOUTUBE_VIDEO)
     * returns null with it.
     */
    init {
        scope.launch {
            floatingPermission = Settings.getCombinedFloatingPermission(context, Settings.FloatingSetting.VIDEO)
            videoController = VideoPlayerController(
                this@PlayerFacade,
                youtubeViewListener,
                imageLoader
            ).also { it.setRelatedVideoListener(createRelatedVideoListener()) }
        }
    }

    private val spotifyConnection = SpotifyConnection.getInstance(context)
    private val spotifyPlayer = SpotifyPlayer(spotifyConnection)
    private val genericPlayer = LetrasControllerPlayer()
    private val playlistManager = PlaylistState(context, scope)
    /**
     * Reset to manual by user actions and set to automatic in onPrepared when the player is
     * already playing.
     */
    val playbackOriginTracker = PlaybackOriginTracker()
    private val playerListener = createPlayerListener()
    private val mediaCallback = createMediaSessionListener()
    private val interstitialListener = createInterstitialListener()
    private val notificationListener = createRelatedVideoListener()

    /**
     * Restores the repeat mode asynchronously, then registers the session, interstitial, Spotify,
     * integration and local-song listeners.
     */
    init {
        restoreRepeatModeFromPreferences()
        mediaSession.addListener(mediaCallback)
        InterstitialBaseManager.addListener(interstitialListener)
        widgetHelper.render(context)
        videoController?.setRelatedVideoListener(notificationListener)
        setupSpotifyListeners()
        setupGenericIntegrationListener()
        registerLocalSongsListener()
        // The process lifecycle observer is registered through a post, so it is added on the main
        // thread.
        mainHandler.post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Pauses the video when the app goes to the background without floating permission
                override fun onStop(owner: LifecycleOwner) {
                    // Only video is paused, and only without floating permission; audio modes keep
                    // playing in the background.
                    if (playerMode.isYoutubeMode && floatingPermission == Settings.FloatingPermission.NOT_ALLOWED) {
                        pausePlayback()
                    }
                }
            })
        }
    }

    /**
     * Duplicate registrations are ignored, so each listener receives each event once.
     */
    fun addListener(listener: PlayerListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    /**
     * Same duplicate rule as addListener, kept on a separate list and lock.
     */
    fun addProgressListener(listener: ProgressListener) {
        synchronized(progressListeners) {
            if (!progressListeners.contains(listener)) {
                progressListeners.add(listener)
            }
        }
    }

    fun removeListener(listener: PlayerListener) {
        synchronized(listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    fun removeProgressListener(listener: ProgressListener) {
        synchronized(progressListeners) { progressListeners.remove(listener) }
    }

    /**
     * Gets the current player state.
     *
     * @return the player state.
     */
    fun getPlayerState(): Player.PlayerState {
        // Uses the player's current state(), whereas playerStateNow uses targetState(). Both
        // report IDLE while no player is attached, as in NONE mode.
        return player?.state() ?: Player.PlayerState.IDLE
    }

    val playerStateNow: Player.PlayerState
        get() = player?.targetState() ?: Player.PlayerState.IDLE

    /**
     * May be -1 when nothing is selected, which is why hasPlayableSong checks for it.
     */
    val currentIndex: Int
        get() = playlistManager.getCurrentIndex()

    /**
     * Indicates whether or not the playlist loaded in the queue is empty.
     *
     * @return true if the queue has no playlist loaded, or false if the queue already has a playlist.
     */
    fun isPlaylistEmpty(): Boolean {
        return playlistManager.isEmpty
    }

    private val isFirstSong: Boolean
        get() = currentIndex == 0

    val hasPlayableSong: Boolean
        get() = !isPlaylistEmpty() && currentIndex != -1

    fun getPlaylistSize(): Int = playlistManager.size

    fun getPlaylistSongs(): List<Song> = playlistManager.songs

    fun currentSong(): Song? = playlistManager.currentSong

    val currentSong: Song?
        get() = currentSong()

    fun getPlaylistId(): String? = playlistManager.playlistTitle

    fun getPlaylistOriginId(): Int? = playlistManager.getPlaylistId()

    fun getLyricsSourceAction(): AnalyticsMgrCommon.LyricsSourceAction? = playlistManager.getLyricsSourceAction()

    fun setLyricsSourceAction(action: AnalyticsMgrCommon.LyricsSourceAction) {
        playlistManager.setLyricsSourceAction(action)
    }

    fun isPlaylistShuffled(): Boolean = playlistManager.isCurated()

    fun setCurrentIndex(index: Int) {
        playlistManager.setCurrentIndex(index)
    }

    fun getGenericIntegrationSong(): Song? = genericPlayer.currentSong

    val videoPlayer: VideoPlayer?
        get() = videoController

    /**
     * STREAM_MP3 and LOCAL_MP3 share exoPlayer, yet setPlayerMode still treats a switch between
     * them as a mode change and reloads the song.
     */
    fun getPlayerForMode(mode: PlayerMode): Player? = when (mode) {
        PlayerMode.SPOTIFY -> spotifyPlayer
        PlayerMode.GENERIC_INTEGRATION -> genericPlayer
        PlayerMode.STREAM_MP3, PlayerMode.LOCAL_MP3 -> exoPlayer
        PlayerMode.MEDIA_PLAYER -> mediaPlayerController
        PlayerMode.YOUTUBE_VIDEO -> videoController
        PlayerMode.NONE -> null
    }

    /**
     * isPlaying, isLoading and isInError use state(); isLoadingNow and isPlayingNow use
     * targetState().
     */
    fun isPlaying(): Boolean = getPlayerState() == Player.PlayerState.PLAYING

    fun isLoading(): Boolean = getPlayerState() == Player.PlayerState.LOADING

    fun isInError(): Boolean = getPlayerState() == Player.PlayerState.ERROR

    fun isPlayingOrLoading(): Boolean = isPlaying() || isLoading()

    fun isLoadingNow(): Boolean = playerStateNow == Player.PlayerState.LOADING

    fun isPlayingNow(): Boolean = playerStateNow == Player.PlayerState.PLAYING

    /**
     * Reports the current player's playWhenReady in every mode.
     */
    fun isPlayWhenReady(): Boolean = player?.isPlayWhenReady() ?: false

    fun playerHasError(): Boolean = player?.hasError() ?: false

    fun isPlayerBuffering(): Boolean = player?.isBuffering ?: false

    fun isResumeAfterAd(): Boolean = resumeAfterAd

    fun isFullscreen(): Boolean = fullscreen

    fun isPlayPauseEnabled(): Boolean = playPauseEnabled

    fun isSeekEnabled(): Boolean = seekEnabled

    fun isForwardEnabled(): Boolean = forwardEnabled

    /**
     * Only the video and local engines are paused when leaving them; the Spotify and integration
     * players are left as they are.
     */
    fun shouldPauseOnModeChange(oldPlayerMode: PlayerMode): Boolean {
        return oldPlayerMode.isYoutubeMode || oldPlayerMode.isMediaMode
    }

    /**
     * Stops the player and removes songs from loaded playlist.
     */
    fun releaseResources() {
        // The widget is re-rendered first. The pending source thread is interrupted and lyrics are
        // cancelled before the mode drops to NONE and the queue is cleared, so that a lookup that
        // has not yet run is dropped.
        widgetHelper.render(context)
        interruptSongThread()
        lyricsLoader?.cancel()
        setPlayerMode(PlayerMode.NONE)
        playlistManager.clear()
        // Size 0 and index -1 match the now empty queue.
        playbackHistory.reset(0, -1)
        resetPlayerLoader()
    }

    /** The lyrics screen no longer follows the current song: its pending lyrics load is dropped. */
    fun onLeaveSongLyrics() {
        lyricsLoader?.cancel()
        lyricsLoader = null
    }

    fun resetPlayerLoader() {
        PlayerLoader.reset()
    }

    /**
     * Notifies all listeners with the current song instance reference.
     */
    fun refreshCurrentSong() {
        // Runs synchronously on the caller's thread with oldSong null; the mode notification that
        // follows is posted.
        synchronized(listeners) {
            val song = currentSong()
            if (song != null) {
                for (listener in listeners) {
                    listener.onSongChanged(null, song, player?.isPlayWhenReady() ?: false)
                }
            }
        }
        notifyPlayerModeAsync(playerMode)
    }

    /**
     * Force repeat mode value to be set
     */
    suspend fun setRepeatMode(repeatMode: RepeatMode) {
        // In Spotify mode the change is delegated to the connection and no local state is touched;
        // the Spotify listener's onRepeatModeChanged delivers the notification. The integration
        // mode ignores the call.
        when (playerMode) {
            PlayerMode.SPOTIFY -> {
                spotifyConnection.setRepeatMode(repeatMode)
            }
            PlayerMode.GENERIC_INTEGRATION -> Unit
            else -> {
                this.repeatMode = repeatMode
                preferencesFlow.writeValue(PlayerPreferences.repeatModeKey(), this.repeatMode.ordinal)
                notifyRepeatModeAsync(this.repeatMode)
            }
        }
    }

    /**
     * For local modes the value is read back from preferences each time rather than from the
     * repeatMode field.
     */
    suspend fun getRepeatMode(): RepeatMode {
        return when (playerMode) {
            PlayerMode.SPOTIFY -> spotifyPlayer.getRepeatMode()
            PlayerMode.GENERIC_INTEGRATION -> RepeatMode.NO_REPEAT
            else -> RepeatMode.fromOrdinal(
                preferencesFlow.readValue(PlayerPreferences.repeatModeKey(), RepeatMode.NO_REPEAT.ordinal)
            )
        }
    }

    /**
     * Reads the persisted ordinal and re-applies it through setRepeatMode, which also notifies
     * listeners.
     */
    fun restoreRepeatModeFromPreferences() {
        // Runs from init, usually while the mode is still NONE, so it takes the else branch of
        // setRepeatMode: it writes the same ordinal back and notifies listeners.
        scope.launch {
            val ordinal = preferencesFlow.readValue(PlayerPreferences.repeatModeKey(), RepeatMode.NO_REPEAT.ordinal)
            setRepeatMode(RepeatMode.fromOrdinal(ordinal))
        }
    }

    /**
     * The first call reads preferences, defaulting to false. Later calls return the cached value
     * without reading again.
     */
    suspend fun getWasShuffleEnabledByUser(): Boolean {
        if (wasShuffleEnabledByUser == null) {
            wasShuffleEnabledByUser = preferencesFlow.readValue(PlayerPreferences.wasShuffleEnabledByUserKey(), false)
        }
        return wasShuffleEnabledByUser ?: false
    }

    suspend fun setWasShuffleEnabledByUser(wasShuffleEnabledByUser: Boolean?) {
        // A value equal to the cache is skipped; when the cache is still null and null is passed,
        // nothing is removed.
        if (wasShuffleEnabledByUser == this.wasShuffleEnabledByUser) {
            return
        }

        this.wasShuffleEnabledByUser = wasShuffleEnabledByUser

        // null clears the stored key; true or false is written.
        if (wasShuffleEnabledByUser == null) {
            preferencesFlow.removeValue(PlayerPreferences.wasShuffleEnabledByUserKey())
        } else {
            preferencesFlow.writeValue(PlayerPreferences.wasShuffleEnabledByUserKey(), wasShuffleEnabledByUser)
        }
    }

    /**
     * Spotify reports its own state and the integration mode never shuffles. Other modes use the
     * cache first and fall back to the stored flag, defaulting to false.
     */
    suspend fun getShuffleEnabledState(): Boolean {
        return when (playerMode) {
            PlayerMode.SPOTIFY -> {
                spotifyPlayer.isShuffleEnabled()
            }
            PlayerMode.GENERIC_INTEGRATION -> {
                false
            }
            else -> {
                shuffleEnabledState
                    ?: preferencesFlow.readValue(PlayerPreferences.shuffleKey(), false)
            }
        }
    }

    suspend fun setShuffleState(isShuffleEnabled: Boolean?) {
        when (playerMode) {
            PlayerMode.SPOTIFY -> {
                // A null request is sent to Spotify as false.
                spotifyConnection.setShuffling(isShuffleEnabled == true)
            }
            PlayerMode.GENERIC_INTEGRATION -> Unit
            else -> {
                // Compared against the cache only, so null passed while the cache is null returns
                // without touching preferences.
                if (shuffleEnabledState == isShuffleEnabled) {
                    return
                }

                shuffleEnabledState = isShuffleEnabled

                if (isShuffleEnabled == null) {
                    preferencesFlow.removeValue(PlayerPreferences.shuffleKey())
                } else {
                    preferencesFlow.writeValue(PlayerPreferences.shuffleKey(), isShuffleEnabled)
                }
            }
        }
    }

    /**
     * Enables or disables the play/pause button.
     *
     */
    fun setPlayPauseEnabled(enabled: Boolean) {
        // Only stores the flag; no listener is told, and handlePlayPauseClickAction reads it on
        // the next press. The five setters below follow the same rule.
        if (enabled == playPauseEnabled) {
            return
        }

        playPauseEnabled = enabled
    }

    /**
     * Enables or disables the seek bar.
     *
     */
    fun setSeekEnabled(enabled: Boolean) {
        if (enabled == seekEnabled) {
            return
        }

        seekEnabled = enabled
    }

    /**
     * Enables or disables the forward button.
     *
     */
    fun setForwardEnabled(enabled: Boolean) {
        if (enabled == forwardEnabled) {
            return
        }

        forwardEnabled = enabled
    }

    /**
     * Enables or disables the backward button.
     *
     */
    fun setBackwardEnabled(enabled: Boolean) {
        if (enabled == backwardEnabled) {
            return
        }

        backwardEnabled = enabled
    }

    /**
     * Enables or disables the repeat button.
     *
     */
    fun setRepeatEnabled(enabled: Boolean) {
        if (enabled == repeatEnabled) {
            return
        }

        repeatEnabled = enabled
    }

    /**
     * Enables or disables the shuffle button.
     *
     */
    fun setShuffleEnabled(enabled: Boolean) {
        if (enabled == shuffleEnabled) {
            return
        }

        shuffleEnabled = enabled
    }

    /**
     * Indicates whether or not the player was interrupted by an advertisement display.
     *
     */
    fun setResumeAfterAd(resume: Boolean) {
        // Read by the interstitial listener's onDismiss to decide whether to resume the video.
        resumeAfterAd = resume
    }

    /**
     * Sets whether the video should be in fullscreen mode or not.
     *
     * @param fullscreen true for fullscreen, or false for partial screen.
     */
    fun setFullscreen(fullscreen: Boolean) {
        // The flag is stored in every mode but applied to the video controller only in
        // YOUTUBE_VIDEO. Listeners are then called synchronously on the caller's thread, unlike
        // the posted notifications.
        this.fullscreen = fullscreen
        if (playerMode == PlayerMode.YOUTUBE_VIDEO) {
            AutoPlayAcceptanceManager.markInteracting()
            videoController?.setFullscreen(context, fullscreen)
        }
        for (listener in listeners) {
            listener.onFullscreenChanged(this.fullscreen)
        }
    }

    /**
     * Indicates whether or not the video was interrupted by the Educational App.
     * A warning toast is shown when set to true.
     *
     */
    fun setVideoInterruptedByAcademy(interrupted: Boolean) {
        // Only setting true shows the toast; clearing the flag is silent.
        if (interrupted) {
            val text = context.getString(R.string.video_interrupted_by_academy)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
        videoInterrupted = interrupted
    }

    /**
     * Sets whether the current player should play when ready and notifies the change.
     *
     */
    fun setPlayingState(playingState: Boolean) {
        // Does nothing without a player. Listeners hear about it only when the player's value
        // actually changes, so setting true on a player that is already true posts nothing.
        val player = player ?: return
        val wasPlaying = player.isPlayWhenReady()
        player.setPlayWhenReady(playingState)
        if (player.isPlayWhenReady() != wasPlaying) {
            notifyPlayWhenReadyChangedAsync(player.isPlayWhenReady())
        }
    }

    /**
     * Seeks the player to a fraction of the song.
     *
     */
    fun seekToFraction(fraction: Double) {
        // updateNow pushes the new position to listeners at once instead of waiting for the next
        // progress tick.
        player?.let {
            it.seekToFraction(fraction)
            it.progressUpdater().updateNow()
        }
    }

    /**
     * Sets playing progress.
     *
     */
    fun seekTo(progress: Long) {
        // The notification is updated with the target position before the seek, so it changes even
        // when no player is attached.
        notificationHelper.updateStateCurrent(context, imageLoader, currentSong(), progress)
        player?.seekTo(progress)
    }

    /**
     * Sets playing moveTo forward from current position.
     *
     */
    fun seekForwardBy(moveTo: Long) {
        // Both directions use seekBy; backward passes the negated amount.
        player?.seekBy(moveTo)
    }

    /**
     * Sets playing moveTo backward from current position.
     *
     */
    fun seekBackwardBy(moveTo: Long) {
        player?.seekBy(-moveTo)
    }

    /**
     * Gets the audio/video file total duration.
     *
     * @return the duration.
     */
    fun getTotalDuration(): Long {
        // 0 without a player; getPosition below follows the same rule.
        return player?.totalDuration ?: 0
    }

    /**
     * Gets the audio/video file position.
     *
     * @return the position.
     */
    fun getPosition(): Long {
        return player?.currentPosition() ?: 0
    }

    /**
     * The disabled check comes before the empty-queue check, so a disabled seek bar reports its
     * reason even when the queue is empty.
     */
    fun handleSeekClickAction(position: Long): ClickActionResult {
        if (!seekEnabled) {
            return if (currentSong()?.isSpotify() == true) {
                ClickActionResult.REQUIRES_SPOTIFY_PREMIUM
            } else {
                ClickActionResult.GENERIC_ERROR
            }
        }

        if (isPlaylistEmpty()) {
            return ClickActionResult.IS_PLAYLIST_STATE_EMPTY
        }

        seekTo(position)
        AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_SEEKED_MANUALLY)

        return ClickActionResult.SUCCESS
    }

    fun handleForwardClickAction(): ClickActionResult {
        if (!forwardEnabled) {
            return if (currentSong()?.isSpotify() == true) {
                ClickActionResult.REQUIRES_SPOTIFY_PREMIUM
            } else {
                ClickActionResult.GENERIC_ERROR
            }
        }

        if (isPlaylistEmpty()) {
            return ClickActionResult.IS_PLAYLIST_STATE_EMPTY
        }

        // Debounce: a press within 200 of the last accepted press still returns SUCCESS and is
        // tracked, but does not skip. For example, a press at 1000 is accepted and a press at 1150
        // is dropped.
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 200) {
            playbackOriginTracker.setAutomatic(false)
            forward(autoPlay = true)
            lastClickTime = now
        }

        // Cleared even for a debounced press, so the next onPlaying is tracked as a new play.
        currentMedia = null
        AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_FORWARD_PRESSED)

        return ClickActionResult.SUCCESS
    }

    fun handleBackwardClickAction(): ClickActionResult {
        // Unlike forward, the empty-queue check comes first and the enabled flags are checked per
        // branch below.
        if (isPlaylistEmpty()) {
            return ClickActionResult.IS_PLAYLIST_STATE_EMPTY
        }

        val now = System.currentTimeMillis()
        if (now - lastClickTime > 200) {
            val position = getPosition()
            // Restarts the current song when the position is above 5000, or when a single-song
            // queue is played locally; for example, 12000 restarts while 3000 moves to the
            // previous song. The restart path does not update lastClickTime.
            if (position > 5000 || (getPlaylistSize() == 1 &&
                        !playerMode.isSpotifyMode && !playerMode.isGenericIntegrationMode)
            ) {
                if (seekEnabled) {
                    seekTo(0)
                    // After the restart, playback resumes only when a repeat mode is active;
                    // otherwise the play state is left as it was.
                    scope.launch {
                        if (getRepeatMode() != RepeatMode.NO_REPEAT) {
                            resumePlayback()
                        }
                    }
                } else {
                    return if (currentSong()?.isSpotify() == true) {
                        ClickActionResult.REQUIRES_SPOTIFY_PREMIUM
                    } else {
                        ClickActionResult.GENERIC_ERROR
                    }
                }
            } else {
                if (backwardEnabled) {
                    playbackOriginTracker.setAutomatic(false)
                    backward()
                    lastClickTime = now
                } else {
                    return if (currentSong()?.isSpotify() == true) {
                        ClickActionResult.REQUIRES_SPOTIFY_PREMIUM
                    } else {
                        ClickActionResult.GENERIC_ERROR
                    }
                }
            }
        }

        currentMedia = null
        AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_BACKWARD_PRESSED)

        return ClickActionResult.SUCCESS
    }

    /**
     * The toggle runs asynchronously and is recorded as the user's own choice.
     */
    fun handleShuffleClickAction(): ClickActionResult {
        if (!shuffleEnabled) {
            return if (currentSong()?.isSpotify() == true) {
                ClickActionResult.REQUIRES_SPOTIFY_PREMIUM
            } else {
                ClickActionResult.GENERIC_ERROR
            }
        }

        scope.launch {
            toggleShuffleState(true)
        }

        return ClickActionResult.SUCCESS
    }

    fun handleRepeatClickAction(): ClickActionResult {
        if (!repeatEnabled) {
            return if (currentSong()?.isSpotify() == true) {
                ClickActionResult.REQUIRES_SPOTIFY_PREMIUM
            } else {
                ClickActionResult.GENERIC_ERROR
            }
        }

        // Runs asynchronously, so the new mode is not yet applied when SUCCESS is returned.
        changeRepeatPlaybackStateToTheNextOne()
        return ClickActionResult.SUCCESS
    }

    fun handlePlayClickAction() {
        // While loading, a song counts as active when playWhenReady is set, so a press during
        // buffering of a song that will autoplay is ignored.
        if (if (isLoading()) player?.isPlayWhenReady() ?: false else isPlaying()) {
            return
        }

        resumePlayback()
        AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_PLAY_PRESSED)
        AutoPlayAcceptanceManager.onUserResumedPlayback()
        playbackOriginTracker.setAutomatic(false)
    }

    fun handlePauseClickAction() {
        // Same activity test as handlePlayClickAction, inverted: pausing something that is not
        // active does nothing.
        if (!(if (isLoading()) player?.isPlayWhenReady() ?: false else isPlaying())) {
            return
        }

        pausePlayback()
        AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_PAUSE_PRESSED)
    }

    fun handlePlayPauseClickAction() {
        // When disabled, only Spotify songs show a toast; other songs ignore the press silently.
        if (!playPauseEnabled) {
            if (currentSong()?.isSpotify() == true) {
                ToastHelper.getInstance(context).showMessageRes(R.string.spotify_player_action_not_allowed)
            }
        } else {
            if (if (isLoading()) player?.isPlayWhenReady() ?: false else isPlaying()) {
                pausePlayback()
                AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_PAUSE_PRESSED)
            } else {
                resumePlayback()
                AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_PLAY_PRESSED)
                AutoPlayAcceptanceManager.onUserResumedPlayback()
            }

            playbackOriginTracker.setAutomatic(false)
        }
    }

    fun changeRepeatPlaybackStateToTheNextOne() {
        // Tracks the mode read back after the write, which for local modes is the value just
        // persisted; for example NO_REPEAT steps to REPEAT_ALL and PLAYER_REPEAT_ALL is tracked.
        scope.launch {
            setRepeatMode(getRepeatMode().next())

            when (getRepeatMode()) {
                RepeatMode.REPEAT_CURRENT -> AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_REPEAT_ONE)
                RepeatMode.REPEAT_ALL -> AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_REPEAT_ALL)
                RepeatMode.NO_REPEAT -> AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_REPEAT_NONE)
            }
        }
    }

    /**
     * Reads the effective state, then applies its negation with notification enabled.
     */
    suspend fun toggleShuffleState(fromUser: Boolean) {
        applyShuffleState(!getShuffleEnabledState(), true, fromUser)
    }

    fun applyShuffleState(isShuffleEnabled: Boolean, notify: Boolean, fromUser: Boolean) {
        // Steps run in order: persist the state, record the user's choice when fromUser is set,
        // then notify with the requested value.
        scope.launch {
            setShuffleState(isShuffleEnabled)
            if (fromUser) {
                setWasShuffleEnabledByUser(isShuffleEnabled)
            }
            if (notify) {
                notifyShuffleChangedAsync(isShuffleEnabled)
            }
        }
    }

    /**
     * Steps forward in playlist
     *
     * @param autoPlay Indicates whether or not the song will begin to play.
     * @param notifySongChange Indicates whether or not the listeners are told about the song change.
     */
    fun forward(autoPlay: Boolean, notifySongChange: Boolean = true) {
        // Chooses the next song. Spotify mode hands the skip to the connection. A Spotify song
        // that cannot skip only switches to Spotify mode without autoplay. Integration mode stops
        // its controller. A Spotify song in another mode switches mode and then skips. Everything
        // else picks an index in a coroutine.
        AutoPlayAcceptanceManager.markInteracting()
        // Clears the progress shown for the song being left.
        player?.progressUpdater()?.clear()

        val currentMode = playerMode
        if (currentMode == PlayerMode.SPOTIFY) {
            spotifyConnection.skipNext()
            return
        }

        if (currentSong()?.isSpotify() == true && !spotifyConnection.canSkipNext()) {
            setPlayerMode(PlayerMode.SPOTIFY, false)
            return
        }

        if (playerMode.isGenericIntegrationMode) {
            genericPlayer.stopController()
            return
        }

        val song = currentSong()
        if (song != null && PlayerMode.fromSong(song) == PlayerMode.SPOTIFY) {
            setPlayerMode(PlayerMode.SPOTIFY)
            spotifyConnection.skipNext()
            return
        }

        // The index is chosen inside a coroutine because the shuffle and repeat state are read
        // through suspend functions.
        scope.launch {
            val isLastSong = isLastSong()
            if (isLastSong) {
                // Starting the forward step from the last song begins a fresh failure count for
                // the next pass through the queue.
                errorCount = 0
            }
            // Rewinds first, so a single-song queue replays from the start instead of skipping.
            seekTo(0)

            // A one-song queue either replays, with any repeat mode, or pauses at the start.
            if (getPlaylistSize() == 1) {
                if (getRepeatMode() != RepeatMode.NO_REPEAT) {
                    resumePlayback()
                } else {
                    pausePlayback()
                }
                return@launch
            }

            if (playerMode == PlayerMode.YOUTUBE_VIDEO) {
                videoController?.onSkipToNext()
            }

            // Shuffle takes the next index from the history. Otherwise the index advances, or
            // wraps to 0 at the end; for a 4-song queue, index 1 gives 2 and index 3 gives 0.
            val queueIndex = if (getShuffleEnabledState()) {
                playbackHistory.nextIndex(currentIndex)
            } else if (!isLastSong) {
                currentIndex + 1
            } else {
                0
            }

            playAt(queueIndex, autoPlay, notifySongChange)
        }
    }

    fun skipToNextSong() {
        forward(autoPlay = true)
    }

    /**
     * In shuffle mode, last means last in the history order, not the final queue index.
     */
    private suspend fun isLastSong(): Boolean {
        return if (getShuffleEnabledState()) {
            playbackHistory.isLast(playlistManager.getCurrentIndex())
        } else {
            currentIndex >= getPlaylistSize() - 1
        }
    }

    /**
     * Steps backward in playlist.
     */
    fun backward() {
        // Mirrors forward's routing: Spotify delegates, integration mode stops playback, and a
        // Spotify song in another mode switches and then skips back.
        AutoPlayAcceptanceManager.markInteracting()
        val song = currentSong()

        val currentMode = playerMode
        if (currentMode == PlayerMode.SPOTIFY) {
            spotifyConnection.skipPrevious()
            return
        }

        if (currentMode.isGenericIntegrationMode) {
            genericPlayer.stopPlayback()
            return
        }

        if (song != null && PlayerMode.fromSong(song) == PlayerMode.SPOTIFY) {
            setPlayerMode(PlayerMode.SPOTIFY)
            spotifyConnection.skipPrevious()
            return
        }

        scope.launch {
            if (getShuffleEnabledState()) {
                playSongIndex(playbackHistory.previousIndex(currentIndex))
            } else {
                // Without shuffle the index wraps backward; for a 4-song queue, index 0 gives 3
                // and index 2 gives 1.
                val index = (if (isFirstSong) getPlaylistSize() else currentIndex) - 1
                playSongIndex(index)
            }
        }
    }

    /**
     * Pauses current playback.
     */
    fun pausePlayback() {
        // playWhenReady is cleared before pause, so that any later ready state does not restart
        // playback; one last progress update is pushed before the updater stops.
        setPlayingState(false)
        player?.let {
            it.pause()
            it.progressUpdater().updateNow()
            it.progressUpdater().stop(false)
        }

    }

    /**
     * Resumes current playback.
     */
    fun resumePlayback() {
        // Plays only for an index inside the queue and with no error reported by either check;
        // otherwise it logs and returns.
        if (currentIndex >= 0 && currentIndex < getPlaylistSize()) {
            if (!isInError() && !playerHasError()) {
                playbackControls.onPlayRequested()
                // In NONE no player is attached, so playback starts through source resolution with
                // autoplay, and the player block below is skipped.
                if (playerMode == PlayerMode.NONE) {
                    Log.w(
                        TAG,
                        "Trying to play with mCurrentPlayerMode = NONE. Auto defining the song source and playing asyncly"
                    )
                    loadCurrentSong(true)
                } else {
                    setPlayingState(true)
                }
                // Clears the end-of-queue flag that onSongCompleteWithNoRepeatMode sets.
                playlistManager.setFinished(false)
                player?.let {
                    it.play()
                    it.progressUpdater().start()
                    it.progressUpdater().updateNow()
                }
                return
            }
            Log.w(TAG, "Tried to play a song that is on error. Play aborted.")
            return
        }
        Log.w(TAG, "Tried to play a song at an index that does not exist. Play aborted.")
    }

    /**
     * Stops the player from playing a song
     */
    fun stopAndClearSong() {
        // Unlike pausePlayback, the updater is stopped with true before stop(), and the
        // notification and widget are refreshed afterwards to the paused state.
        setPlayingState(false)
        player?.let {
            it.progressUpdater().stop(true)
            it.stop()
            it.progressUpdater().updateNow()
        }

        notificationHelper.updateStatePaused(context, imageLoader, currentSong(), getPosition())
        widgetHelper.render(context)
    }

    fun stopPlayback() {
        // The Spotify player is not stopped here; the video controller is released in every case.
        if (player != spotifyPlayer) {
            stopAndClearSong()
        }
        videoController?.release()
    }

    fun stopMediaSession() {
        mediaSession.stop()
    }

    fun deactivateMediaSession() {
        playbackOriginTracker.setAutomatic(false)
        mediaSession.deactivate()
    }

    fun stopGenericIntegration() {
        // The controller is always released; the mode drops to NONE only if the integration was
        // the active backend.
        genericPlayer.releaseController()

        if (playerMode.isGenericIntegrationMode) {
            switchToNoneMode()
        }
    }

    fun connectGenericIntegration() {
        // An existing controller has its current song replayed into the player; otherwise a new
        // controller is created.
        if (genericPlayer.hasController()) {
            onGenericIntegrationSongChanged(genericPlayer.currentSong)
        } else {
            genericPlayer.createController(context)
        }
    }

    fun switchToNoneMode() {
        setPlayerMode(PlayerMode.NONE)
    }

    fun switchToGenericIntegration() {
        setPlayerMode(PlayerMode.GENERIC_INTEGRATION)
    }

    fun switchToSpotify(autoPlay: Boolean?) {
        setPlayerMode(playerMode = PlayerMode.SPOTIFY, autoPlay = autoPlay)
    }

    fun switchToYoutube(autoPlay: Boolean?) {
        setPlayerMode(playerMode = PlayerMode.YOUTUBE_VIDEO, autoPlay = autoPlay)
    }

    /**
     * Falls back to LOCAL_MP3 when no song is loaded. For a video song, fromSong yields
     * YOUTUBE_VIDEO.
     */
    fun switchToMediaMode(autoPlay: Boolean) {
        val mode = currentSong()?.let { PlayerMode.fromSong(it) } ?: PlayerMode.LOCAL_MP3
        setPlayerMode(playerMode = mode, autoPlay = autoPlay)
    }

    /**
     * A video song puts the player in NONE instead of reloading the video; other songs get their
     * own mode and keep the current playWhenReady.
     */
    fun restorePlayerModeForCurrentSong() {
        val song = currentSong()
        if (song == null) {
            setPlayerMode(PlayerMode.NONE)
            return
        }
        val mode = PlayerMode.fromSong(song)
        if (mode == PlayerMode.YOUTUBE_VIDEO) {
            setPlayerMode(PlayerMode.NONE)
            return
        }
        setPlayerMode(mode, isPlayWhenReady())
    }

    /**
     * Changes the playback mode.
     *
     * @param playerMode Changing to this mode
     * @param autoPlay Whether the new player should play; when null, the new player's own state is kept
     * @param onComplete Callback after mode switch
     */
    fun setPlayerMode(
        playerMode: PlayerMode,
        autoPlay: Boolean? = null,
        onComplete: () -> Unit = {}
    ) {
        // This permission refresh is launched and may finish after the rest of this call, so the
        // switch below can still see the previous value.
        scope.launch {
            floatingPermission = Settings.getCombinedFloatingPermission(context, Settings.FloatingSetting.VIDEO)
        }

        synchronized(modeLock) {
            val currentSong = currentSong()

            val oldPlayer = player
            val oldPlayerMode = this.playerMode
            val playerModeChanged = oldPlayerMode != playerMode

            val newPlayer = getPlayerForMode(playerMode)

            // An explicit autoPlay wins; null takes the new player's own playWhenReady, and no
            // player gives false. For example, switching to SPOTIFY with null while the Spotify
            // player is set to play gives true.
            val switchShouldContinueAutoPlay =
                autoPlay ?: (newPlayer?.isPlayWhenReady() ?: false)

            if (playerModeChanged) {
                CrashlyticsHelper.setCustomKey("Player Mode", playerMode.toString())
                this.playerMode = playerMode
                CrashlyticsHelper.setCustomKey("Player Mode", playerMode.toString())
                CrashlyticsHelper.setCustomKey("Player", newPlayer?.let { it::class.java.simpleName } ?: "NULL")

                // Detaching and stopping every backend, not only the old one, leaves the new
                // player as the only source of progress events.
                exoPlayer.setProgressListener(null)
                videoController?.setProgressListener(null)
                mediaPlayerController.setProgressListener(null)
                spotifyPlayer.setProgressListener(null)
                genericPlayer.setProgressListener(null)

                exoPlayer.progressUpdater().stop(true)
                videoController?.progressUpdater()?.stop(true)
                mediaPlayerController.progressUpdater().stop(true)
                spotifyPlayer.progressUpdater().stop(true)
                genericPlayer.progressUpdater().stop(true)

                logPlayerModeChange(playerMode)

                // The old player is detached before it is paused, so events it emits from here on
                // no longer reach playerListener.
                oldPlayer?.listener = null
                if (shouldPauseOnModeChange(oldPlayerMode)) {
                    oldPlayer?.pause()
                }
                // Leaving video stops it and announces the current song as prepared, so that
                // listeners drop the video state.
                if (oldPlayer == videoController) {
                    videoPlayer?.stopVideo()
                    notifyPlayerPreparedAsync(currentSong)
                }

                this.player = newPlayer
                newPlayer?.listener = playerListener
                this.player?.setProgressListener(playerCallback)

                val newSong = currentSong()
                if (playerMode != PlayerMode.NONE) {
                    // Applied to the new player before load, so the load sees the chosen
                    // playWhenReady.
                    setPlayingState(switchShouldContinueAutoPlay)
                    if (this.player == videoController) {
                        videoController?.setPendingVideo(null)
                    } else if (this.player == genericPlayer) {
                        deactivateMediaSession()
                    }
                    // Loads only when the queue has a current song.
                    if (!isPlaylistEmpty() && newSong != null) {
                        this.player?.load(context, playerMode, newSong, switchShouldContinueAutoPlay)
                    }
                } else {
                    deactivateMediaSession()
                }

                // A playing player restarts its updater; otherwise a single posted update draws
                // the current position.
                if (isPlaying()) {
                    this.player?.progressUpdater()?.start()
                } else if (playerMode != PlayerMode.NONE) {
                    mainHandler.post {
                        player?.progressUpdater()?.updateNow()
                    }
                }

                notifyPlayerUpdate()
                Log.d(TAG, "setPlayerMode, playerStateChanged -> playerMode = [$playerMode]")

                if (playerMode.isGenericIntegrationMode) {
                    // When the integration player has no song, this return leaves setPlayerMode
                    // before the posted notification, so listeners are not told of the change and
                    // onComplete does not run.
                    val genericSong = this.player?.currentSong ?: return
                    PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(genericSong))
                        .setOpenLyricsActivity(false)
                        .setPlayerMode(playerMode)
                        .build(context)
                        .executeAsync(this)
                }

                // Runs on the main thread; onComplete is called after every listener has seen the
                // new mode.
                mainHandler.post {
                    synchronized(listeners) {
                        currentMedia = null
                        ArrayList(listeners).forEach { it.onPlayerModeChanged(playerMode) }
                        onComplete()
                    }
                }
                return
            }

            // Same-mode path: playWhenReady is re-applied and the player refreshed. onComplete is
            // called only on the mode-change path above.
            if (playerMode != PlayerMode.NONE) {
                setPlayingState(switchShouldContinueAutoPlay)
                this.player?.refresh()
            }
            Log.d(TAG, "Player Mode changing aborted. Tried to change to the same Player Mode")
        }
    }

    /**
     * Tracks analytics per target mode; a switch to NONE is not tracked.
     */
    fun logPlayerModeChange(mode: PlayerMode) {
        when (mode) {
            PlayerMode.SPOTIFY -> AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_MEDIA_CHANGE_TO_SPOTIFY)
            PlayerMode.GENERIC_INTEGRATION ->
                AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_MEDIA_CHANGE_TO_GENERIC_INTEGRATION)
            PlayerMode.STREAM_MP3, PlayerMode.MEDIA_PLAYER, PlayerMode.LOCAL_MP3 ->
                AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_MEDIA_CHANGE_TO_LOCAL)
            PlayerMode.YOUTUBE_VIDEO -> AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_MEDIA_CHANGE_TO_YOUTUBE)
            PlayerMode.NONE -> Unit
        }
    }

    /**
     * Tracks the play event of a song, once per song.
     */
    fun trackSongPlay(song: Song) {
        // A song is counted once until currentMedia is cleared. Matching is by source and
        // sourceId, so a pause followed by a resume that fires onPlaying again tracks only one
        // play.
        val lastSong = currentMedia
        if (song.source == lastSong?.source && song.sourceId == lastSong?.sourceId) {
            return
        }

        when (playerMode) {
            PlayerMode.SPOTIFY -> AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_PLAY_SPOTIFY_SONG)
            // The integration mode uses the media-event variant; the safe cast passes null for a
            // song that is not LyricsMedia.
            PlayerMode.GENERIC_INTEGRATION -> AnalyticsMgr.trackLyricsMediaEvent(song as? LyricsMedia)
            PlayerMode.STREAM_MP3, PlayerMode.MEDIA_PLAYER, PlayerMode.LOCAL_MP3 ->
                AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_PLAY_LOCAL_SONG)
            PlayerMode.YOUTUBE_VIDEO -> AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_PLAY_YOUTUBE_SONG)
            PlayerMode.NONE -> Unit
        }
        currentMedia = song
    }

    /**
     * Makes the song at the given index the current one.
     */
    fun changeCurrentSong(index: Int, autoPlay: Boolean, notifySongChange: Boolean = true) {
        // Changes only the current index and the bookkeeping around it: the song timestamp and
        // store, notifications, the widget, progress and control state. Loading the song is left
        // to the caller, for example playAt.
        val oldSong = currentSong()
        setCurrentIndex(index)
        val newSong = currentSong()
        if (newSong != null) {
            CrashlyticsHelper.setCustomKey("Song", newSong.name + " - " + newSong.artistName)
        } else {
            CrashlyticsHelper.setCustomKey("Song", "null")
        }

        if (newSong != null) {
            // The timestamp is stamped and saved before listeners hear about the new song.
            newSong.setLastUpdated(Date().time)
            SongRepository.upsertSong(newSong).executeAsync()
            if (notifySongChange) {
                notifySongChangedAsync(oldSong, newSong, autoPlay)
            }
            // While buffering, the notification state is left to the player's own callbacks.
            if (!isPlayerBuffering()) {
                if (autoPlay) {
                    notificationHelper.updateStatePlaying(context, imageLoader, newSong, getPosition())
                } else {
                    notificationHelper.updateStatePaused(context, imageLoader, newSong, getPosition())
                }
            }
            widgetHelper.render(context)
            newSong.songLyrics
            AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_SONG_CHANGED)
        }

        // refresh then clear resets the progress shown for the new song.
        player?.let {
            it.progressUpdater().refresh()
            it.progressUpdater().clear()
        }
        notifyPlayerUpdate()
    }

    fun playAt(index: Int, autoPlay: Boolean, notifySongChange: Boolean) {
        Log.d(TAG, String.format("playAt: newIndex: %d indexPlaying: %d", index, currentIndex))
        // playWhenReady is set on the player still attached, before the index moves;
        // loadCurrentSong then resolves the new song's source.
        setPlayingState(autoPlay)
        if (autoPlay) {
            playbackControls.onPlayRequested()
        }
        changeCurrentSong(index, autoPlay, notifySongChange)
        loadCurrentSong(autoPlay)
    }

    fun playSongAt(index: Int, autoPlay: Boolean) {
        playAt(index, autoPlay, true)
    }

    /**
     * Play a song at the position indicated by songIndex.
     *
     * @param songIndex The index of the song contained in the current playlist.
     */
    fun playSongIndex(songIndex: Int) {
        // Always autoplays and notifies listeners of the change.
        playSongAt(songIndex, true)
    }

    /**
     * To play a single song, just pass it to the queue.
     *
     * @param item The song the player will play.
     */
    fun playSongNext(item: Song, isAutoForward: Boolean) {
        // Wraps the song in a single-song Playlist, so it follows the same empty or non-empty
        // queue rules.
        playPlaylistNext(Playlist(item), isAutoForward)
    }

    /**
     * Loads a certain playlist. If the queue is empty, the selected
     * playlist becomes the queue, loaded at its first song.
     *
     * If the queue isn't empty, the new playlist will be added after the
     * current song in the queue but won't start playback.
     *
     * @param playlist The playlist with the songs.
     */
    fun playPlaylistNext(playlist: Playlist, isAutoForward: Boolean) {
        // An empty queue takes the playlist as the queue at index 0 and loads it without autoplay.
        // A non-empty queue gets the songs added, and the history is told to insert that many
        // after the current index; for example, 3 songs are inserted after index 2.
        if (playlistManager.isEmpty) {
            playlist.setVisible(true)
            playlistManager.setPlaylist(playlist, 0)
            playbackHistory.reset(playlist.songCount, 0)
            playSongAt(0, false)
        } else {
            playlistManager.addSongs(playlist.songs, isAutoForward)
            playbackHistory.insertAfter(
                currentIndex, playlist.songs.size
            )
        }
    }

    /**
     * To enqueue a single song, just pass it to the queue.
     *
     * @param item The song to be enqueued
     */
    fun enqueueSong(item: Song, isAutoForward: Boolean) {
        // Wraps the song in a single-song Playlist for enqueuePlaylist.
        enqueuePlaylist(Playlist(item), isAutoForward)
    }

    /**
     * Adds the songs from playlist to the end of the queue. If the queue is
     * empty, the playlist becomes the queue, loaded at its first song.
     *
     * @param playlist The playlist with the songs to be enqueued
     */
    fun enqueuePlaylist(playlist: Playlist, isAutoForward: Boolean) {
        // Unlike playPlaylistNext, a non-empty queue gets the songs appended at the end.
        if (playlistManager.isEmpty) {
            // The empty-queue branch is identical to playPlaylistNext's.
            playlist.setVisible(true)
            playlistManager.setPlaylist(playlist, 0)
            playbackHistory.reset(playlist.songCount, 0)
            playSongAt(0, false)
        } else {
            // addSongsChecked and append put the new songs at the end of both the queue and the
            // shuffle history.
            playlistManager.addSongsChecked(playlist.songs, isAutoForward)
            playbackHistory.append(
                playlist.songs.size
            )
        }
    }

    fun setPlaylist(
        newPlaylist: Playlist,
        index: Int,
        onPlaylistLoadedMode: OnPlaylistLoadedMode,
        playlistActive: Boolean,
        resetLoader: Boolean
    ) {
        newPlaylist.setVisible(playlistActive)
        // Pending loads are cancelled only when the new playlist will play; playAt then starts it.
        val shouldPlay = onPlaylistLoadedMode is OnPlaylistLoadedMode.Play
        replacePlaylist(newPlaylist, index, resetLoader, shouldPlay)
        if (shouldPlay) {
            playAt(index, (onPlaylistLoadedMode as OnPlaylistLoadedMode.Play).autoPlay, true)
        }
    }

    fun replacePlaylist(playlist: Playlist, index: Int, resetLoader: Boolean, cancelPendingLoad: Boolean) {
        // The history is rebuilt for the new size and start index, so the shuffle order starts
        // fresh.
        playlistManager.setPlaylist(playlist, index)
        playbackHistory.reset(playlist.songCount, index)
        if (cancelPendingLoad) {
            interruptSongThread()
            lyricsLoader?.cancel()
        }
        if (resetLoader) {
            resetPlayerLoader()
        }
    }

    fun removeSong(index: Int, notifySongChange: Boolean) {
        // An index with no song is a no-op.
        if (playlistManager.getSong(index) == null) {
            return
        }

        // Removing the current song first skips forward with autoplay, after cancelling its source
        // lookup and lyrics.
        if (currentIndex == index) {
            interruptSongThread()

            lyricsLoader?.cancel()
            forward(autoPlay = true, notifySongChange = notifySongChange)
        }

        playbackHistory.onSongRemoved()
        playlistManager.removeSong(index)

        // An emptied queue drops the player to NONE.
        if (isPlaylistEmpty()) {
            setPlayerMode(PlayerMode.NONE)
        }
    }

    fun removeSong(item: Song, notifySongChange: Boolean) {
        // Matching uses ==, and only the first equal song in the queue is removed.
        if (currentSong() == item) {
            removeSong(currentIndex, notifySongChange)
        } else {
            getPlaylistSongs().indexOf(item).let {
                if (it != -1) {
                    removeSong(it, notifySongChange)
                }
            }
        }
    }

    /**
     * Every index must point to a song, because the !! throws otherwise. Songs are collected
     * before any removal, then removed from the highest index down so lower indexes stay valid;
     * for example [1, 4] removes 4 and then 1.
     */
    fun removeSongs(indexes: List<Int>, notifySongChange: Boolean) {
        val removedSongs = ArrayList<Song>()
        indexes.forEach { index ->
            removedSongs.add(playlistManager.getSong(index)!!)
        }

        indexes.sortedDescending().forEach { index ->
            removeSong(index, notifySongChange)
        }

        notifySongsRemovedAsync(
            removedSongs = removedSongs,
            currentSongs = playlistManager.songs,
            currentIndex = playlistManager.getCurrentIndex()
        )
    }

    fun moveSong(fromIndex: Int, toIndex: Int) {
        playlistManager.movePlaylistItem(fromIndex, toIndex)
    }

    /**
     * Reached through localSongListener whenever a local song is deleted.
     */
    private fun onLocalSongRemoved(song: Song) {
        removeSong(song, true)
    }

    fun playVideo(song: Song, currentSong: Song, autoPlay: Boolean) {
        // When the current song is itself a video song, the queue becomes only the new song.
        // Otherwise the current song's youtubeId is set from the selected song and the current
        // song is loaded.
        if (currentSong is YouTubeVideoSong) {
            playlistManager.setSingleSong(song)
        } else {
            currentSong.youtubeId = song.resolveDisplayName()
        }

        // Already in video mode, the video is loaded in place; otherwise the mode switch loads it.
        if (playerMode.isYoutubeMode) {
            videoPlayer?.loadVideo(currentSong, true)
        } else {
            setPlayerMode(PlayerMode.YOUTUBE_VIDEO, autoPlay)
        }
    }

    fun onGenericIntegrationSongChanged(song: Song?) {
        if (song == null) {
            return
        }

        // While another backend is active, the integration takes over only if that backend is idle
        // (not playing, loading or waiting after an ad), the controller is playing, and Spotify is
        // not already playing this Spotify song.
        if (!playerMode.isNoneMode && !playerMode.isGenericIntegrationMode) {
            if (isPlaying() || isLoading() || resumeAfterAd) {
                return
            }
            if (!genericPlayer.isControllerPlaying()) {
                return
            }
            if (spotifyConnection.isPlaying() && song.isSpotify()) {
                return
            }
        }

        // The same song as the current one is ignored, so repeated reports do not reload it.
        if (song == currentSong()) {
            return
        }

        PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
            .setOpenLyricsActivity(false)
            .setPlayerMode(PlayerMode.GENERIC_INTEGRATION)
            .build(context)
            .executeAsync(this)
        if (isPlaying()) {
            trackSongPlay(song)
        }
    }

    fun release() {
        // Cleanup runs in onComplete, on the main thread after listeners learn of NONE; it runs
        // only if the mode actually changes.
        setPlayerMode(PlayerMode.NONE, onComplete = {
            listeners.clear()
            stopPlayback()
            playlistManager.flushPendingSave()
            playbackOriginTracker.reset()
            playbackControls.release()
            mediaSession.deactivate()
            mediaSession.removeListener(mediaCallback)
            mediaSession.release()
            InterstitialBaseManager.removeListener(interstitialListener)
            LocalSongsRepository.getInstance().removeListener(localSongListener)
        })
    }

    /**
     * Only a thread that is still alive is interrupted.
     */
    private fun interruptSongThread() {
        synchronized(threadLock) {
            songThread?.takeIf { it.isAlive }?.let { it.interrupt() }
        }
    }

    /**
     * Defines the source of the current song and plays it.
     */
    fun loadCurrentSong(autoPlay: Boolean) {
        // Does nothing without a current song. The callbacks run on the lookup thread and move
        // into coroutines on scope.
        lastPlayedIndex = currentIndex
        val song = currentSong() ?: return

        defineSongSource(song, object : SongSourceCallback {
            override fun onYouTubeSource() {
                scope.launch { loadSource(PlayerMode.YOUTUBE_VIDEO, song, autoPlay) }
            }

            override fun onMediaPlayerSource() {
                scope.launch { loadSource(PlayerMode.MEDIA_PLAYER, song, autoPlay) }
            }

            // Nothing is loaded when the Spotify connection is already on this song.
            override fun onSpotifyAlreadyLoaded() {}

            override fun onGenericIntegrationSource() {
                scope.launch { loadSource(PlayerMode.GENERIC_INTEGRATION, song, autoPlay) }
            }

            override fun onLocalStreamSource() {
                scope.launch { loadSource(PlayerMode.STREAM_MP3, song, autoPlay) }
            }

            override fun onSourceUnavailable() {
                scope.launch { handleSongUnavailable() }
            }

            override fun onSpotifySource() {
                scope.launch { loadSource(PlayerMode.SPOTIFY, song, autoPlay) }
            }

            override fun onLocalSource() {
                scope.launch { loadSource(PlayerMode.LOCAL_MP3, song, autoPlay) }
            }
        })
    }

    /**
     * Sets the source of the current song with the correct source callback based on its type.
     */
    @Synchronized
    fun defineSongSource(song: Song, callback: SongSourceCallback) {
        // Interrupts the previous lookup and starts a new one. The new thread also takes
        // threadLock, so it waits until songThread has been assigned; if it was interrupted by a
        // newer call before it got the lock, it returns without calling back.
        synchronized(threadLock) {
            songThread?.takeIf { it.isAlive }?.let { it.interrupt() }

            val thread = object : Thread() {
                // Handles MEDIA_PLAYER and LOCAL_MP3 only, which fromSong gives for LOCAL or
                // LOCAL_STREAM sources, so the cast holds there.
                fun defineLocalSource() {
                    val path = if (song is LocalSong) song.path else (song as LocalStreamSong).path
                    // Only non-stream songs are checked for a file on disk.
                    if (song !is LocalStreamSong && !File(path).exists()) {
                        Log.i(TAG, "defineSongSource: Local songToPlay not found, path = [$path]")
                        callback.onSourceUnavailable()
                        return
                    }

                    val extension = if (song.isLocalStream()) {
                        (song as LocalStreamSong).getFileExtension().name
                    } else {
                        if (!song.isLocal()) {
                            callback.onSourceUnavailable()
                            return
                        }
                        (song as LocalSong).fileExtension.name
                    }

                    // Compares enum names: WMA and FLAC go to the media player, and any other
                    // name, such as MP3 or OTHER, goes to the local engine.
                    if (extension == "WMA" || extension == "FLAC") {
                        callback.onMediaPlayerSource()
                    } else {
                        callback.onLocalSource()
                    }
                }

                fun defineGenericIntegrationSource() {
                    callback.onGenericIntegrationSource()
                }

                // A Spotify song needs a URI to load. A song that is not a SpotifyMedia2 is
                // unavailable.
                fun defineSpotifySource() {
                    if (song is SpotifyMedia2) {
                        if (spotifyConnection.currentSong() == song) {
                            callback.onSpotifyAlreadyLoaded()
                        } else if (song.getUri() != null) {
                            callback.onSpotifySource()
                        } else {
                            callback.onSourceUnavailable()
                        }
                    } else {
                        callback.onSourceUnavailable()
                    }
                }

                fun defineStreamSource() {
                    if (song is LocalStreamSong) {
                        callback.onLocalStreamSource()
                    } else {
                        callback.onSourceUnavailable()
                    }
                }

                fun defineYouTubeSource() {
                    callback.onYouTubeSource()
                }

                override fun run() {
                    synchronized(threadLock) {
                        if (isInterrupted) {
                            return
                        }

                        when (PlayerMode.fromSong(song)) {
                            PlayerMode.STREAM_MP3 -> defineStreamSource()
                            PlayerMode.MEDIA_PLAYER, PlayerMode.LOCAL_MP3 -> defineLocalSource()
                            PlayerMode.YOUTUBE_VIDEO -> defineYouTubeSource()
                            PlayerMode.SPOTIFY -> defineSpotifySource()
                            PlayerMode.GENERIC_INTEGRATION -> defineGenericIntegrationSource()
                            PlayerMode.NONE -> callback.onSourceUnavailable()
                        }
                    }
                }
            }
            // The thread may start before songThread is set, but its run blocks on threadLock
            // until this method returns.
            thread.start()
            songThread = thread
        }
    }

    /**
     * The mode is switched with autoPlay false; on a mode change setPlayerMode may already load
     * the song paused, and the explicit load then applies the requested autoPlay. Video autoplays
     * only when the floating permission allows it. The integration mode only switches mode.
     */
    private suspend fun loadSource(playerMode: PlayerMode, song: Song, autoPlay: Boolean) {
        if (playerMode.isMediaMode) {
            setPlayerMode(playerMode, false)
            player?.load(context, playerMode, song, autoPlay)
        } else if (playerMode.isYoutubeMode) {
            val allowedMode = Settings.Video.getAllowedMode(floatingPermission)
            val shouldPlay = autoPlay && allowedMode.isAllowed
            setPlayerMode(playerMode, false)
            player?.load(context, playerMode, song, shouldPlay)
        } else if (playerMode.isSpotifyMode) {
            setPlayerMode(playerMode, false)
            player?.load(context, playerMode, song, autoPlay)
        } else if (playerMode.isGenericIntegrationMode) {
            setPlayerMode(playerMode, autoPlay)
        }

        // Starts progress updates for whichever player is now attached.
        player?.progressUpdater()?.start()
    }

    suspend fun handleSongUnavailable(): Boolean {
        return handleSongUnavailable(PlayerErrorType.UNKNOWN)
    }

    /**
     * Handles the current song being unavailable, restarting the queue when needed.
     */
    suspend fun handleSongUnavailable(errorType: PlayerErrorType): Boolean {
        // Returns false only in NONE. A song that fails while loading gets onSongLoadFailed;
        // otherwise listeners get onSongUnavailable.
        if (playerMode == PlayerMode.NONE) {
            return false
        }

        if (isLoadingNow()) {
            notifySongLoadFailedAsync(currentIndex)
        } else {
            notifySongUnavailableAsync(currentIndex)
        }

        errorCount++

        val shouldRestart = getRepeatMode() == RepeatMode.NO_REPEAT && isLastSong()
        // For example, with 3 songs, the third consecutive failure makes errorCount 3, which moves
        // to index 0 paused and resets the count.
        val allSongsFailed = errorCount == getPlaylistSize()

        // Video always delegates to the player and shows no toast. Other modes either let the
        // player handle it or restart the queue, and then show a toast.
        if (playerMode == PlayerMode.YOUTUBE_VIDEO) {
            player?.onSongUnavailable(errorType)
        } else {
            if (!shouldRestart && !allSongsFailed) {
                player?.onSongUnavailable(errorType)
            } else {
                errorCount = 0
                changeCurrentSong(0, false)
            }

            val text = context.getString(R.string.unavailable_song)
            showErrorMessage(text)
        }

        notifyPlayerUpdate()
        return true
    }

    /**
     * Posted, so it may be called from any thread.
     */
    fun showErrorMessage(text: String) {
        mainHandler.post {
            ToastHelper(context).showMessage(text)
        }
    }

    /**
     * A song that is not the last one advances with autoplay. The last one marks the queue
     * finished and forwards without autoplay, which without shuffle wraps to index 0 paused.
     */
    private suspend fun onSongCompleteWithNoRepeatMode() {
        if (!isLastSong()) {
            playlistManager.setFinished(false)
            forward(autoPlay = true)
        } else {
            playlistManager.setFinished(true)
            forward(autoPlay = false)
        }
    }

    private fun onSongCompleteWithRepeatAll() {
        forward(autoPlay = true)
    }

    /**
     * Replays only a valid song on a player without error, from position 0, and saves its
     * timestamp. Otherwise the session is deactivated and playback cleared.
     */
    private fun onSongCompleteWithRepeatCurrent(player: Player?, item: Song?) {
        if (item != null && player != null && !player.hasError()) {
            seekToFraction(0.0)
            resumePlayback()
            item.setLastUpdated(Date().time)
            SongRepository.upsertSong(item).executeAsync()
            player.progressUpdater().clear()
        } else {
            deactivateMediaSession()
            stopAndClearSong()
        }
    }

    /**
     * The progress updater is paused so it does not compete with the seek steps; the notification
     * shows fast-forwarding.
     */
    fun startFastForward() {
        val player = player ?: return
        player.progressUpdater().pause()
        fastSkipController.startForward()
        player.startContinuousSeek()
        notificationHelper.updateStateFastForwarding(context, imageLoader, currentSong(), getPosition())
        notifyContinuousSeekStartedAsync()
    }

    /**
     * Same sequence as startFastForward, in the backward direction.
     */
    fun startRewind() {
        val player = player ?: return
        player.progressUpdater().pause()
        fastSkipController.startBackward()
        player.startContinuousSeek()
        notificationHelper.updateStateRewinding(context, imageLoader, currentSong(), getPosition())
        notifyContinuousSeekStartedAsync()
    }

    fun stopFastForward() {
        stopContinuousSeek()
    }

    fun stopRewind() {
        stopContinuousSeek()
    }

    fun stopContinuousSeek() {
        // Direction 0 means no seek is running, so extra stop calls are ignored.
        if (fastSkipController.direction() == 0) {
            return
        }

        val player = player
        AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_SEEKED_MANUALLY)
        // The controller's final position is handed to the player, and the notification is updated
        // to match the player's state after the seek.
        val position = fastSkipController.stop()
        player?.finishContinuousSeek(position)
        notifyContinuousSeekStoppedAsync()
        player?.progressUpdater()?.refresh()

        when (player?.state()) {
            Player.PlayerState.ERROR ->
                notificationHelper.updateStateError(context, imageLoader, currentSong(), getPosition())
            Player.PlayerState.LOADING ->
                notificationHelper.updateStateBuffering(context, imageLoader, currentSong(), getPosition())
            Player.PlayerState.PLAYING ->
                notificationHelper.updateStatePlaying(context, imageLoader, currentSong(), getPosition())
            Player.PlayerState.IDLE, Player.PlayerState.PAUSED ->
                notificationHelper.updateStateStopped(context, imageLoader, currentSong(), getPosition())
            else -> Unit
        }
    }

    /**
     * Updates which player controls are available for the current mode and song.
     */
    fun notifyPlayerUpdate() {
        // Recomputes every control flag. Spotify mode uses the connection's capabilities. A
        // Spotify song outside Spotify mode still uses the connection for forward, backward and
        // shuffle. Video disables seeking for live streams. The integration mode always allows
        // forward and never allows shuffle.
        val isSpotifyMedia2 = currentSong()?.isSpotify() ?: false

        setPlayPauseEnabled(
            when (playerMode) {
                PlayerMode.SPOTIFY -> spotifyConnection.canResumePlayback()
                else -> currentSong() != null && !isInError()
            }
        )

        setSeekEnabled(
            when (playerMode) {
                PlayerMode.SPOTIFY -> spotifyConnection.isSeekable()
                PlayerMode.YOUTUBE_VIDEO ->
                    currentSong() != null && !isInError() && videoPlayer?.isLive() != true
                else -> currentSong() != null && !isInError()
            }
        )

        setForwardEnabled(
            if (!playerMode.isSpotifyMode && !isSpotifyMedia2) {
                playerMode.isGenericIntegrationMode || !isPlaylistEmpty()
            } else {
                spotifyConnection.canSkipNext()
            }
        )
        setBackwardEnabled(
            if (!playerMode.isSpotifyMode && !isSpotifyMedia2) !isPlaylistEmpty() else spotifyConnection.canSkipPrevious()
        )
        setRepeatEnabled(if (playerMode.isSpotifyMode) spotifyConnection.canCheckRepeatMode() else !isInError())
        setShuffleEnabled(
            if (!playerMode.isSpotifyMode && !isSpotifyMedia2) {
                !playerMode.isGenericIntegrationMode
            } else {
                spotifyConnection.canCheckShuffling()
            }
        )
    }

    fun sendPendingIntent(context: Context) {
        // A cancelled pending intent is only printed and does not stop the caller.
        try {
            createFatalErrorPendingIntent().send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    /**
     * The request code comes from the current time truncated to Int, and FLAG_CANCEL_CURRENT
     * replaces any matching intent.
     */
    fun createFatalErrorPendingIntent(): PendingIntent {
        val intent = Intent(context, WebViewFatalErrorAlertDialogActivity::class.java)
        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            getPendingIntentFlags()
        )
    }

    fun getPendingIntentFlags(): Int {
        return PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

    /**
     * Resumes only if onAcademyOpened paused a video; the view is updated only in video mode.
     */
    override fun onAcademyClosed(view: PlayerView?) {
        if (view != null) {
            notifyAcademyClosed(view)
        }
        if (videoInterrupted) {
            setVideoInterruptedByAcademy(false)
            resumePlayback()
        }
    }

    override fun onAcademyOpened(view: PlayerView?) {
        // Only a video that is playing or loading is paused and marked as interrupted.
        if (playerMode.isYoutubeMode && isPlayingOrLoading()) {
            pausePlayback()
            setVideoInterruptedByAcademy(true)
        }
        if (view != null) {
            notifyAcademyOpened(view)
        }
    }

    fun notifyAcademyClosed(view: PlayerView) {
        if (playerMode.isYoutubeMode) {
            view.updateForAcademyClosed(false)
        }
    }

    fun notifyAcademyOpened(view: PlayerView) {
        if (playerMode.isYoutubeMode) {
            view.updateForAcademyOpened(false)
        }
    }

    fun registerLocalSongsListener() {
        LocalSongsRepository.getInstance().addListener(localSongListener)
    }

    /**
     * Playback updates are posted to listeners. A cleared song leaves integration mode, and a
     * switched song goes through onGenericIntegrationSongChanged.
     */
    fun setupGenericIntegrationListener() {
        genericPlayer.setListener(object : LetrasControllerPlayer.Listener {
            override fun onPlaybackUpdated() {
                mainHandler.post {
                    synchronized(listeners) {
                        ArrayList(listeners).forEach { it.onGenericIntegrationStateChanged() }
                    }
                }
            }

            override fun onSongCleared() {
                if (playerMode.isGenericIntegrationMode) {
                    switchToNoneMode()
                }
            }

            override fun onSongSwitched(oldSong: Song?, newSong: Song?) {
                onGenericIntegrationSongChanged(newSong)
            }
        })
    }

    fun setupSpotifyListeners() {
        spotifyConnection.addPlayerListener(object : SpotifyPlayerListener {
            // Spotify mode autoplays only when the connection is connected.
            fun switchToSpotifyMode() {
                val mode = playerMode
                if (mode != PlayerMode.SPOTIFY) {
                    setPlayerMode(PlayerMode.SPOTIFY, spotifyConnection.isConnected())
                }
            }

            // Each availability and state callback below is ignored unless Spotify mode is active.
            override fun onRepeatModeChanged(repeatMode: RepeatMode) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                notifyRepeatModeAsync(repeatMode)
            }

            // Ignored while disconnected or when the song is already current. Otherwise the track
            // and artist names are broadcast to this app's own package, the song is loaded,
            // Spotify mode is entered with autoplay, and the play is tracked if playing.
            override fun onSongChanged(song: SpotifyMedia2) {
                if (!spotifyConnection.isConnected()) {
                    return
                }
                if (currentSong() == song) {
                    return
                }

                val intent = Intent("com.fennenex.player.letras.integrations.spotify.songchanged")
                intent.setPackage(context.packageName)
                intent.putExtra("track", song.name)
                intent.putExtra("artist", song.artistName)
                context.sendBroadcast(intent)

                PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
                    .setOpenLyricsActivity(false)
                    .setPlayerMode(PlayerMode.SPOTIFY)
                    .build(context)
                    .executeAsync(this@PlayerFacade)
                if (playerMode != PlayerMode.SPOTIFY) {
                    switchToSpotify(true)
                }
                if (isPlaying()) {
                    trackSongPlay(song)
                }
            }

            override fun onShuffleAvailabilityChanged(enabled: Boolean) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                setShuffleEnabled(enabled)
            }

            override fun onShuffleChanged(isShuffleEnabled: Boolean) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                notifyShuffleChangedAsync(isShuffleEnabled)
            }

            override fun onRepeatAvailabilityChanged(enabled: Boolean) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                setRepeatEnabled(enabled)
            }

            override fun onPositionChanged(position: Long) {}

            override fun onSeekAvailabilityChanged(enabled: Boolean) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                setSeekEnabled(enabled)
            }

            // An active session with a song enters Spotify mode and then handles the song as a
            // change.
            override fun onPlaybackSessionChanged(isActive: Boolean, song: SpotifyMedia2?) {
                if (isActive && song != null) {
                    switchToSpotifyMode()
                    onSongChanged(song)
                }
            }

            override fun onPreviousAvailabilityChanged(enabled: Boolean) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                setBackwardEnabled(enabled)
            }

            override fun onNextAvailabilityChanged(enabled: Boolean) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                setForwardEnabled(enabled)
            }
        })

        spotifyConnection.addConnectionListener(object : SpotifyConnection.ConnectionStateListener {
            override fun onError(error: ConnectionError) {}

            // On disconnect in Spotify mode, playback is handed to the integration if its song
            // comes from the Spotify app; otherwise everything is released and the player drops to
            // NONE.
            override fun onStateChanged(oldState: SpotifyConnection.State, newState: SpotifyConnection.State) {
                if (playerMode != PlayerMode.SPOTIFY) {
                    return
                }
                if (newState == SpotifyConnection.State.DISCONNECTED) {
                    val otherPlayerId = (genericPlayer.currentSong as? LyricsMedia)?.playerPackageName
                    if (otherPlayerId != null && OtherPlayer.fromPackageName(otherPlayerId) == OtherPlayer.SPOTIFY) {
                        switchToGenericIntegration()
                    } else {
                        releaseResources()
                        setPlayerMode(PlayerMode.NONE)
                    }
                }
            }
        })
    }

    private fun createInterstitialListener() = object : InterstitialBaseManager.InterstitialListener {
        // Only video is paused for an ad, and it is marked for resume if it was playing or about
        // to play.
        override fun onShow() {
            if (playerMode == PlayerMode.YOUTUBE_VIDEO) {
                setResumeAfterAd(isPlaying() || isPlayWhenReady())
                pausePlayback()
                videoController?.onInterstitialShown()
            }
        }

        // Resumes only when onShow marked the video, and clears the mark first.
        override fun onDismiss() {
            if (playerMode == PlayerMode.YOUTUBE_VIDEO) {
                if (isResumeAfterAd()) {
                    setResumeAfterAd(false)
                    videoController?.setPlayWhenReady(true)
                    resumePlayback()
                }
                videoController?.onInterstitialDismissed()
            }
        }

        override fun onReady() {
            // Do nothing
        }
    }

    private fun createMediaSessionListener() = object : MediaSessionManager2.Listener {
        // Local engines and video are paused; the stop-and-clear then runs in a coroutine for
        // every mode.
        override fun onStopRequested() {
            if (playerMode != PlayerMode.SPOTIFY && playerMode != PlayerMode.GENERIC_INTEGRATION) {
                pausePlayback()
            }
            scope.launch {
                stopAndClearSong()
            }
        }
    }

    private fun createPlayerListener() = object : Player.PlayerListener {
        override fun onError(errorCode: PlayerErrorType) {
            // A missing permission skips unavailable-song handling, but the notification still
            // shows the error state.
            if (currentSong() != null && errorCode != PlayerErrorType.MISSING_PERMISSION) {
                scope.launch {
                    handleSongUnavailable(errorCode)
                }
            }

            notificationHelper.updateStateError(context, imageLoader, currentSong(), getPosition())
            notifyPlayerUpdate()
        }

        // The origin is marked automatic if the player is already set to play when it becomes
        // ready.
        override fun onPrepared() {
            if (isPlayingNow()) {
                playbackOriginTracker.setAutomatic(true)
            }

            notificationHelper.updateStateStopped(context, imageLoader, currentSong(), getPosition())
            widgetHelper.render(context)

            notifyPlayerPreparedAsync(currentSong())
            notifyPlayerUpdate()
        }

        // Saves the song timestamp, then starts progress, refreshes the notification, widget and
        // listeners, and tracks the play, all only while a player is attached.
        override fun onPlaying() {
            val song = currentSong()
            val p = player

            if (song != null) {
                song.setLastUpdated(Date().time)
                SongRepository.upsertSong(song).executeAsync()

                p?.let {
                    it.progressUpdater().start()

                    if (!isPlayerBuffering()) {
                        notificationHelper.updateStatePlaying(context, imageLoader, song, getPosition())
                    }

                    widgetHelper.render(context)
                    notifySongPlayingAsync(song)
                    trackSongPlay(song)
                }
            }
            notifyPlayerUpdate()
        }

        // While buffering, the notification is left in its current state.
        override fun onPaused() {
            currentSong()?.let {
                notifySongPausedAsync(it)
            }

            if (!isPlayerBuffering()) {
                notificationHelper.updateStatePaused(context, imageLoader, currentSong(), getPosition())
            }

            notifyPlayerUpdate()
        }

        // currentMedia is cleared so a replay of the same song counts again. The next step is
        // chosen by repeat mode in a coroutine, because the mode is read through a suspend call.
        override fun onCompleted() {
            Log.d(TAG, "onSongCompleted")
            currentMedia = null
            val p = player
            val song = currentSong()

            if (song?.songLyrics != null) {
                AnalyticsMgr.trackPlayerEvent(PlayerEventType.PLAYER_SONG_ENDED)
            }

            if (p == null || p.hasError()) {
                CrashlyticsHelper.log(Log.WARN, TAG, "Compromised song completed")
            }

            scope.launch {
                when (getRepeatMode()) {
                    RepeatMode.REPEAT_CURRENT -> onSongCompleteWithRepeatCurrent(p, song)
                    RepeatMode.REPEAT_ALL -> onSongCompleteWithRepeatAll()
                    RepeatMode.NO_REPEAT -> onSongCompleteWithNoRepeatMode()
                }
            }
        }

        // Posted to the main thread over a copy of the listeners.
        override fun onStopped() {
            mainHandler.post {
                synchronized(listeners) {
                    ArrayList(listeners).forEach { it.onPlayerStopped() }
                }
            }
        }

        // While buffering, the notification state is left unchanged; listeners are still told the
        // song is loading.
        override fun onLoading() {
            val song = currentSong()
            if (song != null) {
                if (!isPlayerBuffering()) {
                    notificationHelper.updateStateBuffering(context, imageLoader, song, getPosition())
                }
                notifySongLoadingAsync(song)
            }

            notifyPlayerUpdate()
        }
    }

    private fun createYouTubeViewListener() = object : YouTubeVideoView.WebViewFatalErrorListener {
        // Reacts only in video mode: drops to NONE, then opens the error dialog activity through a
        // pending intent.
        override fun onFatalError() {
            if (playerMode == PlayerMode.YOUTUBE_VIDEO) {
                switchToNoneMode()
                sendPendingIntent(context)
            }
        }
    }

    private fun createRelatedVideoListener() = object : RelatedVideosAdapter.Listener {
        override fun onVideoSelected(id: String) {
            // With a non-empty queue and shuffle off, playSongNext inserts the video right after
            // the current song, and skipping forward then moves onto it.
            playSongNext(YouTubeVideoSong(id), false)
            skipToNextSong()
        }
    }

    /**
     * Builds the controller on the main thread. Off the main thread the caller blocks on the latch
     * until the posted block runs, and an interrupt while waiting becomes a RuntimeException that
     * fails construction.
     */
    private fun createExoPlayer(): ExoPlayerController {
        val countDownLatch = CountDownLatch(1)
        lateinit var exoPlayer: ExoPlayerController
        val create = {
            exoPlayer = ExoPlayerController(context)
            countDownLatch.countDown()
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            create()
        } else {
            mainHandler.post { create() }

            try {
                countDownLatch.await()
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
        }

        return exoPlayer
    }

    /**
     * Same main-thread pattern as createExoPlayer; the controller is read from the Ref once the
     * latch opens.
     */
    private fun createMediaPlayer(): MediaPlayerController {
        val countDownLatch = CountDownLatch(1)
        val mediaPlayer = Ref.ObjectRef<MediaPlayerController>()
        val create = MediaPlayerInitTask(mediaPlayer, this, countDownLatch)

        if (Looper.myLooper() == Looper.getMainLooper()) {
            create()
        } else {
            mainHandler.post { create() }

            try {
                countDownLatch.await()
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
        }

        return mediaPlayer.element
    }

    /**
     * Also clears currentMedia, so the first play after a mode change is tracked.
     */
    fun notifyPlayerModeAsync(mode: PlayerMode) {
        mainHandler.post {
            synchronized(listeners) {
                currentMedia = null
                ArrayList(listeners).forEach { it.onPlayerModeChanged(mode) }
            }
        }
    }

    fun notifyRepeatModeAsync(mode: RepeatMode) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onRepeatModeChanged(mode) }
            }
        }
    }

    fun notifyContinuousSeekStartedAsync() {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onContinuousSeekStarted() }
            }
        }
    }

    fun notifyContinuousSeekStoppedAsync() {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onContinuousSeekStopped() }
            }
        }
    }

    /**
     * Each notifier posts one task and copies the listener list under its lock before calling out.
     */
    fun notifySongChangedAsync(oldSong: Song?, newSong: Song, autoPlay: Boolean) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onSongChanged(oldSong, newSong, autoPlay) }
            }
        }
    }

    fun notifyPlayWhenReadyChangedAsync(playWhenReady: Boolean) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onPlayWhenReadyChanged(playWhenReady) }
            }
        }
    }

    fun notifySongLoadFailedAsync(index: Int) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onSongLoadFailed(index) }
            }
        }
    }

    fun notifySongsRemovedAsync(removedSongs: List<Song>, currentSongs: List<Song>, currentIndex: Int) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onSongsRemoved(removedSongs, currentSongs, currentIndex) }
            }
        }
    }

    fun notifyShuffleChangedAsync(isShuffleEnabled: Boolean) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onShuffleChanged(isShuffleEnabled) }
            }
        }
    }

    fun notifySongUnavailableAsync(index: Int) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onSongUnavailable(index) }
            }
        }
    }

    fun notifySongLoadingAsync(song: Song) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onSongLoading(song) }
            }
        }
    }

    fun notifyPlayerPreparedAsync(song: Song?) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onPlayerPrepared(song) }
            }
        }
    }

    fun notifySongPlayingAsync(song: Song) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onSongPlaying(song) }
            }
        }
    }

    fun notifySongPausedAsync(song: Song) {
        mainHandler.post {
            synchronized(listeners) {
                ArrayList(listeners).forEach { it.onSongPaused(song) }
            }
        }
    }

    /**
     * Progress, position and buffering are posted as separate tasks to the progress listeners,
     * under their own lock.
     */
    fun notifyProgressAsync(progress: Int) {
        mainHandler.post {
            synchronized(progressListeners) {
                ArrayList(progressListeners).forEach { it.onProgressChanged(progress) }
            }
        }
    }

    fun notifyPositionAsync(position: Long) {
        mainHandler.post {
            synchronized(progressListeners) {
                ArrayList(progressListeners).forEach { it.onPositionChanged(position) }
            }
        }
    }

    fun notifyBufferingAsync(percent: Int) {
        mainHandler.post {
            synchronized(progressListeners) {
                ArrayList(progressListeners).forEach { it.onBufferingChanged(percent) }
            }
        }
    }

    companion object {
        private val TAG = PlayerFacade::class.java.simpleName
    }
}
