/*
 * Song entry backed by a YouTube video id, which serves as its id, its searchable id and its
 * display name. A search result can fill it with title, channel, view count, duration and
 * thumbnail. applyStatistics later updates the title and channel and marks the statistics as
 * loaded. For search images, the stored thumbnail URL is passed to the callback when there is one,
 * and the base class handles the request otherwise.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.utillibrary.API.Youtube.YTSearchResult
import com.fennenex.utillibrary.API.Youtube.YTv3VideoStatisticsResult
import coil.ImageLoader

class YoutubeMedia(
    private val videoId: String
) : BaseSong(Media.Source.YOUTUBE) {

    private var thumbnailUrl: String? = null
    /**
     * This stays 0 unless the entry was built from a search result, because applyStatistics does
     * not change it.
     */
    var viewCount: Long = 0
        private set
    var statsLoaded: Boolean = false
        private set

    constructor(ytSearchResult: YTSearchResult) : this(ytSearchResult.videoId) {
        name = ytSearchResult.title
        setArtistName(ytSearchResult.channelTitle)
        viewCount = ytSearchResult.viewCount
        duration2 = ytSearchResult.duration
        thumbnailUrl = ytSearchResult.thumb
    }

    override fun resolveDisplayName(): String = videoId

    fun getMediaId(): String = videoId

    override val id: String
        get() = videoId

    override fun getSearchableId(): String = videoId

    override fun getSearchableImage(
        context: Context?,
        imageLoader: ImageLoader?,
        imageCallback: ImageCallback?
    ) {
        // The super call runs whenever the let yields null, and that includes the case where
        // imageCallback is null.
        thumbnailUrl?.let { imageCallback?.onImagePathLoaded(it) } ?: super.getSearchableImage(context, imageLoader, imageCallback)
    }

    override fun getSearchableSource(): SearchableSource = SearchableSource.YOUTUBE

    fun applyStatistics(statisticsResult: YTv3VideoStatisticsResult) {
        name = statisticsResult.title
        setArtistName(statisticsResult.channelTitle)
        media = YouTubeMedia(statisticsResult.channelTitle)
        // This is set only here, so it is true only after statistics have been applied.
        statsLoaded = true
    }
}
