/*
 * Decides whether the saved temporary playlist can be offered for playback again. invoke returns
 * Idle when the Spotify connection reports connected. Otherwise it loads the temporary playlist,
 * reads the last index from the controller's flow and moves an out-of-range index back to 0. It
 * then requires that a song exists at that index, that the player mode does not skip recovery, and
 * that video is allowed or the song is local. A failure at any step yields NothingToRecover.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import kotlinx.coroutines.flow.first

class TemporaryPlaylistRecovery(
    private val context: Context,
    private val playerFacade: PlayerFacade,
    private val playlistController: PlaylistController,
) {

    suspend operator fun invoke(): RecoveryResult = when {
        isSpotifyConnected(context) -> RecoveryResult.Idle
        else -> getPlaylistToBeRecovered(context, playerFacade, playlistController) ?: RecoveryResult.NothingToRecover
    }

    private fun isSpotifyConnected(context: Context): Boolean {
        return SpotifyConnection.getInstance(context).isConnected()
    }

    private suspend fun getPlaylistToBeRecovered(context: Context, playerFacade: PlayerFacade, playlistController: PlaylistController): RecoveryResult.Recovered? {
        val playlist = playlistController.getTemporaryPlaylist() ?: return null
        val playlistLastIndex = getCurrentPlaylistLastIndexForPlaylist(playlist, playlistController) ?: return null
        val canBeRecovered = canPlaylistBeRecovered(
            playlist = playlist,
            playlistLastIndex = playlistLastIndex,
            context = context,
            playerFacade = playerFacade,
        )
        return if (!canBeRecovered) null else RecoveryResult.Recovered(playlist, playlistLastIndex)
    }

    private suspend fun canPlaylistBeRecovered(
        playlist: Playlist?, playlistLastIndex: Int?, context: Context, playerFacade: PlayerFacade,
    ): Boolean {
        if (playlist == null) return false
        val song = playlist.getSong(playlistLastIndex ?: 0) ?: return false
        // The video setting matters only for non-local songs, because a local song passes the
        // check regardless.
        val isVideoAllowed = Settings.Video.resolveAllowedModeAsync(context).isAllowed
        return !shouldSkipRecovery(playlist, playerFacade) && (isVideoAllowed || song.isLocal())
    }

    private suspend fun getCurrentPlaylistLastIndexForPlaylist(
        playlist: Playlist,
        playlistController: PlaylistController,
    ): Int? {
        // first() suspends until the flow emits. With songCount 5, an emitted 7 becomes 0 and 4 is
        // kept, while a null emission ends recovery.
        val index = playlistController.lastIndexFlow.first() ?: return null
        // An index past the last song falls back to the first song
        return if (index >= playlist.songCount) 0 else index
    }

    /**
     * Only the first song is inspected: in generic-integration or Spotify mode, recovery is
     * skipped unless that song is Spotify or other-player media.
     */
    internal fun shouldSkipRecovery(loadedPlaylist: Playlist, playerFacade: PlayerFacade): Boolean {
        val shouldCheckSpotifyMedia =
            playerFacade.playerMode.isGenericIntegrationMode || playerFacade.playerMode.isSpotifyMode
        val loadedPlaylistSong = loadedPlaylist.songs[0]
        return shouldCheckSpotifyMedia && (loadedPlaylistSong.isSpotify() || loadedPlaylistSong.isOtherPlayer()).not()
    }

    /**
     * Recovered carries the playlist with its adjusted index, and Idle is returned only when
     * Spotify is connected.
     */
    sealed class RecoveryResult {
        class Recovered(val playlist: Playlist, val index: Int) : RecoveryResult()
        object NothingToRecover : RecoveryResult()
        object Idle : RecoveryResult()
    }
}
