/*
 * Stores the song fetch result in shared refs. On a song error it releases the latch at once;
 * otherwise it starts a subtitles fetch whose callback releases it. Either way, the latch counts
 * down once for this chain.
 */
package com.fennenex.player.letras.videocontribsubtitle

import com.fennenex.player.letras.backend.api.SubtitlesFetcher
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import unnamed.SongInfo
import unnamed.Subtitle2

class FetchResultHandler(
    private val songRef: Ref.ObjectRef<SongInfo?>,
    private val errorRef: Ref.ObjectRef<RetrofitError?>,
    private val latch: CountDownLatch,
    private val activity: ContribVideoSubtitleActivity,
    private val subtitlesRef: Ref.ObjectRef<List<Subtitle2>?>,
    private val subtitleErrorRef: Ref.ObjectRef<SubtitlesFetcher.Error?>
) : (SongInfo?, RetrofitError?) -> Unit {
    override fun invoke(song: SongInfo?, error: RetrofitError?) {
        songRef.element = song
        errorRef.element = error
        if (error != null) {
            latch.countDown()
            return
        }
        // With no error the song is taken as non-null, because SongFetchCallback pairs a null
        // error with a SongInfo.
        activity.subtitlesFetcher.fetchSubtitles(
            song!!.song!!.id,
            activity.videoId,
            song.song!!.subtitledVideos,
            SubtitlesFetchCallback(subtitlesRef, latch, subtitleErrorRef)
        )
    }
}
