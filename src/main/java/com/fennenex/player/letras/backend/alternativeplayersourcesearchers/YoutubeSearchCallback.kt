/*
 * Receives the YouTube search response for MediaGroup and hands it back through the shared
 * ObjectRef. Both callbacks store a YoutubeSearchOutcome and count down the latch in a finally
 * block. This way the thread waiting in MediaGroup.searchSource wakes up even if building the
 * outcome throws.
 */
package com.fennenex.player.letras.backend.alternativeplayersourcesearchers

import com.fennenex.player.letras.backend.api.YoutubeApi
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.utillibrary.API.Youtube.YTSearchResult
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.YoutubeMedia

internal class YoutubeSearchCallback(
    private val outcome: ObjectRef<MediaGroup.YoutubeSearchOutcome<BaseSong>>,
    private val mainVersionSong: BaseSong?,
    private val latch: CountDownLatch
) : YoutubeApi.SearchListener {
    override fun onError(error: RetrofitError, query: String) {
        try {
            // NO_CONNECTION and CANCELED keep their meaning, and every other retrofit error
            // becomes GENERIC_ERROR.
            val requestError = when (error) {
                RetrofitError.NO_CONNECTION -> AlternativePlayerSourceSearcher.Error.NO_INTERNET_CONNECTION
                RetrofitError.CANCELED -> AlternativePlayerSourceSearcher.Error.CANCELED
                else -> AlternativePlayerSourceSearcher.Error.GENERIC_ERROR
            }
            outcome.element = MediaGroup.YoutubeSearchOutcome(null, mainVersionSong, null, requestError)
        } finally {
            latch.countDown()
        }
    }

    override fun onSearchLoaded(
        results: ArrayList<out YTSearchResult>,
        result: YTSearchResult?,
        query: String
    ) {
        try {
            val searchResults = ArrayList<BaseSong>()
            // Wraps each result as a YoutubeMedia in the order received, while the separate result
            // parameter is kept as the original song's match.
            for (i in results.indices) {
                searchResults.add(YoutubeMedia(results[i]))
            }

            outcome.element = MediaGroup.YoutubeSearchOutcome(
                searchResults,
                mainVersionSong,
                result,
                AlternativePlayerSourceSearcher.Error.NONE
            )
        } finally {
            latch.countDown()
        }
    }

}
