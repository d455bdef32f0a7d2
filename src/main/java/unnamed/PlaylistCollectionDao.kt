package unnamed

import com.fennenex.player.letras.backend.models.media.Media

interface PlaylistCollectionDao {
    fun addSong(playlistId: Long, source: Media.Source, sourceId: String)

    fun countSongs(playlistId: Long): Int

    fun getSongs(playlistId: Long): List<SongEntity>

    fun deleteSongs(playlistId: Long): Int
}
