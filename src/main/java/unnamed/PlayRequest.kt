package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.enums.ShuffleMode

/**
 * A request to play: what (one song or songs by media id), how (play at once, player mode,
 * shuffle, start position) and the player load task that fetches the song's queue.
 */
class PlayRequest private constructor(
    private val context: Context,
    val source: Builder.Source,
    private val loadTask: PlayerLoadTask?,
    private val playWhenReady: Boolean,
    private val playerMode: PlayerFacade.PlayerMode?,
    private val shuffle: Boolean,
    private val startPosition: Long?
) {
    /**
     * Runs the request's load task, or else a task that plays the single song alone, either one
     * as the request says: at once or not, in its player mode (null: the mode the song's type needs).
     */
    fun play(playerFacade: PlayerFacade) {
        val task = (loadTask?.let { PlayerLoadTask.TaskBuilder(it) } ?: (source as? Builder.Source.SingleSong)?.song?.let { song ->
            PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
                .setSource(PlayerLoader.PlaybackSource.SongSource(song))
        } ?: return)
            .setAutoPlay(playWhenReady)
            .setPlayerMode(playerMode)
            .setShuffleMode(if (shuffle) ShuffleMode.PREFERABLY_ENABLED else ShuffleMode.PREFERABLY_DISABLED)
            .build(context)
        task.executeAsync(playerFacade)
    }

    class Builder(private var source: Source) {
        private var loadTask: PlayerLoadTask? = null
        private var playWhenReady = true
        private var playerMode: PlayerFacade.PlayerMode? = null
        private var shuffle = false
        private var startPosition: Long? = null

        fun setSource(source: Source) = apply { this.source = source }

        fun setLoadTask(loadTask: PlayerLoadTask?) = apply { this.loadTask = loadTask }

        fun setPlayWhenReady(playWhenReady: Boolean) = apply { this.playWhenReady = playWhenReady }

        fun setPlayerMode(playerMode: PlayerFacade.PlayerMode?) = apply { this.playerMode = playerMode }

        fun setShuffle(shuffle: Boolean) = apply { this.shuffle = shuffle }

        fun setStartPosition(startPosition: Long?) = apply { this.startPosition = startPosition }

        fun build(context: Context) = PlayRequest(context.applicationContext, source, loadTask, playWhenReady, playerMode, shuffle, startPosition)

        sealed class Source {
            class SingleSong(val song: BaseSong) : Source()

            class MediaIds(val mediaIds: List<String>) : Source()
        }
    }
}
