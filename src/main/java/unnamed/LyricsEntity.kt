package unnamed

import com.fennenex.player.letras.backend.models.Lyrics

/**
 * A row of the lyrics table: one language of a song's lyrics.
 */
data class LyricsEntity(
    val id: Long = 0,
    val songLyricsId: Int,
    val lang: String,
    val name: String?,
    val lyrics: String?,
    val source: Lyrics.Source,
    val isOriginal: Boolean,
    val isInstrumental: Boolean,
    var contributorId: Int?
)
