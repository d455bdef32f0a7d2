/*
 * Starts playback of a recently played local song. It builds a playlist from the song's artist,
 * with the song first, then the rest of its album, then the artist's other albums, and starts a
 * player task that opens lyrics, auto-plays and persists. If any step throws, the error is logged
 * and a task for the single song is started instead. Autoplay acceptance tracking begins after the
 * player is started.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper

class PlayLocalSongUseCase(val context: Context) {
    fun playRecentSong(song: LocalSong) {
        val playerLoadTask = try {
            // A missing sourceUrl is looked up as an empty string; a result that is not a
            // LocalArtist throws ClassCastException, which the catch handles.
            val artist = LocalLibrary.getArtist(song.sourceUrl ?: "") as LocalArtist
            // An empty list, meaning no matching album or no matching song, falls back to a
            // one-song playlist.
            val playlistSongs = buildPlaylistSongs(artist, song).ifEmpty { listOf(song) }
            val playlist = Playlist(playlistSongs)
            playlist.setTitle(artist.getDisplayName(context))
            PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                .setOpenLyricsActivity(true)
                .setAutoPlay(true)
                .setPersist(true)
                .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS)
                .build(context)
        } catch (e: Exception) {
            // The fallback sets the same task options, but for this song alone.
            e.printStackTrace()
            CrashlyticsHelper.logException(e)
            PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
                .setOpenLyricsActivity(true)
                .setAutoPlay(true)
                .setPersist(true)
                .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.RECENT_ITEMS)
                .build(context)
        }
        PlayerStarter.start(context, playerLoadTask)
        // The autoPlay flag comes from the built task and is set to true in both branches.
        AutoPlayAcceptanceManager.beginAcceptance(
            playerLoadTask.autoPlay,
            AnalyticsMgrCommon.DirectLyricsSourceAction.LIBRARY_RECENT_ITEMS
        )
    }

    fun buildPlaylistSongs(artist: LocalArtist, song: LocalSong): List<LocalSong> {
        val albums = artist.albums.map { it as LocalAlbum }
        val songs = mutableListOf<LocalSong>()
        // An album matches when its source and id equal the song's source and sourceId; with no
        // match the result is empty.
        val matchingAlbum = albums.firstOrNull {
            it.source == song.source &&
                it.id == song.sourceId
        } ?: return emptyList()

        val remainingAlbums = albums.filter { it != matchingAlbum }

        matchingAlbum.allSongs.forEach {
            songs.add(it as LocalSong)
        }
        // Songs are compared by path; if the song is not found in its album, the result is empty.
        val matchingSong = songs.firstOrNull { it.path == song.path } ?: return emptyList()

        // The chosen song opens the playlist, followed by the rest of its album
        songs.remove(matchingSong)
        songs.add(0, matchingSong)

        // Other albums keep the artist's order; for example album [A, B, C] with B chosen gives
        // [B, A, C] followed by every other album's songs.
        remainingAlbums.forEach {
            songs.addAll(it.allSongs.map { song -> song as LocalSong })
        }
        return songs
    }

}
