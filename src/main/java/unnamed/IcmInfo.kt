package unnamed

import com.fennenex.player.letras.backend.api.protobuf.song.IcmSection

/**
 * The song's lesson section (ICM): its id, thumbnail and language, as the API and the song_lyrics
 * table give them.
 */
data class IcmInfo(val id: Int, val thumb: String, val language: String) {
    constructor(section: IcmSection) : this(section.id, section.thumb, section.language)
}
