/*
 * Models an artist of the LETRAS media source on top of Artist2, keeping its identity in the
 * inherited artistId. slug, dns, mediaId, id and the searchable id all read that value, and slug
 * and dns write it. The URL path is built from the slug, and searches on this artist are marked
 * remote. Beyond the inherited data it carries mutable lists of discographies, photos, similar
 * artists and playlists, plus featured, ranking and genre. It also offers typed views that filter
 * the inherited albums and songs down to this source's own subclasses.
 */
package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.Genre
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media

open class LetrasArtist : Artist2(Media.Source.LETRAS) {
    /**
     * Backed by artistId, so writing slug also changes id, mediaId, the searchable id and path.
     */
    open var slug: String?
        get() = artistId
        set(value) {
            artistId = value
        }
    val path: String
        get() = "/" + slug + "/"

    /** The artist's dns (slug) on the site; another name for slug. */
    var dns: String?
        get() = slug
        set(value) {
            // Goes through slug rather than artistId, so an override of slug's setter also applies
            // to dns.
            slug = value
        }

    override fun getUrlPath(): String = path

    override fun getSearchableSource(): SearchableSource = SearchableSource.REMOTE

    val mediaId: String?
        get() = artistId

    override val id: String?
        get() = artistId

    override fun getSearchableId(): String? = artistId
    open var discographies: ArrayList<ArtistDiscography> = ArrayList()
    open var photos: ArrayList<Photo> = ArrayList()
    open var similarArtists: ArrayList<LetrasArtist> = ArrayList()
    open var playlists: ArrayList<Playlist> = ArrayList()
    open var featured = false
    open var ranking: Int? = null
    open var genre: Genre? = null
    /**
     * Builds a new list on each read, keeping only the albums that are ArtistDiscography, in their
     * inherited order.
     */
    val discographyAlbums: List<ArtistDiscography>
        get() {
            val result: MutableList<ArtistDiscography> = ArrayList()
            for (a in albums) {
                if (a is ArtistDiscography){ result.add(a)}
            }
            return result
        }
    val letrasSongs: List<LetrasSong>
        get() {
            val result: MutableList<LetrasSong> = ArrayList()
            for (song in songs) {
                if (song is LetrasSong) {
                    result.add(song)
                }
            }
            return result
        }

    /**
     * Same filtering as letrasSongs, applied to the superclass's songs for the given region
     * instead of all songs.
     */
    fun getLetrasSongsForRegion(regionSID: String?): List<LetrasSong> {
        val result: MutableList<LetrasSong> = ArrayList()
        val songs = getSongsForRegion(regionSID)
        for (song in songs) {
            if (song is LetrasSong) {
                result.add(song)
            }
        }
        return result
    }
}

/** The lists' name for an artist of the site. */
typealias Artist2 = LetrasArtist
