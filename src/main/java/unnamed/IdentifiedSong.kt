package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media

/**
 * A song that the song identifier recognised: its title, its artist (as a site artist, so that its
 * photo can be looked up by name) and the cover that the recognition service gave.
 */
class IdentifiedSong(imageUrl: String?, title: String?, artistName: String?) : BaseSong(Media.Source.SHAZAM_KIT) {
    init {
        setName(title)
        setTitle(title)
        media = LetrasArtist().apply { setName(artistName) }
        setPhoto(Photo().apply { this.imageUrl = imageUrl; thumbUrl = imageUrl })
    }

    override val id: String?
        get() = getSearchableId()

    override fun getSearchableId(): String? = listOfNotNull(media?.getName(), getName()).joinToString("/")

    override fun getSearchableSource(): SearchableSource = SearchableSource.REMOTE
}
