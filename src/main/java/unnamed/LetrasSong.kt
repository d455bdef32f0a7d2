package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media

/**
 * A song of the lyrics site, known by its artist slug (dns) and song slug (url).
 */
open class LetrasSong : BaseSong(Media.Source.LETRAS) {
    /** The site's numeric id of the song. */
    open var letrasId: Int? = null

    /** The lyrics screen's mode that a link asked for, if any. */
    var lyricsParam: String? = null

    open fun getDns(): String? = artistSlug

    open fun setDns(value: String?) {
        artistSlug = value
    }

    fun setArtistDns(value: String?) {
        artistSlug = value
    }

    open fun getUrl(): String? = songSlug

    open fun setUrl(value: String?) {
        songSlug = value
    }

    /** "artist/song" when both slugs are known, else null. */
    override fun getSearchableId(): String? {
        val dns = getDns()
        val url = getUrl()
        return if (!dns.isNullOrEmpty() && !url.isNullOrEmpty()) "$dns/$url" else null
    }

    override val id: String?
        get() = getSearchableId()

    /** The album's id, or without an album the song's own "artist/song". */
    override val sourceId: String?
        get() = super.sourceId ?: getSearchableId()

    override fun getSearchableSource(): SearchableSource = SearchableSource.REMOTE
}
