package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media

/**
 * A YouTube video played as a song of its own, known only by its video id (a related video the
 * user picked).
 */
class YouTubeVideoSong(videoId: String) : BaseSong(Media.Source.YOUTUBE) {
    init {
        youtubeId = videoId
    }

    override fun getSearchableId(): String? = youtubeId

    override val id: String?
        get() = youtubeId

    override fun getSearchableSource(): SearchableSource = SearchableSource.YOUTUBE
}
