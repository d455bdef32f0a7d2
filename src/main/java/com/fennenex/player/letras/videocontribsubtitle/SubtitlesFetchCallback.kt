/*
 * Puts the result of the subtitles fetch into shared refs and releases the latch on either
 * outcome, the list or the error.
 */
package com.fennenex.player.letras.videocontribsubtitle

import com.fennenex.player.letras.backend.api.SubtitlesFetcher
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import unnamed.Subtitle2
import unnamed.g01

class SubtitlesFetchCallback(
    private val listRef: Ref.ObjectRef<List<Subtitle2>?>,
    private val latch: CountDownLatch,
    private val errorRef: Ref.ObjectRef<SubtitlesFetcher.Error?>,
) :
    SubtitlesFetcher.SubtitlesListener {
    override fun onSubtitlesLoaded(
        approvedSubtitles: List<Subtitle2>,
        pendingSubtitles: List<Subtitle2>,
        unfinishedSubtitles: List<Subtitle2>
    ) {
        // Unfinished subtitles come first, followed by the approved list passed through g01.a0;
        // the pending list is not included.
        listRef.element = unfinishedSubtitles.plus(g01.a0(approvedSubtitles))
        latch.countDown()
    }

    override fun onError(error: SubtitlesFetcher.Error) {
        errorRef.element = error
        latch.countDown()
    }
}
