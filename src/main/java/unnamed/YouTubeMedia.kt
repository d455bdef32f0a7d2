package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.MediaDetails

/**
 * Name and display name both read channelTitle, and setName writes it, so all three always agree.
 */
class YouTubeMedia(channelTitleName: String?) : MediaDetails(Media.Source.YOUTUBE) {

    var channelTitle: String? = channelTitleName

    override fun getName(): String? {
        return channelTitle
    }

    /**
     * The subtitle is always an empty string, never null.
     */
    override fun getSubtitle(): String {
        return ""
    }

    override fun getSearchableSource(): SearchableSource {
        return SearchableSource.YOUTUBE
    }

    override fun getDisplayName(): String? {
        return channelTitle
    }

    override fun setName(value: String?) {
        channelTitle = value
    }
}
