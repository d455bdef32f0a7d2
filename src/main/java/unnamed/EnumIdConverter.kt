/*
 * Room type converters that store four enum types as integer ids. Each pair maps null to null in
 * both directions, and otherwise writes the enum's id and reads it back through the enum's own id
 * lookup.
 */
package unnamed

import androidx.room.TypeConverter
import com.fennenex.player.letras.backend.models.Lyrics
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.enums.AudioSource

class EnumIdConverter {

    @TypeConverter
    fun idToLyricsSource(value: Int?): Lyrics.Source? {
        return if (value == null) null else Lyrics.Source.fromId(value)
    }

    @TypeConverter
    fun lyricsSourceToId(value: Lyrics.Source?): Int? {
        return value?.id
    }

    @TypeConverter
    fun idToMediaSource(value: Int?): Media.Source? {
        return value?.let{Media.Source.fromId(it)}
    }

    @TypeConverter
    fun mediaSourceToId(value: Media.Source?): Int? {
        return value?.id
    }

    /**
     * Unlike the other lookups, this one goes through getFromId rather than fromId.
     */
    @TypeConverter
    fun idToPlaylistType(value: Int?): Playlist.Type? {
        return if (value == null) null else Playlist.Type.getFromId(value)
    }

    @TypeConverter
    fun playlistTypeToId(value: Playlist.Type?): Int? {
        return value?.id
    }

    @TypeConverter
    fun idToAudioSource(value: Int?): AudioSource? {
        return value?.let{AudioSource.fromId(it)}
    }

    @TypeConverter
    fun audioSourceToId(value: AudioSource?): Int? {
        return value?.id
    }
}
