package unnamed

import com.fennenex.player.letras.backend.models.Playlist

/**
 * A row of the playlists table.
 */
data class PlaylistRecord(
    var id: Long = 0,
    var title: String?,
    var subtitle: String?,
    var color: Int?,
    var type: Playlist.Type,
    var letrasId: Int?,
    var createdAt: Long,
    var lastAccessed: Long,
    var lastModified: Long
)
