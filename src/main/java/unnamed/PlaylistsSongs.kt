/*
 * Row that places a song source in a playlist at a position; _id defaults to 0.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Media

data class PlaylistsSongs(
    var _id: Long = 0L,
    var playlistId: Long,
    var songSource: Media.Source,
    var songSourceId: String?,
    var position: Int
)
