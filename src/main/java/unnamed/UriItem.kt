/*
 * A Spotify artist whose id and searchable id are both its URI, so a null URI leaves it with
 * neither. Subclasses supply updateField.
 */
package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media

/**
 * An artist of the Spotify app, known by its URI.
 */
abstract class UriItem(val uri: String?) : Artist2(Media.Source.SPOTIFY) {

    override val id: String?
        get() = uri

    override fun getSearchableId(): String? = uri

    override fun getSearchableSource(): SearchableSource = SearchableSource.SPOTIFY

    abstract fun updateField(s: String)
}
