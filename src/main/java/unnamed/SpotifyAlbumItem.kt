package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Media
import com.spotify.protocol.types.Album

/**
 * The album of a track playing in the Spotify app; its name and URI come from the track.
 */
class SpotifyAlbumItem(album: Album) : Album2(Media.Source.SPOTIFY) {
    private val uri = album.uri

    init {
        setName(album.name)
    }

    override val id: String?
        get() = uri

    override fun getSearchableId(): String? = uri

    override fun getSearchableSource(): SearchableSource = SearchableSource.SPOTIFY
}
