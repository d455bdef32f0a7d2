/*
 * Loads songs into the player once per task. execute moves the task from IDLE to RUNNING and plays
 * a first song straight away if one can be picked. It then calls the subclass's loadResponse and,
 * unless the task was cancelled meanwhile, hands the loaded playlist to the facade, or reopens the
 * lyrics screen on failure. executeAsync runs execute on a new thread and posts the result to the
 * main looper. cancel posts a CANCELED failure instead, and the shared lock and state make sure at
 * most one of the two is posted. TaskBuilder gathers the options and picks the concrete subclass
 * from its TaskType.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.enums.TaskState
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.abs
import kotlin.random.Random

abstract class PlayerLoadTask(
    context: Context,
    val firstPlaylistSong: PlayerLoader.PlaybackSource?,
    val persist: Boolean,
    val autoPlay: Boolean,
    val shuffleMode: ShuffleMode?,
    val isTranslation: Boolean,
    val origin: PlayerLoader.Origin,
    val facadePlayerMode: PlayerFacade.PlayerMode?,
    val lyricsPlayerLoadMode: LyricsPlayerLoadMode?,
    val doOpenLyricsActivity: Boolean,
    val lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?
) {

    /**
     * Set only when executeAsync gets a listener, and read only by deliverCancel, so a cancel
     * reaches the listener only while it is still reachable elsewhere.
     */
    private var callback: WeakReference<PlayerLoader.Listener>? = null

    // Used to pick a random first song when no source is given
    private val randomSeed = abs(Random.nextInt())
    /**
     * Guards every read and write of state, since cancel may run on any thread while execute runs
     * on the worker thread.
     */
    private val lock = ReentrantLock()
    val appContext: Context = context.applicationContext
    /**
     * Moves IDLE to RUNNING in execute, then to FINISHED at the end of execute or to CANCELED in
     * cancel, and never goes back.
     */
    private var state = TaskState.IDLE
    /**
     * Created on first use, so a task that never posts anything never creates a Handler.
     */
    private val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    private val handler: Handler get() = mainHandler.value
    private val isCanceled get() = state == TaskState.CANCELED

    // Loads the playlist for this task
    protected abstract fun loadResponse(): PlayerLoader.TaskResult

    /**
     * Read by the TaskBuilder copy constructor so that an equivalent new task can be built from
     * this one.
     */
    protected abstract val taskType: TaskBuilder.TaskType

    /**
     * Ignored unless the task is RUNNING, so cancelling an idle, finished or already cancelled
     * task does nothing. The post happens under the lock, so runTask sees CANCELED and posts no
     * second result.
     */
    fun cancel() {
        synchronized(lock) {
            if (state != TaskState.RUNNING) return
            state = TaskState.CANCELED
            handler.post { deliverCancel() }
        }
    }

    private fun deliverCancel() {
        callback?.get()?.onResult(PlayerLoader.TaskResult.Failure(this, PlayerLoader.Error.CANCELED))
    }

    /**
     * The listener is also captured strongly by the worker thread, so a normal result reaches it
     * even if the weak reference alone would not keep it.
     */
    fun executeAsync(playerFacade: PlayerFacade, listener: PlayerLoader.Listener? = null) {
        if (listener != null) {
            callback = WeakReference(listener)
        }
        Thread { runTask(playerFacade, listener) }.start()
    }

    /**
     * Runs on the worker thread; the whole load, including loadResponse, happens off the main
     * thread.
     */
    private fun runTask(playerFacade: PlayerFacade, listener: PlayerLoader.Listener?) {
        val result = execute(playerFacade)
        synchronized(lock) {
            // If cancel ran while execute was working, cancel has already posted the CANCELED
            // failure, so nothing more is posted here.
            val result2 = when (isCanceled) {
                true -> return
                false -> result
            }
            handler.post { deliverResponse(listener, result2) }
        }
    }

    /**
     * May also be called directly for a synchronous load; in that case nothing is posted and the
     * caller gets the result. A second call throws IllegalStateException from check.
     */
    fun execute(playerFacade: PlayerFacade): PlayerLoader.TaskResult {
        val runningState = synchronized(lock) {
            check(state == TaskState.IDLE) { "This task cannot be executed again" }
            state = TaskState.RUNNING
            state
        }
        PlayerLoader.replaceTask(this)
        // load first/selected song
        val song = getFirstSongToPlayInfo()
        // The lyrics screen is opened before the playlist loads, with the early song or null if
        // none could be picked yet.
        if (doOpenLyricsActivity) {
            launchLyricsActivity(appContext, null, song?.second)
        }
        // When a song already started here, startPlayback gets silent = true and sets the full
        // playlist with DoNotPlay, so the early song keeps playing.
        val isSongReady = song != null
        if (song != null) playSong(song.second, playerFacade)
        val taskResult = loadResponse()
        synchronized(lock) {
            // Cancelled during loadResponse: the result is still returned to the caller, but
            // nothing is applied to the player and the state stays CANCELED.
            if (state != runningState) return taskResult // task was cancelled
            state = TaskState.FINISHED
            when (taskResult) {
                is PlayerLoader.TaskResult.Loaded -> startPlayback(appContext, taskResult.playlist, isSongReady, playerFacade)
                is PlayerLoader.TaskResult.Failure -> when {
                    // On failure, the lyrics screen is opened again with the error; only a
                    // SongSource supplies a song here, and any other source passes null.
                    doOpenLyricsActivity -> launchLyricsActivity(appContext, taskResult.error.toRetrofitError(), (firstPlaylistSong as? PlayerLoader.PlaybackSource.SongSource)?.song)
                }
            }
        }
        return taskResult
    }

    /**
     * Picks the start song again, now against the loaded playlist, so an IndexSource or NoneSource
     * can resolve only at this point.
     */
    protected fun startPlayback(context: Context, playlist: Playlist, silent: Boolean, facade: PlayerFacade) {
        // Needs a song: with a loaded playlist that is empty and a source that is not a
        // SongSource, nothing is started.
        val (oldIndex, song) = getFirstSongToPlayInfo(playlist) ?: return
        // A source song that is missing from the playlist is inserted at its known index, or at 0
        // when none is known.
        if (!playlist.containsSong(song)) playlist.insertSong(oldIndex ?: 0, song)
        // The index is looked up again because the insertion above may have shifted it.
        val currentPlaylistSongIdx = playlist.indexOfSong(song)
        playlist.isVisible = persist
        if (playlist.title.isNullOrEmpty()) playlist.title = context.getString(R.string.current_playlist_default_playlist_name)
        // The facade's shuffle state is changed only when a shuffle mode was given; null leaves it
        // as it is.
        shuffleMode?.also { facade.applyShuffleState(it.isEnabled, true, false) }
        val loadMode = when {
            silent -> PlayerFacade.OnPlaylistLoadedMode.DoNotPlay
            else -> PlayerFacade.OnPlaylistLoadedMode.Play(autoPlay)
        }
        lyricsSourceAction?.let { facade.setLyricsSourceAction(it) }
        facade.setPlaylist(playlist, currentPlaylistSongIdx, loadMode, playlist.isVisible, true)
    }

    // Picks the song to start with and, if known, its index in the playlist
    protected fun getFirstSongToPlayInfo(loadedPlaylist: Playlist? = null): Pair<Int?, BaseSong>? {
        // Before loading, only a PlaylistPlayerLoader has a playlist, so for the other subclasses
        // only a SongSource can give an early song.
        val playlist = loadedPlaylist ?: (this as? PlaylistPlayerLoader)?.playlist
        return when (val source = firstPlaylistSong) {
            is PlayerLoader.PlaybackSource.SongSource -> source.song.let { song ->
                val index = playlist?.indexOfSong(song)
                when {
                    // If the playlist lacks the song, the source song itself is used with a null
                    // index. If it has it, the playlist's own instance is used after merging the
                    // source data into it, so the instance that plays is the one in the playlist.
                    index == null || index < 0 -> song
                    else -> playlist!!.getSong(index)!!.also { it.mergeFrom(song) }
                }.apply {
                    // displayName is set from apiYoutubeId on whichever instance was chosen.
                    displayName = source.apiYoutubeId
                }.let {
                    when {
                        index == null || index == -1 -> null to it
                        else -> index to it
                    }
                }
            }
            is PlayerLoader.PlaybackSource.IndexSource -> when {
                // An IndexSource yields nothing until a non-empty playlist exists.
                playlist == null || playlist.isEmpty() -> null
                else -> source.index.let { index ->
                    playlist.songs[source.index].apply {
                        displayName = source.apiYoutubeId
                    }.let {
                        index to it
                    }
                }
            }
            is PlayerLoader.PlaybackSource.NoneSource -> when {
                // A NoneSource picks randomSeed % songCount. For example, seed 17 with 5 songs
                // gives index 2, and the seed is fixed per task, so both calls within one execute
                // pick the same song.
                playlist == null || playlist.isEmpty() -> null
                else -> (randomSeed % playlist.songCount).let { index ->
                    index to playlist.songs[index]
                }
            }
            // With no source at all, the first song is used.
            null -> when {
                playlist == null || playlist.isEmpty() -> null
                else -> 0 to playlist.songs[0]
            }
        }
    }

    /**
     * Loads a one-song playlist so playback can start before the full load finishes, and always
     * returns true.
     */
    fun playSong(song: BaseSong, playerFacade: PlayerFacade): Boolean {
        // A video asked for a song that its type plays elsewhere (another app's song) plays the song's video.
        val video = facadePlayerMode?.isYoutubeMode == true && PlayerFacade.PlayerMode.fromSong(song) != facadePlayerMode
        playerFacade.setPlaylist(Playlist(song), 0, if (video) PlayerFacade.OnPlaylistLoadedMode.DoNotPlay else PlayerFacade.OnPlaylistLoadedMode.Play(autoPlay), persist, false)
        if (video) handler.post { playerFacade.playVideo(song, song, autoPlay) }
        return true
    }

    /**
     * Without autoPlay the load mode is always NONE. With autoPlay, an explicit
     * lyricsPlayerLoadMode wins; otherwise YouTube, other-player and Letras songs map to
     * YOUTUBE_VIDEO, other songs to AUDIO, and a null song to NONE.
     */
    protected fun launchLyricsActivity(context: Context, error: RetrofitError?, song: BaseSong?) {
        val loadMode = when {
            autoPlay -> lyricsPlayerLoadMode ?: when (song) {
                null -> LyricsPlayerLoadMode.NONE
                else -> when {
                    song.isYoutube() || song.isOtherPlayer() || song.isLetras() -> LyricsPlayerLoadMode.YOUTUBE_VIDEO
                    else -> LyricsPlayerLoadMode.AUDIO
                }
            }
            else -> LyricsPlayerLoadMode.NONE
        }
        val intent = LyricsActivityIntentBuilder().let { builder ->
            builder.autoPlay(autoPlay)
                   .loadMode(loadMode)
                   .fromOtherPlayer(origin == PlayerLoader.Origin.OTHER_PLAYER_NOTIFICATION)
                   .sourceAction(lyricsSourceAction)
                   .error(error)
                   .translation(isTranslation)
        }.build(context)

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; execute
        // always passes appContext, which is an application context, so the flag is added there.
        when (context) {
            is Activity -> Unit
            else -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun deliverResponse(listener: PlayerLoader.Listener?, response: PlayerLoader.TaskResult) {
        listener?.onResult(response)
    }

    /**
     * Holds nullable options so that unset ones fall back to defaults in build, and the setters
     * return the builder for chaining.
     */
    class TaskBuilder(private var taskType: TaskType) {

        private var source: PlayerLoader.PlaybackSource? = null
        private var persist: Boolean? = null
        private var autoPlay: Boolean? = null
        private var shuffleMode: ShuffleMode? = null
        private var origin: PlayerLoader.Origin? = null
        private var playerMode: PlayerFacade.PlayerMode? = null
        private var loadMode: LyricsPlayerLoadMode? = null
        private var openLyricsActivity: Boolean? = null
        private var sourceAction: AnalyticsMgrCommon.LyricsSourceAction? = null
        private var translation: Boolean? = false

        /**
         * Copies every option of an existing task, so a changed copy can be built through the
         * setters.
         */
        constructor(task: PlayerLoadTask) : this(task.taskType) {
            setSource(task.firstPlaylistSong)
            setPersist(task.persist)
            setAutoPlay(task.autoPlay)
            setShuffleMode(task.shuffleMode)
            setOrigin(task.origin)
            setTranslation(task.isTranslation)
            setPlayerMode(task.facadePlayerMode)
            setLoadMode(task.lyricsPlayerLoadMode)
            setOpenLyricsActivity(task.doOpenLyricsActivity)
            setSourceAction(task.lyricsSourceAction)
        }

        /**
         * Defaults: persist true, autoPlay, translation and openLyricsActivity false, origin
         * OTHER; shuffle mode, player mode, load mode and source action stay null when unset.
         */
        fun build(context: Context): PlayerLoadTask = taskType.let { type ->
            val playbackSource = source
            val persist = persist ?: true
            val autoPlay = autoPlay ?: false
            val translation = translation ?: false
            val doOpenLyricsActivity = openLyricsActivity ?: false
            val origin = origin ?: PlayerLoader.Origin.OTHER
            val shuffleMode = shuffleMode
            val playerMode = playerMode
            val loadMode = loadMode
            val sourceAction = sourceAction
            when (type) {
                is TaskType.PlaylistType -> PlaylistPlayerLoader(context, type.playlist, playbackSource, persist, autoPlay, shuffleMode, origin, playerMode, loadMode, doOpenLyricsActivity, sourceAction)
                is TaskType.SongType -> {
                    // A SongSource overrides the song stored in SongType.
                    val song = when (playbackSource) {
                        is PlayerLoader.PlaybackSource.SongSource -> playbackSource.song
                        else -> type.song
                    }
                    // The song loader gets neither the playback source nor the shuffle mode.
                    SongLyricsLoader(context, song, translation, persist, autoPlay, origin, playerMode, loadMode, doOpenLyricsActivity, sourceAction)
                }
                is TaskType.ArtistAlbumsType -> AlbumPlayerLoader(context, type.albumsArtistDns, type.albumUrl, playbackSource, persist, autoPlay, shuffleMode, origin, playerMode, loadMode, doOpenLyricsActivity, sourceAction)
                is TaskType.ArtistsType -> ArtistsPlayerLoader(context, type.artistsDnses, playbackSource, persist, autoPlay, shuffleMode, translation, origin, playerMode, loadMode, doOpenLyricsActivity, sourceAction)
                is TaskType.GenreType -> GenrePlayerLoader(context, type.genreDns, playbackSource, persist, autoPlay, shuffleMode, origin, playerMode, loadMode, doOpenLyricsActivity, sourceAction)
                is TaskType.ArtistPlaylistType -> ArtistPlaylistPlayerLoader(context, type.artist, type.playlistSortingType, playbackSource, persist, autoPlay, shuffleMode, origin, playerMode, loadMode, doOpenLyricsActivity, sourceAction)
                is TaskType.AltArtistPlaylistType -> ArtistPlaylistPlayerLoader(context, type.artist, type.playlistSortingType, playbackSource, persist, autoPlay, shuffleMode, origin, playerMode, loadMode, doOpenLyricsActivity, sourceAction)
            }
        }

        fun setAutoPlay(autoPlay: Boolean?): TaskBuilder = this.apply { this.autoPlay = autoPlay }

        fun setOpenLyricsActivity(doOpenLyricsActivity: Boolean?): TaskBuilder = this.apply { openLyricsActivity = doOpenLyricsActivity }

        fun setPlayerMode(facadePlayerMode: PlayerFacade.PlayerMode?): TaskBuilder = this.apply { playerMode = facadePlayerMode }

        fun setSource(firstPlaylistSong: PlayerLoader.PlaybackSource?): TaskBuilder = this.apply { source = firstPlaylistSong }

        fun setTranslation(isTranslation: Boolean): TaskBuilder = this.apply { translation = isTranslation }

        fun setLoadMode(lyricsPlayerLoadMode: LyricsPlayerLoadMode?): TaskBuilder = this.apply { loadMode = lyricsPlayerLoadMode }

        fun setSourceAction(lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?): TaskBuilder = this.apply { sourceAction = lyricsSourceAction }

        fun setOrigin(origin: PlayerLoader.Origin?): TaskBuilder = this.apply { this.origin = origin }

        fun setPersist(persist: Boolean?): TaskBuilder = this.apply { this.persist = persist }

        fun setShuffleMode(shuffleMode: ShuffleMode?): TaskBuilder = this.apply { this.shuffleMode = shuffleMode }

        fun setTaskType(taskType: TaskType): TaskBuilder = this.apply { this.taskType = taskType }

        /**
         * Each subclass carries only the data that its loader in build needs.
         */
        sealed class TaskType {
            class SongType(val song: BaseSong) : TaskType()
            class PlaylistType(val playlist: Playlist) : TaskType()
            class ArtistAlbumsType(val albumsArtistDns: String, val albumUrl: String) : TaskType()
            class ArtistsType(val artistsDnses: List<String>) : TaskType()
            class GenreType(val genreDns: String) : TaskType()
            class ArtistPlaylistType(val artist: Artist2, val playlistSortingType: PlayerLoader.PlaylistSortingType) : TaskType()
            class AltArtistPlaylistType(val artist: Artist2, val playlistSortingType: PlayerLoader.PlaylistSortingType) : TaskType()
        }

    }
}
