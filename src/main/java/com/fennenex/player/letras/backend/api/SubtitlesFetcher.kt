/*
 * Loads the subtitles for one song and video on a background thread and reports them on the main
 * thread. A fetch first interrupts any task that is still running, then starts a new one. The new
 * task sorts stored subtitles into unfinished (no status) and pending lists. When the video id is
 * in the given list, it also waits on a network request and adds the approved and pending results.
 * Each task posts exactly one callback: CANCELED, an error, or the three lists.
 */
package com.fennenex.player.letras.backend.api

import android.os.Handler
import android.os.Looper
import com.fennenex.player.letras.backend.api.protobuf.subtitle.Subtitles
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.SubtitleStatus
import retrofit2.Call
import unnamed.AppContextHolder
import unnamed.ProtoConverters
import unnamed.ResponseHandler
import unnamed.Subtitle2
import unnamed.SubtitleDatabaseHelper
import java.util.concurrent.CompletableFuture

class SubtitlesFetcher {

    enum class Error {
        NO_INTERNET,
        SERVER,
        CANCELED,
        GENERIC
    }

    interface SubtitlesListener {
        fun onSubtitlesLoaded(
            approved: List<Subtitle2>?,
            pending: List<Subtitle2>?,
            unfinished: List<Subtitle2>?
        )

        fun onError(error: Error)
    }

    /**
     * Callbacks are posted through this handler, so listeners run on the main thread whichever
     * thread the task uses.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only the newest task is kept; fetch interrupts the previous one before replacing it.
     */
    private var currentTask: SubtitlesFetchingTask? = null

    fun fetch(songId: Int, videoId: String, availableSubtitlesVideoUrlList: List<String>, listener: SubtitlesListener) {
        // An interrupted task still posts one callback to its own listener, usually CANCELED,
        // rather than its lists.
        currentTask?.also {
            if (it.isAlive) it.interrupt()
        }

        SubtitlesFetchingTask(
            uiHandler = mainHandler,
            songId = songId,
            videoId = videoId,
            availableApiVideoSubtitlesUrlList = availableSubtitlesVideoUrlList,
            listener = listener
        ).also {
            it.start()
            currentTask = it
        }
    }
}

private class SubtitlesFetchingTask(
    private val uiHandler: Handler,
    private val songId: Int,
    private val videoId: String,
    private val availableApiVideoSubtitlesUrlList: List<String>,
    private val listener: SubtitlesFetcher.SubtitlesListener
) : Thread("SubtitlesFetchingTask($songId / $videoId)") {

    /**
     * It is written inside the request callback and read by interrupt() from another thread, so
     * writes must be visible across threads.
     */
    @Volatile
    private var call: Call<Subtitles>? = null

    private sealed class FetchResult{
        class Failure(val error : SubtitlesFetcher.Error?) : FetchResult()
        class Success(val subtitles : List<Subtitle2>) : FetchResult()
    }

    /**
     * error stays null unless the request ran and failed with a status other than 404.
     */
    override fun run() {
        val approvedSubtitles = mutableListOf<Subtitle2>()
        val pendingSubtitles = mutableListOf<Subtitle2>()
        val unfinishedSubtitles = mutableListOf<Subtitle2>()
        var error: SubtitlesFetcher.Error? = null

        loadLocalSubtitles(videoId, songId)?.also {
            unfinishedSubtitles.addAll(it.filterWithoutStatus())
            pendingSubtitles.addAll(it.filterPending())
        }

        // The network is only asked when videoId appears in the list; otherwise only stored
        // subtitles are reported.
        if (availableApiVideoSubtitlesUrlList.contains(videoId)) {
            val fetchResult = fetchSubtitlesFromApi(songId.toString(), videoId)
            val subtitles = (fetchResult as? FetchResult.Success)?.subtitles
            error = (fetchResult as? FetchResult.Failure)?.error

            subtitles?.also {
                approvedSubtitles.addAll(it.filterApproved())
                pendingSubtitles.addAll(it.filterPending())
            }
        }

        // If the wait in fetchSubtitlesFromApi was interrupted, the thrown exception clears the
        // flag. The failure then already carries CANCELED, so the error branch still reports
        // CANCELED.
        if(isInterrupted){
            uiHandler.post{ listener.onError(SubtitlesFetcher.Error.CANCELED) }
        }else if (error != null) {
            uiHandler.post { listener.onError(error) }
        } else {
            uiHandler.post {
                listener.onSubtitlesLoaded(approvedSubtitles, pendingSubtitles, unfinishedSubtitles)
            }
        }
    }

    /**
     * Any query result other than Success gives null, and run then adds no stored subtitles.
     */
    private fun loadLocalSubtitles(videoId: String, songId: Int): List<Subtitle2>? {
        SubtitleDatabaseHelper.getSubtitlesForVideo(videoId, songId).runQuery().also {
            return (it as? AsyncQuery.Result.Success)?.value
        }
    }

    /**
     * Blocks the task thread on the future until the API callback completes it; each return path
     * in the callback completes it once.
     */
    private fun fetchSubtitlesFromApi(songId: String, videoId: String): FetchResult {
        val context = AppContextHolder.appContext

        val resultFuture = CompletableFuture<FetchResult>()

        LetrasApi.getInstanceAsync(context) { api ->
            val subtitlesCall = api.getSubtitles(songId, videoId)
            call = subtitlesCall
            val response = ResponseHandler.handle(subtitlesCall)
            val subtitlesProto = response.body
            val error = response.error
            val statusCode = response.code

            if (subtitlesProto == null || error != RetrofitError.NO_ERROR) {
                // A 404 becomes a failure with a null error. run then treats it as no error and
                // reports only the stored lists, with approved empty.
                if (statusCode == 404) {
                    resultFuture.complete(FetchResult.Failure(null))
                    return@getInstanceAsync
                }

                resultFuture.complete(
                    FetchResult.Failure(error.toError())
                )
                return@getInstanceAsync
            }

            val subtitle = ProtoConverters.subtitlesFromProto(subtitlesProto)
            resultFuture.complete(
                FetchResult.Success(subtitle)
            )
        }

        return try {
            //Espera o resultado do carregamento do Singleton
            resultFuture.get()
        } catch (ex: InterruptedException) {
            // An interrupted wait yields a CANCELED failure rather than propagating the
            // exception.
            FetchResult.Failure(SubtitlesFetcher.Error.CANCELED)
        }
    }

    private fun List<Subtitle2>.filterApproved() = filter { it.status == SubtitleStatus.APPROVED }
    /**
     * PENDING and PENDING_REVIEW both land in the pending list, for stored and fetched entries
     * alike.
     */
    private fun List<Subtitle2>.filterPending() =
        filter { it.status == SubtitleStatus.PENDING || it.status == SubtitleStatus.PENDING_REVIEW }

    private fun List<Subtitle2>.filterWithoutStatus() = filter { it.status == null }

    /**
     * Besides setting the flag, this cancels the request in flight. Clearing the field means a
     * later interrupt has no call left to cancel.
     */
    override fun interrupt() {
        super.interrupt()

        call?.cancel()
        call = null
    }

    /**
     * Every error not named here becomes GENERIC.
     */
    private fun RetrofitError.toError() = when (this) {
        RetrofitError.NO_CONNECTION -> SubtitlesFetcher.Error.NO_INTERNET
        RetrofitError.CANCELED -> SubtitlesFetcher.Error.CANCELED
        RetrofitError.SERVER_ERROR -> SubtitlesFetcher.Error.SERVER
        else -> SubtitlesFetcher.Error.GENERIC
    }

}
