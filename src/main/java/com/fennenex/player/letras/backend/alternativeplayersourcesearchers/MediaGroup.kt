/*
 * Searches YouTube for versions of the song by turning the callback-based YoutubeApi search into a
 * blocking call on the searcher's worker thread. A YoutubeSearchCallback writes its outcome into a
 * shared ObjectRef and counts down a latch that opens after one count. searchSource waits on that
 * latch and then returns the stored outcome. Because the audio source is YOUTUBE, the base class
 * neither copies slugs onto these results nor stores a main version.
 */
package com.fennenex.player.letras.backend.alternativeplayersourcesearchers

import android.content.Context
import com.fennenex.player.letras.backend.api.YoutubeApi
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.enums.AudioSource
import com.fennenex.utillibrary.API.Youtube.YTSearchResult
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref.ObjectRef

internal class MediaGroup(song: BaseSong) :
    AlternativePlayerSourceSearcher<BaseSong>(AudioSource.YOUTUBE, song) {
    override fun searchSource(
        context: Context,
        song: BaseSong,
        songLetrasDns: String?,
        songLetrasUrl: String?,
        songName: String,
        songArtistName: String?,
        isSongInstrumental: Boolean,
        mainVersionSong: BaseSong?
    ): YoutubeSearchOutcome<BaseSong> {
        val outcome = ObjectRef<YoutubeSearchOutcome<BaseSong>>()
        // An early cancel skips the network request, and the stored main version is still returned
        // with the CANCELED result.
        if (isCanceled) {
            return YoutubeSearchOutcome(null, mainVersionSong, null, Error.CANCELED)
        }

        if (outcome.element?.songs == null) {
            // Blocks this worker thread until the search callback reports back
            val latch = CountDownLatch(1)
            YoutubeApi.getInstance(context).search(
                YoutubeApi.buildSearchQuery(song),
                song.resolveDisplayName(),
                YoutubeSearchCallback(outcome, mainVersionSong, latch)
            )

            try {
                // cancel() interrupts the worker thread, which ends this wait with
                // InterruptedException and a CANCELED result.
                latch.await()
            } catch (e: InterruptedException) {
                return YoutubeSearchOutcome(null, mainVersionSong, null, Error.CANCELED)
            }

        }

        if (isCanceled) {
            return YoutubeSearchOutcome(null, mainVersionSong, null, Error.CANCELED)
        }

        // If the callback left no outcome, an empty NONE result is returned instead.
        return outcome.element ?: YoutubeSearchOutcome(null, mainVersionSong, null, Error.NONE)
    }

    /**
     * A search result that also carries the YTSearchResult the API returned for the original song.
     */
    public class YoutubeSearchOutcome<T : BaseSong> : SearchResult<T> {
        val originalSongYoutubeResult: YTSearchResult?

        constructor(songs: List<T>?, mainVersion: T?, originalSongYoutubeResult: YTSearchResult?, isCached: Boolean, error: Error) :
            super(songs, mainVersion, isCached, error) {
            this.originalSongYoutubeResult = originalSongYoutubeResult
        }

        constructor(
            songs: List<T>?,
            mainVersion: T?,
            originalSongYoutubeResult: YTSearchResult?,
            error: Error
        ) :
            this(songs, mainVersion, originalSongYoutubeResult, false, error)
    }
}
