package unnamed

import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.models.media.BaseSong

/**
 * Builds songs from the API's song messages and checks what a song search needs.
 */
object SongConverters {
    /** A song can be searched for only with a name that is not blank. */
    fun isNameValid(song: BaseSong): Boolean = !song.name.isNullOrBlank()

    /** Null when the message lacks what a song needs (an artist dns and its url). */
    fun fromProtoSong(song: Song): SongInfo? = try {
        SongInfo(song)
    } catch (e: IllegalStateException) {
        null
    }
}

object SongListConverters {
    /** The songs of a search result; messages that are not valid songs are left out. */
    fun fromProtoSongs(songs: List<Song>): List<LetrasSong> = songs.mapNotNull { SongConverters.fromProtoSong(it) }
}

object SongInfoMapper {
    /** The song of a song request, or null when the message is not a valid song. */
    fun toSongInfo(song: Song): SongInfo? = try {
        SongInfo(song)
    } catch (e: IllegalStateException) {
        null
    }
}
