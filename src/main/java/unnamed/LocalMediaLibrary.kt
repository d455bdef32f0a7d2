/*
 * Holds local songs, artists and albums as lists plus id-keyed sparse lookups, and lets bare files
 * be added as songs. addFile appends to both songs and songsHashMap and counts paths mentioning
 * whatsapp; sortAll then orders album tracks and the three lists by name. Empty or null names sort
 * under localized unknown placeholders, which are read once at construction.
 */
package unnamed

import android.content.Context
import android.util.LongSparseArray
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.io.File
import java.util.Collections

class LocalMediaLibrary(
    context: Context,
    val songs: ArrayList<LocalSong>,
    val artists: ArrayList<LocalArtist>,
    val albums: ArrayList<LocalAlbum>,
    val songsHashMap: LongSparseArray<LocalSong>,
    val artistsHashMap: LongSparseArray<LocalArtist>,
    val albumsHashMap: LongSparseArray<LocalAlbum>,
    whatsAppCount: Int
) {

    companion object

    /** A bare file's song: its path is the source id, its file name without extension the name. */
    private fun songSourceOf(file: File): String = file.absolutePath

    private fun songNameOf(file: File): String = file.nameWithoutExtension

    /**
     * Starts at the constructor's count; only addFile raises it, by one for each added file whose
     * path contains whatsapp.
     */
    var whatsAppCount: Int = whatsAppCount
        private set

    private val unknownSongName = context.getString(R.string.unknown_song)
    private val unknownArtistName = context.getString(R.string.unknown_artist)
    private val unknownAlbumName = context.getString(R.string.unknown_album)

    fun addFile(file: File) {
        val song = LocalSong(songSourceOf(file), null, songNameOf(file), 0, 0, 0L)
        // The match is case-insensitive and anywhere in the path, so a file such as
        // /sdcard/WhatsApp/Media/x.mp3 counts too.
        if (file.absolutePath.contains("whatsapp", true)) whatsAppCount++
        songs.add(song)
        // Songs added from files are keyed by the hash of their absolute path
        songsHashMap.put(file.absolutePath.hashCode().toLong(), song)
    }

    fun sortAll() {
        val comparator = nameComparator
        // Track order within each disc is fixed before the album list itself is reordered.
        sortTracks(albums)
        Collections.sort(songs, comparator)
        Collections.sort(artists, comparator)
        Collections.sort(albums, comparator)
    }

    private fun sortTracks(list: ArrayList<LocalAlbum>) {
        for (album in list) {
            for (disc in album.discs) {
                // Ordered by track number, then by name
                disc.songs.sortWith(
                    compareBy<BaseSong>(
                        { it.trackNumber },
                        { song -> song.getName()?.takeIf { it.isNotEmpty() } ?: unknownSongName }
                    )
                )
            }
        }
    }

    /**
     * Built anew on each access; songs, artists and albums without a name fall back to their own
     * placeholder, and any other Media type throws.
     */
    private val nameComparator: StringKeyComparator<Media>
        get() = StringKeyComparator { elem ->
            elem.getName()?.takeIf { it.isNotEmpty() } ?: when (elem) {
                is LocalSong -> unknownSongName
                is LocalArtist -> unknownArtistName
                is LocalAlbum -> unknownAlbumName
                else -> throw RuntimeException("Android Media type not expected.")
            }
        }
}
