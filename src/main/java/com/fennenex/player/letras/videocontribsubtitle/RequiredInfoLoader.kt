/*
 * Background thread that waits for the song, subtitle list and video title fetches to release the
 * latch, then copies their results into the activity. If there is no song or subtitle error and
 * some lyrics text exists, it posts either a restore from saved state or the start-subtitling
 * state to the UI handler. Otherwise it reports FETCH_REQUIRED_INFO_FAILED with an action that
 * finishes the activity.
 */
package com.fennenex.player.letras.videocontribsubtitle

import android.os.Bundle
import android.util.Log
import com.fennenex.player.letras.backend.api.SubtitlesFetcher
import com.fennenex.player.letras.backend.models.SongVo
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import unnamed.SongInfo
import unnamed.Subtitle2

class RequiredInfoLoader(
    private val latch: CountDownLatch,
    private val activity: ContribVideoSubtitleActivity,
    private val songRef: Ref.ObjectRef<SongInfo?>,
    private val titleRef: Ref.ObjectRef<String?>,
    private val subtitlesRef: Ref.ObjectRef<List<Subtitle2>?>,
    private val errorRef: Ref.ObjectRef<RetrofitError?>,
    private val subtitleErrorRef: Ref.ObjectRef<SubtitlesFetcher.Error?>,
    private val savedState: Bundle?
) : Thread() {
    override fun run() {
        try {
            // A failed wait is logged and the interrupt set again, so the check below writes nothing.
            latch.await()
        } catch (ex: Exception) {
            Log.e(ContribVideoSubtitleActivity.TAG, "error on fetching required info", ex)
            interrupt()
        }
        // Nothing is written if the wait failed or the activity is already finishing.
        if (!isInterrupted && !activity.isFinishing) {
            activity.song = songRef.element
            activity.videoName = titleRef.element
            activity.availableSubtitles.clear()
            // The list is replaced, not appended to, and a null result from a failed subtitles
            // fetch leaves it empty.
            activity.availableSubtitles.addAll(subtitlesRef.element ?: listOf())
            // A title fetch error is not checked here, since the title handler only stores a name
            // that may be null.
            if (errorRef.element == null && subtitleErrorRef.element == null) {
                val songInfo = songRef.element!!
                val songVo: SongVo? = songInfo.song
                val lyrics = songVo?.originalLyrics
                val translationLyrics = songVo?.currentTranslation
                // No lyrics, or both the original and the translation text null or empty, shows
                // the same error as a failed fetch and finishes; either text alone is enough.
                if (lyrics?.text.isNullOrEmpty() && translationLyrics?.text.isNullOrEmpty()) {
                    Log.w(ContribVideoSubtitleActivity.TAG, "the song $songInfo has no lyrics to be subtitled for this device configuration")
                    activity.onErrorOccurred(ContribVideoSubtitleActivity.Error.FETCH_REQUIRED_INFO_FAILED, FinishActivityAction(activity))
                    return
                }
                // Only this step goes through the UI handler; the field writes above run on this
                // thread.
                activity.uiHandler.post {
                    if (savedState != null) {
                        activity.recoverDataFromSavedInstanceState(savedState)
                    } else {
                        activity.loadState(ContribVideoSubtitleActivity.State.SHOWING_START_SUBTITLING_INFO, false, true)
                    }
                }
            } else {
                // Either a song error or a subtitles error ends up here.
                activity.onErrorOccurred(
                    ContribVideoSubtitleActivity.Error.FETCH_REQUIRED_INFO_FAILED,
                    FinishActivityAction(activity)
                )
            }
        }
    }
}
