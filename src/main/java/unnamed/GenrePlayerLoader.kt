/*
 * A player load task that fills the playlist with a genre's songs, identified by genreDns. Every
 * playback option is forwarded unchanged to PlayerLoadTask. This class supplies only two things:
 * the task type, so the task can be identified by its genre, and loadResponse. loadResponse asks
 * PlaylistLoader for the genre's playlist and turns the outcome into a loaded or failed result for
 * the player loader.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import com.fennenex.player.letras.backend.player.PlaylistLoader

/**
 * Load task for a genre: its most played songs, from the server.
 */
class GenrePlayerLoader(
    context: Context,
    private val genreDns: String,
    firstPlaylistSong: PlayerLoader.PlaybackSource?,
    persist: Boolean,
    autoPlay: Boolean,
    shuffleMode: ShuffleMode?,
    origin: PlayerLoader.Origin,
    facadePlayerMode: PlayerFacade.PlayerMode?,
    lyricsPlayerLoadMode: LyricsPlayerLoadMode?,
    doOpenLyricsActivity: Boolean,
    lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?
) : PlayerLoadTask(
    context, firstPlaylistSong, persist, autoPlay, shuffleMode, false, origin, facadePlayerMode,
    lyricsPlayerLoadMode, doOpenLyricsActivity, lyricsSourceAction
) {
    /**
     * Keys the task by the genre's identifier, so tasks for different genres differ by type.
     */
    override val taskType
        get() = PlayerLoadTask.TaskBuilder.TaskType.GenreType(genreDns)

    /**
     * Waits for the genre playlist task's result. A playlist becomes Loaded with this task, a
     * reported error becomes Failure with the matching loader error, and any other result type
     * falls back to GENERIC_API_ERROR.
     */
    override fun loadResponse(): PlayerLoader.TaskResult =
        when (val result = PlaylistLoader().createGenreTask(appContext, genreDns).execute()) {
            is PlaylistLoader.TaskResult.PlaylistResult -> PlayerLoader.TaskResult.Loaded(this, result.playlist)
            is PlaylistLoader.TaskResult.ErrorResult ->
                PlayerLoader.TaskResult.Failure(this, PlayerLoader.Error.fromPlaylistError(result.error))
            else -> PlayerLoader.TaskResult.Failure(this, PlayerLoader.Error.GENERIC_API_ERROR)
        }
}
