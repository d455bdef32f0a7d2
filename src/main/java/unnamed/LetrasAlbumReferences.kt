/*
 * Holds one album's reference data: its media source and id, plus optional name, image and
 * thumbnail paths and Letras DNS and URL.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Media

/**
 * All seven properties are mutable and feed the generated equals and hashCode, so reassigning one
 * changes the hash of a stored instance.
 */
data class LetrasAlbumReferences(

        var source: Media.Source,
        var sourceId: String,
        var name: String?,
        var imagePath: String?,
        var thumbPath: String?,
        var letrasDns: String?,
        var letrasUrl: String?
) {
    /**
     * Concatenation turns null fields into the text null.
     */
    override fun toString(): String =
        "LetrasAlbumsReferences(source=" + source + ", sourceId=" + sourceId + ", name=" + name +
            ", imagePath=" + imagePath + ", thumbPath=" + thumbPath + ", letrasDns=" + letrasDns +
            ", letrasUrl=" + letrasUrl + ")"
}
