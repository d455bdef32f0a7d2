package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Media

/**
 * A lightweight representation of any Spotify media, identified only by its URI.
 */
open class SpotifyMedia(val uri: String) : Album2(Media.Source.SPOTIFY) {
    /**
     * The name is always empty; only the URI identifies this media.
     */
    override fun getName(): String? = ""

    override fun getSearchableSource(): SearchableSource = SearchableSource.SPOTIFY

    /**
     * The URI doubles as searchableId.
     */
    override fun getSearchableId(): String = uri

    override val id: String
        get() = uri
}
