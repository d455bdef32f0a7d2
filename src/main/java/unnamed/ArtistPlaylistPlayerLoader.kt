package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2

/**
 * Load task for an artist's songs as the artist holds them, by name or by hits (kept in the songs'
 * duration field).
 */
class ArtistPlaylistPlayerLoader(
    context: Context,
    private val artist: Artist2,
    private val sortingType: PlayerLoader.PlaylistSortingType,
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
    override val taskType
        get() = PlayerLoadTask.TaskBuilder.TaskType.ArtistPlaylistType(artist, sortingType)

    override fun loadResponse(): PlayerLoader.TaskResult {
        val songs = when (sortingType) {
            PlayerLoader.PlaylistSortingType.NAME -> artist.getSongsSortedByName(appContext)
            PlayerLoader.PlaylistSortingType.HITS -> artist.getSongsByDuration()
        }
        if (songs.isEmpty()) return PlayerLoader.TaskResult.Failure(this, PlayerLoader.Error.PLAYLIST_EMPTY)
        return PlayerLoader.TaskResult.Loaded(this, Playlist(songs).apply { title = artist.getName() })
    }
}
