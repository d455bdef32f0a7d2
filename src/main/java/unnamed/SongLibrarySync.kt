package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.media.BaseSong as Song

/**
 * Reads and writes the songs of a stored playlist: the playlists_songs rows in order, with each
 * song saved in the songs table first.
 */
object SongLibrarySync {

    private val database: LetrasDatabase
        get() = LetrasDatabase.getInstance(AppContextHolder.requireAppContext())

    @JvmStatic
    fun loadSongs(playlistId: Long): AsyncQuery<List<Song>?> = AsyncQuery {
        database.playlistSongDao().getSongs(playlistId).map { SongRepository.toMedia(it) as Song }
    }

    @JvmStatic
    fun deleteSongs(playlistId: Long): AsyncQuery<Unit> = AsyncQuery {
        database.playlistSongDao().deleteSongs(playlistId)
    }

    @JvmStatic
    fun replaceSongs(playlistId: Long, songs: List<Song>): AsyncQuery<Unit> = saveSongsWithProgress(playlistId, songs, null)

    /**
     * Replaces the playlist's songs, calling back (saved, total, finished) after each song.
     */
    @JvmStatic
    fun saveSongsWithProgress(
        playlistId: Long,
        songs: List<Song>,
        callback: ((Int, Int, Boolean) -> Unit)?
    ): AsyncQuery<Unit> = AsyncQuery {
        database.runInTransaction {
            database.playlistSongDao().deleteSongs(playlistId)
            songs.forEachIndexed { index, song ->
                SongRepository.upsertSong(song).runQuery()
                song.searchableId?.let { database.playlistSongDao().addSong(playlistId, song.source, it) }
                callback?.invoke(index + 1, songs.size, index + 1 == songs.size)
            }
        }
    }
}
