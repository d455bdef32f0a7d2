/*
 * Wraps a Playlist the caller already has in a PlayerLoadTask and passes the playback options
 * straight to the base task. The task type and the loaded result both carry that same playlist, so
 * loading needs no fetch.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import com.fennenex.player.letras.backend.models.Playlist

/**
 * Load task for a playlist the caller already holds: it becomes the queue as it is.
 */
class PlaylistPlayerLoader(
    context: Context,
    val playlist: Playlist,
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
     * Built again on each read from the held playlist.
     */
    override val taskType
        get() = PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist)

    /**
     * Answers directly with this task and the held playlist instead of requesting anything.
     */
    override fun loadResponse(): PlayerLoader.TaskResult = PlayerLoader.TaskResult.Loaded(this, playlist)
}
