/*
 * Artist record for the YouTube source whose name, ID and searchable ID all come from the one
 * mutable channelTitle. Changing it through setName changes all three at once.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media

class YouTubeMedia(channelTitleName: String?) : Artist2(Media.Source.YOUTUBE) {

    var channelTitle: String? = channelTitleName

    override fun getName(): String? {
        return channelTitle
    }

    fun getSubtitle(): String {
        // Always an empty string; it does not depend on channelTitle.
        return ""
    }

    override fun getSearchableSource(): SearchableSource {
        return SearchableSource.YOUTUBE
    }

    override fun getDisplayName(context: Context): String {
        // A null title falls back to the context's unknown-name text, while getName still returns
        // null.
        return channelTitle ?: getUnknownName(context)
    }

    override val id: String?
        get() = channelTitle

    override fun getSearchableId(): String? = channelTitle

    override fun setName(newName: String?) {
        channelTitle = newName
    }
}
