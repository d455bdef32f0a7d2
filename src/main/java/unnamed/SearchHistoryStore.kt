package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Takes a song out of the user's recent searches.
 *
 * It will return true if the provided song is no longer on the search history,
 * otherwise it will return false.
 */
class RemoveSongFromRecentListUseCase {

    /**
     * Removes a song from the search history and verifies it.
     *
     * When called, the song will be removed from the search history and then
     * it will search all the searches searched that match that song,
     * returning true if there is no entry or false if there is.
     *
     * The result of the removal itself is not given by this function.
     */
    suspend fun isInSearchHistory(song: BaseSong): Boolean = suspendCancellableCoroutine {
        val searchHistoryType = Playlist.Type.SEARCH_HISTORY

        // Both queries run in order on one serial executor, so the removal comes before the membership query.
        PlaylistRepository.removeSongFromPlaylist(song, searchHistoryType).execute()

        PlaylistRepository.isSongInPlaylistType(song, searchHistoryType)
            .executeAsync { result ->
                val value = (result as AsyncQuery.Result.Success<Boolean>).value
                // Resumes with true only when the query result is false; the cast expects a
                // Success result.
                it.resume(value == false)
            }
    }
}
