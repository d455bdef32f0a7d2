package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media

/**
 * An artist of the device's music library, known by its MediaStore id.
 */
class LocalArtist(val androidId: Long, name: String?) : Artist2(Media.Source.LOCAL) {
    init {
        setName(name)
    }

    override val id: String
        get() = androidId.toString()

    override fun getSearchableId(): String = id

    override fun getSearchableSource(): SearchableSource = SearchableSource.LOCAL
}
