/*
 * Finds a song by trying local database lookups before asking the remote lyrics API. Each
 * searchSong call cancels the previous search and creates a SearchHandle. Ordinary songs get a
 * thread that runs three local queries in turn and falls back to fetchSongList. YouTube media
 * skips the local lookups and may first load video statistics through resolveVideoSong. The handle
 * gathers the thread and pending API calls so one cancel stops them all, and each callback stage
 * checks its flag before reporting.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fennenex.player.letras.backend.api.protobuf.song.SongList
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.utillibrary.API.Youtube.YTv3VideoStatisticsInfo
import java.util.Date
import unnamed.ApiCall
import unnamed.LetrasSong
import unnamed.ResponseCallback
import unnamed.SongConverters
import unnamed.SongListConverters
import unnamed.SongRepository
import unnamed.YoutubeMedia

/**
 * Search a song on the local data sources and on the remote API
 *
 */
class SongSearcher {
    /**
     * Reasons a search is rejected before any request is sent; the only value is raised when
     * SongConverters.isNameValid rejects the song.
     */
    enum class InvalidParam {
        SONG_NAME_NULL_OR_BLANK
    }

    /**
     * Receives LetrasSong results from the remote API; searchSong forwards them to a
     * SearchResultListener.
     */
    interface MediaResultListener {
        fun onResults(foundSong: List<LetrasSong>)
        fun onResult(foundSong: LetrasSong)
        fun onError(error: RetrofitError)
        fun onInvalidParam(param: InvalidParam)
    }

    /**
     * onResult gets a single local or remote match, onResults gets zero or several remote matches,
     * and onError or onInvalidParam end a search without a song.
     */
    interface SearchResultListener {
        fun onResults(foundSong: List<BaseSong>)
        fun onResult(foundSong: BaseSong)
        fun onError(error: RetrofitError)
        fun onInvalidParam(param: InvalidParam)
    }

    /**
     * A handle to cancel a song search.
     */
    class SearchHandle {
        /**
         * Volatile so that a cancel from one thread is seen by the search thread and the callbacks
         * that poll isCancelled.
         */
        @Volatile
        private var cancelled: Boolean = false
        private var songListCall: ApiCall<SongList>? = null
        private var searchThread: Thread? = null
        private var videoStatsCall: ApiCall<YTv3VideoStatisticsInfo>? = null

        /**
         * Sets the flag first, so running stages stop at their next isCancelled check, then
         * interrupts the search thread if it is still alive and cancels whichever API calls have
         * been stored so far.
         */
        fun cancel() {
            cancelled = true
            searchThread.let {
                if (it != null && it.isAlive) it.interrupt()
            }
            songListCall?.cancel()
            videoStatsCall?.cancel()
        }

        fun isCancelled() = cancelled

        fun setSongListCall(call: ApiCall<SongList>) {
            songListCall = call
        }

        fun setSearchThread(thread: Thread) {
            searchThread = thread
        }

        fun setVideoStatsCall(call: ApiCall<YTv3VideoStatisticsInfo>?) {
            videoStatsCall = call
        }
    }


    /**
     * Handle of the most recent search; searchSong cancels it before replacing it, so a new search
     * supersedes the old one.
     */
    private var currentSearch: SearchHandle? = null
    /**
     * Main-looper handler used to deliver the invalid-name error on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Delivers a song found on a local data source, if it is usable.
     *
     * @param song The song found locally, or null
     * @param resultListener the result listener for the async operation
     * @return true if the song was delivered to the listener, false otherwise
     */
    private fun notifyIfFound(song: BaseSong?, resultListener: SearchResultListener): Boolean {
        if (song == null)
            return false

        // A song counts as usable if it is complete or stored locally; an incomplete non-local row
        // returns false so the caller moves on to the next lookup.
        if (!song.isComplete && !song.isLocal())
            return false

        resultListener.onResult(song)
        return true
    }

    // Search by source and source id
    private fun searchLocalBySourceId(song: BaseSong): BaseSong? {
        val sourceId = song.sourceId
        // A missing or empty source id skips the query and counts as not found.
        if (sourceId.isNullOrEmpty())
            return null

        val queryResult = SongRepository.findSongBySourceId(song.source, sourceId).runQuery()

        // Only an AsyncQuery.Result.Success yields a song; any other result is treated the same as
        // no match.
        return (queryResult as? AsyncQuery.Result.Success<BaseSong>)?.value
    }

    // Search by name and artist
    private fun searchLocalByNameAndArtist(song: BaseSong): BaseSong? {
        val name = song.name
        val artistName = song.artistName
        // The artist may be null or empty; only a missing name skips the query.
        if (name.isNullOrEmpty())
            return null

        val queryResult = SongRepository.getSongByNameAndArtist(name, artistName).runQuery()

        return (queryResult as? AsyncQuery.Result.Success<BaseSong>)?.value
    }

    // search by source and name
    private fun searchLocalBySourceAndName(source: Media.Source, song: BaseSong): BaseSong? {
        val name = song.name
        val artistName = song.artistName
        if (name.isNullOrEmpty())
            return null

        val queryResult = SongRepository.getSongByName(
                source,
                name,
                artistName).runQuery()

        return (queryResult as? AsyncQuery.Result.Success<BaseSong>)?.value
    }

