/*
 * Callback and worker classes for loading what the subtitling screen needs. SubtitleFetchCallback
 * receives the song and then requests the video's subtitles, while LatchResultCallback stores the
 * video name; each writes its result into a shared ObjectRef and counts down a shared
 * CountDownLatch. RequiredInfoLoader waits on that latch off the main thread, copies the results
 * into the activity, and then either shows the fetch error dialog or posts the next state step to
 * the main handler. DialogCallback and the two runnables adapt plain functions to dialog listeners
 * and posted tasks.
 */
package com.fennenex.player.letras.features.videosubtitlecontrib.activities

import android.os.Bundle
import android.util.Log
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.ContribDialog
import unnamed.FetchError
import unnamed.Song
import unnamed.Subtitle
import unnamed.SubtitleRequester

class ContribVideoSubtitleActivity : BaseActivity() {

    object EmptyAction : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * Every outcome, whether positive, negative or cancel, dismisses the dialog and then runs the
     * same action once.
     */
    class DialogCallback(
            private val dialog: ContribDialog,
            private val action: () -> Unit
    ) : ContribDialog.Listener {
        override fun onPositive() {
            dialog.dismiss()
            action()
        }

        override fun onNegative() {
            dialog.dismiss()
            action()
        }

        override fun onCancel() {
            dialog.dismiss()
            action()
        }
    }

    /**
     * Delivers a value that is already available, with a null error; StringRunnable below does the
     * same for strings.
     */
    class SubtitleRunnable(
            private val callback: (Song, FetchError?) -> Unit,
            private val song: Song
    ) : Runnable {
        override fun run() {
            callback(song, null)
        }
    }

    class StringRunnable(
            private val callback: (String, FetchError?) -> Unit,
            private val value: String
    ) : Runnable {
        override fun run() {
            callback(value, null)
        }
    }

    class SubtitleFetchCallback(
            private val songRef: ObjectRef<Song?>,
            private val errorRef: ObjectRef<FetchError?>,
            private val latch: CountDownLatch,
            private val subtitlesRef: ObjectRef<List<Subtitle>?>,
            private val requestErrorRef: ObjectRef<SubtitleRequester.RequestError?>,
            private val activity: ContribVideoSubtitleActivity,
            private val bundle: Bundle?
    ) : (Song?, FetchError?) -> Unit {
        /**
         * Each path counts the latch down exactly once: a song error counts down at once and skips
         * the subtitle request, and otherwise the count happens when that request succeeds or
         * fails.
         */
        override fun invoke(song: Song?, error: FetchError?) {
            onInfoLoaded(song, error)
        }
        fun onInfoLoaded(song: Song?, error: FetchError?) {
            songRef.element = song
            errorRef.element = error
            if (error != null) {
                latch.countDown()
                return
            }

            getSubtitleRequester(activity).requestSubtitles(song!!.lyrics!!.id, getVideoId(activity), song.lyrics!!.artistDns, object : SubtitleRequester.Callback {
                override fun onSubtitles(approvedSubtitles: List<Subtitle>, pendingSubtitles: List<Subtitle>, unfinishedSubtitles: List<Subtitle>) {
                    // Keeps the unfinished subtitles that are not also in the approved list; the
                    // pending list is not used.
                    subtitlesRef.element = unfinishedSubtitles - approvedSubtitles
                    latch.countDown()
                }
                override fun onError(error: SubtitleRequester.RequestError) {
                    requestErrorRef.element = error
                    latch.countDown()
                }
            })
        }
    }

    // Waits until the song, the video name and the subtitles are fetched, then starts the subtitling flow
    class RequiredInfoLoader(
            private val latch: CountDownLatch,
            private val songRef: ObjectRef<Song?>,
            private val videoNameRef: ObjectRef<String?>,
            private val subtitlesRef: ObjectRef<List<Subtitle>?>,
            private val errorRef: ObjectRef<FetchError?>,
            private val requestErrorRef: ObjectRef<SubtitleRequester.RequestError?>,
            private val activity: ContribVideoSubtitleActivity,
            private val bundle: Bundle?
    ) : Thread() {
        override fun run() {
            try {
                // Blocks this worker thread until every fetch has counted down; an exception is
                // logged and the interrupt set again, so the check below stores nothing.
                latch.await()
            } catch (e: Exception) {
                Log.e(tag, "error on fetching required info", e)
                interrupt()
            }
            if (isInterrupted || activity.isFinishing) {
                return
            }

            // The results are copied before the error check, so the activity holds whatever was
            // fetched even when the error dialog follows.
            activity.setSong(songRef.element)
            activity.setVideoName(videoNameRef.element)
            activity.getSubtitles().clear()
            activity.getSubtitles().addAll(subtitlesRef.element ?: emptyList())
            if (errorRef.element != null || requestErrorRef.element != null) {
                activity.showErrorDialogFromStatic(ErrorType.FETCH_REQUIRED_INFO_FAILED) {
                    activity.finish()
                }
                return
            }

            val song = songRef.element!!
            val songLyrics = song.lyrics
            val lyrics = songLyrics?.lyrics?.text
            val alternativeLyrics = songLyrics?.alternativeLyrics?.text
            // At least one of the two lyric texts must be non-empty; otherwise, as with no lyrics,
            // the same error dialog shows and finishes the activity.
            if ((lyrics.isNullOrEmpty()) && alternativeLyrics.isNullOrEmpty()) {
                Log.w(tag, "the song $song has no lyrics to be subtitled for this device configuration")
                activity.showErrorDialogFromStatic(ErrorType.FETCH_REQUIRED_INFO_FAILED) {
                    activity.finish()
                }
                return
            }
            // With a bundle, the restore decides the state; without one, the start-info state is
            // entered.
            activity.mainHandler.post {
                if (bundle != null) {
                    activity.restoreStateFromStatic(bundle)
                }
                else {
                    activity.changeStateFromStatic(State.SHOWING_START_SUBTITLING_INFO, false, true)
                }
            }
        }
    }

    class LatchResultCallback(
            private val resultRef: ObjectRef<String?>,
            private val latch: CountDownLatch
    ) : (String?, FetchError?) -> Unit {
        /**
         * The error is not stored; on failure the loader just sees whatever result was passed,
         * possibly null.
         */
        override fun invoke(a: String?, dp: FetchError?) {
            storeResult(a, dp)
        }
        fun storeResult(a: String?, dp: FetchError?) {
            resultRef.element = a
            latch.countDown()
        }
    }
}
