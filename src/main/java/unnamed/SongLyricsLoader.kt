/*
 * Load task for a single song. It wraps the song as a song playback source for the parent task and
 * passes null for the parent's fifth argument. Loads are answered with a playlist holding just
 * that song.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode

class SongLyricsLoader(
    context: Context,
    val song: BaseSong,
    isTranslation: Boolean,
    persist: Boolean,
    autoPlay: Boolean,
    origin: PlayerLoader.Origin,
    facadePlayerMode: PlayerFacade.PlayerMode?,
    lyricsPlayerLoadMode: LyricsPlayerLoadMode?,
    doOpenLyricsActivity: Boolean,
    lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?)
    : PlayerLoadTask(
    context,
    PlayerLoader.PlaybackSource.SongSource(song),
    persist = persist,
    autoPlay = autoPlay,
    null,
    isTranslation,
    origin,
    facadePlayerMode,
    lyricsPlayerLoadMode,
    doOpenLyricsActivity,
    lyricsSourceAction
) {
    /**
     * Builds the result from the held song alone, with no lookup, so each call returns a new
     * Playlist around the same song.
     */
    override fun loadResponse(): PlayerLoader.TaskResult {
        val playlist = Playlist(song)
        return PlayerLoader.TaskResult.Loaded(this, playlist)
    }

    /**
     * Created anew on each read, tagging this task as a song task for this song.
     */
    override val taskType: PlayerLoadTask.TaskBuilder.TaskType.SongType
        get() = PlayerLoadTask.TaskBuilder.TaskType.SongType(song)

}
