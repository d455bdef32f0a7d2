package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Takes a song out of the recent items (the search history) and tells whether it is still there. */
class RemoveSongFromRecentListUseCase {

    suspend fun isInSearchHistory(song: BaseSong): Boolean = withContext(Dispatchers.IO) {
        PlaylistRepository.removeSongFromPlaylist(song, Playlist.Type.SEARCH_HISTORY).runQuery()
        (PlaylistRepository.isSongInPlaylistType(song, Playlist.Type.SEARCH_HISTORY).runQuery()
            as? AsyncQuery.Result.Success<Boolean>)?.value ?: false
    }
}
