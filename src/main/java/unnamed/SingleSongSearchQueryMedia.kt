package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media

/**
 * A song identified by its sound (Shazam), known by the identifier's id, its name and artist.
 */
class SingleSongSearchQueryMedia(private val queryId: String, name: String?, artistName: String?) : BaseSong(Media.Source.SHAZAM_KIT) {
    init {
        setName(name)
        setArtistName(artistName)
    }

    override fun getSearchableId(): String = queryId

    override val id: String
        get() = queryId

    override fun getSearchableSource(): SearchableSource = SearchableSource.REMOTE
}
