package unnamed

import com.fennenex.player.letras.backend.models.media.Media

/**
 * A row of the letras_albums_references table: an album of a source tied to its Letras album and images.
 */
data class AlbumReference(
    val source: Media.Source,
    val sourceId: String,
    val name: String?,
    val imagePath: String?,
    val thumbPath: String?,
    val letrasDns: String?,
    val letrasUrl: String?
)
