package unnamed

import com.fennenex.player.letras.backend.api.protobuf.song.Romanization

/**
 * A romanized version of the lyrics (id, name and text).
 */
data class RomanizationInfo(val id: Int, val name: String, val lyrics: String) {
    constructor(romanization: Romanization) : this(romanization.id, romanization.name, romanization.lyrics)

    fun romanization(): String = lyrics
}
