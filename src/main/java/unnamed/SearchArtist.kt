package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media

/**
 * An artist found by the Spotify Web API search; the Spotify URI is its id.
 */
class SearchArtist(val uri: String, name: String?, imageUrl: String?) : Artist2(Media.Source.SPOTIFY) {

    init {
        setName(name)
        artistId = uri
        if (!imageUrl.isNullOrEmpty()) {
            image = Photo().apply { this.imageUrl = imageUrl }
        }
    }

    override val id: String
        get() = uri

    override fun getSearchableId(): String = uri

    override fun getSearchableSource(): SearchableSource = SearchableSource.SPOTIFY
}
