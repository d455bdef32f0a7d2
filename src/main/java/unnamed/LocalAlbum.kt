package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Disc
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong

/**
 * Every constructor fixes the source to LOCAL.
 */
class LocalAlbum : Album2 {
    /**
     * The Android id of the album on the local device.
     */
    var androidId: Long? = null
        private set

    constructor() : super(Media.Source.LOCAL)

    constructor(androidId: Long) : super(Media.Source.LOCAL) {
        this.androidId = androidId
    }

    /**
     * The artist is appended after this(androidId) runs, adding to whatever artists the base class
     * starts with.
     */
    constructor(androidId: Long, name: String?, artist: LocalArtist) : this(androidId) {
        setName(name)
        this.artists.add(artist)
    }

    /**
     * Sums songCount over all discs; 0 when there are no discs.
     */
    override val trackCount: Int
        get() {
            var count = 0
            for (disc in discs) {
                count += disc.getSongCount()
            }
            return count
        }

    /**
     * Adds a disc to the end of the album's discs, without sorting.
     */
    fun addDisc(disc: Disc) {
        discs.add(disc)
    }

    /**
     * Adds the song to the last disc of the album if that disc is a [LocalPlaylist];
     * otherwise does nothing.
     */
    fun addSongToLastPlaylist(song: LocalSong) {
        (discs.lastOrNull() as? LocalPlaylist)?.addSong(song)
    }

    override val id: String?
        get() = getSearchableId()

    override fun getSearchableId(): String? {
        // Decimal text of androidId, e.g. 42 gives "42". Null when built without an id.
        return if (androidId != null) androidId!!.toString() else null
    }

    fun getSlug(): String? {
        // Always an empty string, never null.
        return ""
    }

    override fun getDuration(): Long {
        var sum: Long = 0
        for (disc in discs) {
            sum += disc.getDuration()
        }
        return sum
    }

    /**
     * Earliest release date among the discs, or 0 when there are none.
     */
    override fun getReleaseDate(): Long {
        val min = discs.minByOrNull { it.getReleaseDate() }

        min?.let {
            return it.getReleaseDate()
        }

        return 0
    }

    override fun getSearchableSource(): SearchableSource? {
        return SearchableSource.LOCAL
    }

    /**
     * Remove the song that matches the parameter by [LocalSong.equals] from every disc.
     */
    fun removeSong(song: LocalSong) {
        // Each disc's remove drops at most one equal song.
        for (disc in discs) {
            disc.songs.remove(song)
        }
    }
}
