/*
 * Declares the playlist storage calls. Whole PlaylistRecord rows are inserted, deleted and
 * updated, and single fields are changed by id. Counts and lookups key on Playlist.Type, and
 * summaries come back as PlaylistItem.
 */
package unnamed

import com.fennenex.player.letras.backend.models.Playlist

interface PlaylistDao {
    fun insertOrIgnorePlaylist(playlist: PlaylistRecord): Long

    fun insertPlaylist(playlist: PlaylistRecord): Long

    fun deletePlaylist(playlist: PlaylistRecord)

    fun updatePlaylist(playlist: PlaylistRecord)

    fun updateTitle(id: Long, title: String?)

    fun updateColor(id: Long, color: Int?)

    fun updateLastAccessed(id: Long, lastAccessed: Long)

    fun updateLastModified(id: Long, lastModified: Long)

    fun countPlaylistsByType(type: Playlist.Type): Int

    fun countPlaylistsWithSongs(): Int

    fun getPlaylistById(id: Long): PlaylistRecord?

    fun getPlaylistByTypeAndTitle(type: Playlist.Type, title: String?): PlaylistRecord?

    fun getPlaylistsByType(type: Playlist.Type): List<PlaylistRecord>

    /**
     * Takes the types as Int codes, unlike the other type queries, which take Playlist.Type.
     */
    fun getPlaylistSummaries(types: List<Int>): List<PlaylistItem>
}
