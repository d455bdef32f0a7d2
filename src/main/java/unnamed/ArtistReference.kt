package unnamed

import com.fennenex.player.letras.backend.models.media.Media

/**
 * A row of the letras_artists_references table: an artist of a source tied to its Letras artist and images.
 */
data class ArtistReference(
    val source: Media.Source,
    val sourceId: String,
    val name: String?,
    val headImagePath: String?,
    val thumbPath: String?,
    val letrasDns: String?
)
