package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Responsible to store the user's recent searches.
 *
 * It will return true if the provided song is not already on the search history,
 * otherwise it will return false.
 */
class SearchHistoryStore {

    /**
     * Verifies and adds a song to the search history.
     *
     * When called, the song will be added to the search history and then
     * it will search all the searches searched that match that song,
     * returning true if there is no entry or false if there is.
     *
     * The result of the song added is not given by this function.
     */
    suspend fun isInSearchHistory(song: BaseSong): Boolean = suspendCancellableCoroutine {
        val searchHistoryType = Playlist.Type.SEARCH_HISTORY

        // execute() is synchronous, so the insert is issued before the membership query starts.
        PlaylistRepository.addSongToPlaylist(song, searchHistoryType).execute()

        PlaylistRepository.isSongInPlaylistType(song, searchHistoryType)
            .executeAsync { result ->
                val value = (result as AsyncQuery.Result.Success<Boolean>).value
                // Resumes with true only when the query result is false; the cast expects a
                // Success result.
                it.resume(value == false)
            }
    }
}