    /**
     * Search for a song, first on the local data sources and then on the remote API
     *
     * @param song the song to search for
     * @param context the context
     * @param resultListener the result listener for the async operation
     * @return A handle to cancel the ongoing search
     */
    @Synchronized
    fun searchSong(song: BaseSong, context: Context, resultListener: SearchResultListener): SearchHandle {
        // Kill any other ongoing search
        currentSearch?.cancel()

        val childHandle = SearchHandle()
        currentSearch = childHandle

        // YouTube media goes straight to the remote path, possibly after loading statistics, so no
        // search thread is started.
        if (song is YoutubeMedia) {
            resolveVideoSong(song, context, childHandle, object : MediaResultListener {
                override fun onResults(foundSong: List<LetrasSong>) = resultListener.onResults(foundSong)
                override fun onResult(foundSong: LetrasSong) = resultListener.onResult(foundSong)
                override fun onError(error: RetrofitError) = resultListener.onError(error)
                override fun onInvalidParam(param: InvalidParam) = resultListener.onInvalidParam(param)
            })
        } else {
            // Start the search thread
            val thread = object: Thread() {
                // Lookups run by source id, then by source and name, then by name and artist; the
                // first usable hit ends the search and is reported on this background thread, and
                // the cancel check after each query stops a superseded search before it reports.
                override fun run() {
                    // Check local database
                    val songBySourceId = searchLocalBySourceId(song)
                    if (childHandle.isCancelled())
                        return
                    if (notifyIfFound(songBySourceId, resultListener))
                        return

                    val songBySourceAndName = searchLocalBySourceAndName(song.source, song)
                    if (childHandle.isCancelled())
                        return
                    if (notifyIfFound(songBySourceAndName, resultListener))
                        return

                    val songByNameAndArtist = searchLocalByNameAndArtist(song)
                    if (childHandle.isCancelled())
                        return
                    if (notifyIfFound(songByNameAndArtist, resultListener))
                        return

                    // Search on remote API
                    fetchSongList(song, childHandle, object : MediaResultListener {
                        override fun onResults(foundSong: List<LetrasSong>) {
                            if (childHandle.isCancelled()) return

                            resultListener.onResults(foundSong)
                        }
                        override fun onResult(foundSong: LetrasSong) {
                            if (childHandle.isCancelled()) return

                            resultListener.onResult(foundSong)
                        }
                        override fun onError(error: RetrofitError) {
                            if (childHandle.isCancelled()) return

                            resultListener.onError(error)
                        }
                        override fun onInvalidParam(param: InvalidParam) {
                            if (childHandle.isCancelled()) return

                            resultListener.onInvalidParam(param)
                        }
                    })
                }
            }
            // Stored before starting so cancel can interrupt it.
            childHandle.setSearchThread(thread)
            thread.start()
        }

        return childHandle
    }

    //
    // Custom actions
    //

    @Synchronized
    private fun fetchSongList(song: BaseSong, handle: SearchHandle, resultListener: MediaResultListener) {
        // Check cancel
        if (handle.isCancelled())
            return

        // Validate song name
        if (!SongConverters.isNameValid(song)) {
            // This error is posted to the main looper, while the other outcomes arrive through the
            // enqueued call's callback.
            mainHandler.post { resultListener.onInvalidParam(InvalidParam.SONG_NAME_NULL_OR_BLANK) }
            return
        }

        // The query string is built from the song, and resultType decides which endpoint serves
        // it.
        val call = SongSearcherApi.searchSongs(YoutubeApi.buildSearchQuery(song))
        call.enqueue(object: ResponseCallback<SongList>() {
                    override fun onSuccess(response: SongList) {
                        // Check cancel
                        if (handle.isCancelled())
                            return

                        // Response size picks the callback: zero songs give an empty onResults,
                        // exactly one is converted and sent to onResult, and two or more go to
                        // onResults.
                        if (response.songsList.isEmpty()) {
                            resultListener.onResults(listOf())
                        } else if (response.songsList.size == 1) {
                            val protoSong = response.songsList.first()
                            try {
                                // A null conversion fails the !!, and any exception here is
                                // reported as GENERIC_API_ERROR; a converted song is stamped with
                                // the current time in milliseconds.
                                val foundSong = SongConverters.fromProtoSong(protoSong)!!
                                foundSong.lastUpdated = Date().time
                                resultListener.onResult(foundSong)
                            } catch (e: Exception) {
                                resultListener.onError(RetrofitError.GENERIC_API_ERROR)
                            }
                        } else {
                            resultListener.onResults(SongListConverters.fromProtoSongs(response.songsList))
                        }
                    }

                    override fun onError(error: RetrofitError, code: Int) {
                        if (handle.isCancelled())
                            return

                        // A cancelled call reports nothing, and an empty response is treated as a
                        // search with no matches rather than as an error.
                        when (error) {
                            RetrofitError.CANCELED -> { }
                            RetrofitError.EMPTY_RESPONSE -> resultListener.onResults(listOf())
                            else -> resultListener.onError(error)
                        }
                    }
                })

        // Stored so a later cancel can stop the request; both callbacks also check isCancelled, so
        // a cancel made before this line still suppresses the result.
        handle.setSongListCall(call)
    }

    private fun resolveVideoSong(song: YoutubeMedia, context: Context, handle: SearchHandle, resultListener: MediaResultListener) {

        // Once statistics load, the search continues with fetchSongList for the same song unless
        // it was cancelled meanwhile.
        val songStatisticsListener = object : YoutubeApi.SongStatisticsListener {

            override fun onSongLoaded(result: YoutubeMedia) {
                if (handle.isCancelled())
                    return

                fetchSongList(song, handle, resultListener)
            }

            override fun onError(error: RetrofitError) {
                if (handle.isCancelled())
                    return

                resultListener.onError(error)
            }
        }

        // When statistics are already present, no extra request is made.
        if (song.statsLoaded) {
            fetchSongList(song, handle, resultListener)
            return
        }

        // Stored on the handle so cancel can stop the statistics request.
        handle.setVideoStatsCall(YoutubeApi.getInstance(context).fetchSongStatistics(song, songStatisticsListener))
    }

}
