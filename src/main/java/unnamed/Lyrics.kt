/*
 * A stored lyrics text for a song in one language, with its source and flags.
 */
package unnamed

import com.fennenex.player.letras.backend.models.Lyrics

data class LyricsEntity(
    var id: Long = 0,
    var songLyricsId: Int,
    var lang: String,
    var name: String?,
    var lyrics: String?,
    var source: Lyrics.Source,
    var original: Boolean,
    var instrumental: Boolean,
    var contributorId: Int?
)
