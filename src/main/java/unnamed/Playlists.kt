/*
 * Holds one stored playlist's fields; id defaults to 0, and title, subtitle, color and letrasId
 * may be null.
 */
package unnamed

import com.fennenex.player.letras.backend.models.Playlist

data class PlaylistRecord(
    var id: Long = 0L,

    var title: String?,

    var subtitle: String?,

    var color: Int?,

    var type: Playlist.Type,

    var letrasId: Int?,

    var createdAt: Long,

    var lastAccessed: Long,

    var lastModified: Long
)
