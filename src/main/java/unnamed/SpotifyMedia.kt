package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Media

/**
 * A lightweight representation of any Spotify media, identified only by its URI.
 */
class SpotifyMedia(val uri: String) : Album2(Media.Source.SPOTIFY) {
    /**
     * The name is always empty; only the URI identifies this media.
     */
    override val name: String
        get() = ""
    override val searchableSource: SearchableSource
        get() = SearchableSource.SPOTIFY
    /**
     * The URI doubles as id2.
     */
    override val id2: String
        get() = uri
}
