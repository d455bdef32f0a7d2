/*
 * Loads a playlist for a list of artist identifiers as one kind of player load task. Every
 * playback option goes straight to PlayerLoadTask, and only the artist list is kept here. taskType
 * describes the task by that list, and loadResponse asks PlaylistLoader for the playlist and wraps
 * the outcome as a success or failure that refers back to this task.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlaylistLoader
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode

class ArtistsPlayerLoader(
    context: Context,
    private val artistsDnses: List<String>,
    firstPlaylistSong: PlayerLoader.PlaybackSource?,
    persist: Boolean,
    autoPlay: Boolean,
    shuffleMode: ShuffleMode?,
    isTranslation: Boolean,
    origin: PlayerLoader.Origin,
    facadePlayerMode: PlayerFacade.PlayerMode?,
    lyricsPlayerLoadMode: LyricsPlayerLoadMode?,
    doOpenLyricsActivity: Boolean,
    lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?,
) : PlayerLoadTask(
        context,
        firstPlaylistSong,
        persist,
        autoPlay,
        shuffleMode,
        isTranslation,
        origin,
        facadePlayerMode,
        lyricsPlayerLoadMode,
        doOpenLyricsActivity,
        lyricsSourceAction,
    ) {
    /**
     * Each read builds a new ArrayList from artistsDnses, so every task type gets its own list.
     */
    override val taskType: PlayerLoadTask.TaskBuilder.TaskType.ArtistsType
        get() = PlayerLoadTask.TaskBuilder.TaskType.ArtistsType(ArrayList(artistsDnses))

    override fun loadResponse(): PlayerLoader.TaskResult {
        val result = PlaylistLoader().createDnsListTask(appContext, artistsDnses).execute()
        // A loader error is turned into a PlayerLoader error, and the task ends with a Failure and
        // no playlist.
        if (result is PlaylistLoader.TaskResult.ErrorResult) {
            val error = PlayerLoader.Error.fromPlaylistError(result.error)
            return PlayerLoader.TaskResult.Failure(this, error)
        }

        // Any result that is not an ErrorResult is cast to PlaylistResult, so a different result
        // type would throw ClassCastException here.
        val playlist = (result as PlaylistLoader.TaskResult.PlaylistResult).playlist
        return PlayerLoader.TaskResult.Loaded(this, playlist)
    }
}
