/*
 * Models a discography from the LETRAS source as an album identified by an artist slug and a
 * discography slug, which are stored in the inherited cover and thumbnail URL fields. The URL path
 * and the searchable id both join the two slugs. Duration adds up the discs, and release date
 * takes the latest one.
 */
package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Media

open class ArtistDiscography : Album2(Media.Source.LETRAS) {
    override fun hasMultipleArtists(): Boolean = false

    /**
     * The getter and setter use coverUrl as storage, so setting the slug replaces the cover URL
     * and setting the cover URL changes the slug.
     */
    var artistSlug: String?
        get() = coverUrl
        set(slug) {
            coverUrl = slug
        }

    var discographySlug: String?
        get() = thumbnailUrl
        set(slug) {
            thumbnailUrl = slug
        }

    override fun getUrlPath(): String = "/$artistSlug/discografia/$discographySlug/"

    override fun getDuration(): Long {
        var duration: Long = 0
        for (disc in discs) {
            duration += disc.getDuration()
        }
        return duration
    }

    override fun getReleaseDate(): Long {
        // With no discs, maxByOrNull gives null and the release date falls back to 0.
        val max = discs.maxByOrNull { it.getReleaseDate() }
        return max?.getReleaseDate() ?: 0L
    }

    override fun getSearchableSource(): SearchableSource = SearchableSource.REMOTE

    override val id: String?
        get() = getSearchableId()

    /**
     * Both slugs must be non-empty: artist "a" and discography "b" give "a/b". A null or empty
     * slug gives null, which id then returns too.
     */
    override fun getSearchableId(): String? {
        val artist = artistSlug
        val discography = discographySlug
        val isArtistValid = artist.isNullOrEmpty().not()
        val isDiscographyValid = discography.isNullOrEmpty().not()
        return if (isArtistValid and isDiscographyValid) {
            "$artist/$discography"
        } else {
            null
        }
    }
}
