package unnamed

import com.fennenex.player.letras.backend.models.Photo

/**
 * An album found by the Spotify Web API search: URI, name, artists and cover.
 */
class SpotifySearchAlbum(uri: String, private val albumName: String?, artistNames: List<String>, coverUrl: String?) : SpotifyMedia(uri) {

    init {
        artistNames.forEach { addArtist(SearchArtist("", it, null)) }
        if (!coverUrl.isNullOrEmpty()) {
            cover = Photo().apply { imageUrl = coverUrl }
        }
    }

    override fun getName(): String? = albumName
}
