/*
 * Loads lyrics for songs in the background and reports the outcome to a listener on the main
 * thread. requestLyrics turns a song's artist and song slugs into a LyricsRequest and hands a
 * RequestRunnable to a RequestExecutor. That executor runs one request at a time on a cached
 * thread pool, taking high-priority work before normal work. Requests with the same slugs are
 * grouped, so one lookup answers all of them. Each run tries lyrics already on the song or in
 * local storage, falls back to a network fetch, persists what it gets and starts a YouTube video
 * search on the side.
 */
package com.fennenex.player.letras.backend.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fennenex.player.letras.backend.api.protobuf.song.Song
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Song2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.process.entity.Process
import com.fennenex.player.letras.utils.CheckNetworkConnectivity
import com.fennenex.utillibrary.API.Youtube.YTv3SearchInfo
import unnamed.ApiCallback
import unnamed.ApiCalls
import unnamed.ApiResponse
import unnamed.LetrasSong
import unnamed.ProcessUtils
import unnamed.RingtoneLyricsRepository
import unnamed.SongInfo
import unnamed.SongInfoMapper
import unnamed.SongRepository
import java.util.ArrayDeque
import java.util.Date
import java.util.Queue
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LyricsLoadingCenter {
    private val TAG: String = LyricsLoadingCenter::class.java.simpleName
    /**
     * The cached pool only supplies threads; RequestExecutor keeps at most one request running on
     * it at a time.
     */
    private val EXECUTOR: ExecutorService = Executors.newCachedThreadPool()
    private val queueExecutor = RequestExecutor(EXECUTOR)
    /**
     * Listener callbacks are posted here so callers receive them on the main thread, whichever
     * pool thread finished the work.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val networkChecker = CheckNetworkConnectivity()
    /**
     * Used in run: when the device is on this network type, fresh cached lyrics are bypassed in
     * favour of a network fetch.
     */
    private val defaultNetworkType = CheckNetworkConnectivity.NetworkType.WIFI

    enum class Priority { HIGH, NORMAL }

    class LyricsRequest(
        val context: Context,
        val song: BaseSong,
        val listener: LyricsListener,
        val shouldPersist: Boolean,
        val priority: Priority,
        val dns: String,
        val url: String
    ) {
        /**
         * Never reset once set; the executor then skips the request before it runs and leaves it
         * out when results are handed out.
         */
        var cancelled = false
            private set

        /**
         * Equality uses only dns and url, so requests for the same slugs from different callers
         * are one key in the executor's pending map and share one fetch; context, listener and
         * priority are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LyricsRequest) return false
            return dns == other.dns && url == other.url
        }

        /**
         * Hashes only dns and url to match equals, which the HashMap keys in RequestExecutor rely
         * on.
         */
        override fun hashCode(): Int = 31 * dns.hashCode() + url.hashCode()
        fun cancel() {
            cancelled = true
        }
    }

    interface LyricsListener {
        fun onSuccess(request: LyricsRequest)
        fun onError(error: RetrofitError)
    }

    fun requestLyrics(
        context: Context,
        song: BaseSong,
        listener: LyricsListener,
        shouldPersist: Boolean = true,
        priority: Priority = Priority.NORMAL
    ): LyricsRequest {
        // The artist slug serves as dns and the song slug as url; the remote lookup needs both.
        val dns = song.artistSlug
        val url = song.songSlug
        val request = LyricsRequest(
            context,
            song,
            listener,
            shouldPersist,
            priority,
            dns.orEmpty(),
            url.orEmpty()
        )
        // With a missing slug the error goes straight to the listener on the calling thread and
        // nothing is queued, but the request is still returned.
        if (dns.isNullOrEmpty() || url.isNullOrEmpty()) {
            request.listener.onError(RetrofitError.EMPTY_RESPONSE)
        } else {
            queueExecutor.execute(RequestRunnable(request))
        }
        return request
    }

    class RequestRunnable(
        val request: LyricsRequest
    ) : Runnable {
        private val url: String = request.url
        private val dns: String = request.dns
        /**
         * Stays NO_ERROR unless run stores a failed fetch; the executor copies the running
         * runnable's value into every grouped runnable before notifying.
         */
        var error: RetrofitError = RetrofitError.NO_ERROR
        /**
         * Once set, a later queued wrapper for this runnable skips it instead of running it again.
         */
        var notified = false

        /**
         * Adds video ids from a YouTube search to the song, except inside the notifications
         * process or when the song has no display name. Results arrive only through the callback
         * and errors are dropped, so the lyrics outcome never depends on the search.
         */
        fun searchYoutube() {
            if (ProcessUtils.currentProcess(request.context) == Process.NOTIFICATIONS) {
                return
            }
            val query = request.song.resolveDisplayName()
            if (query.isNullOrEmpty()) return
            val endpoints = YoutubeApi.getInstance(request.context).endpoints
            val params = YoutubeApi.buildSongSearchParams(request.song)
            val call = endpoints?.searchVideos(params)
            if (call != null) {
                ApiCalls.enqueue(call, object : ApiCallback<YTv3SearchInfo> {
                    override fun onSuccess(response: YTv3SearchInfo?) {
                        val result = response?.getResult()
                        if (result != null) {
                            result.forEach { item ->
                                request.song.addYoutubeId(item.videoId)
                            }
                            // Stores the song again only when the caller asked for persistence, so
                            // the newly added ids are kept.
                            if (request.shouldPersist) {
                                AsyncQuery.execute(SongRepository.createSongUpdate(request.song))
                            }
                        }
                    }

                    override fun onError(error: RetrofitError, httpCode: Int) {
                        // search failures are ignored
                    }
                })
            }
        }

        /**
         * Picks the callback from the cancel flag and the error, then posts it to the main thread;
         * a cancelled request gets onError with CANCELED rather than success.
         */
        fun notifyListener() {
            if (!request.cancelled) {
                if (error == RetrofitError.NO_ERROR) {
                    mainHandler.post { notifySuccess(this) }
                } else {
                    mainHandler.post { notifyError(this) }
                }
            } else {
                mainHandler.post { notifyCanceled(this) }
            }
            notified = true
        }

        fun fetchSong(
            dns: String,
            url: String
        ): ApiResponse<Song> {
            // Blocks the pool thread until the response arrives; run calls it only after every
            // local source has been tried.
            return ApiCalls.execute(SongSearcherApi.getService().getSong(dns, url))
        }

        private fun notifySuccess(r: RequestRunnable) {
            r.request.listener.onSuccess(r.request)
        }

        private fun notifyError(r: RequestRunnable) {
            r.request.listener.onError(r.error)
        }

        private fun notifyCanceled(r: RequestRunnable) {
            r.request.listener.onError(RetrofitError.CANCELED)
        }

        /**
         * Any return that does not assign error leaves it NO_ERROR, so cache hits are reported to
         * listeners as success.
         */
        override fun run() {
            if (request.cancelled) return
            Log.i(TAG, "Running request with dns: $dns and url: $url")
            val song = request.song
            // A LetrasSong with neither name nor artist name counts as a placeholder, so lyrics
            // already on it are not used as a shortcut.
            val isLetrasPlaceholder = song is LetrasSong && song.name.isNullOrBlank() && song.artistName.isNullOrBlank()
            if (!isLetrasPlaceholder) {
                val existingLyrics = song.songLyrics
                if (existingLyrics != null && !existingLyrics.originalLyrics.lyrics.isNullOrEmpty()) {
                    // Lyrics on the song modified at most oneDayMillis ago are used as they are;
                    // an age exactly equal to oneDayMillis still passes because the comparison is
                    // less-or-equal.
                    if (System.currentTimeMillis() - existingLyrics.lastModified <= SongRepository.oneDayMillis) {
                        searchYoutube()
                        RingtoneLyricsRepository.createLyricsQuery(
                            existingLyrics.dns,
                            existingLyrics.songUrl
                        ).executeAsync { result ->
                            val cached = (result as? AsyncQuery.Result.Success<Song2>)?.value
                            // Copies the lyrics into the ringtone lyrics store only when it has no
                            // entry for their dns and song URL.
                            if (cached == null) {
                                AsyncQuery.execute(RingtoneLyricsRepository.createSaveQuery(existingLyrics))
                            }
                            if (request.shouldPersist) {
                                AsyncQuery.execute(SongRepository.upsertSong(song))
                            }
                        }
                        return
                    }
                }
            }
            // Local sources are tried in order (source id, then slugs, then the ringtone lyrics
            // store) and the first that yields lyrics wins; each later lookup runs only while
            // cachedSong is still null.
            var cachedSong: BaseSong? = null
            val searchableId = song.searchableId
            if (!searchableId.isNullOrEmpty()) {
                val res = SongRepository
                    .getFullSongBySourceId(song.source, searchableId)
                    .runQuery()
                val loaded = (res as? AsyncQuery.Result.Success<BaseSong?>)?.value
                // A stored song without lyrics does not count as a hit.
                if (loaded?.songLyrics != null) cachedSong = loaded
            }
            if (cachedSong == null && dns.isNotEmpty() && url.isNotEmpty()) {
                val res = SongRepository
                    .getFullSongByUrl(dns, url)
                    .runQuery()
                val loaded = (res as? AsyncQuery.Result.Success<BaseSong?>)?.value
                if (loaded?.songLyrics != null) cachedSong = loaded
            }
            if (cachedSong == null && dns.isNotEmpty() && url.isNotEmpty()) {
                val res = RingtoneLyricsRepository
                    .createLyricsQuery(dns, url)
                    .runQuery()
                val cached = (res as? AsyncQuery.Result.Success<Song2>)?.value
                if (cached != null) {
                    // This store holds only lyrics, so they are applied to the requested song and
                    // that song becomes the cached result.
                    song.applyLyrics(cached)
                    cachedSong = song
                }
            }
            // True when the device is on the default network type, not when it lacks a connection.
            val offline = networkChecker.isNetworkType(request.context, defaultNetworkType)
            var capture = false
            var cachedLyricsSize = false
            var oneDayOld = false
            val lyrics = cachedSong?.songLyrics
            if (cachedSong != null && lyrics != null) {
                // Unlike the shortcut at the top of run, strict greater-than here means an age of
                // exactly oneDayMillis is still fresh.
                oneDayOld = System.currentTimeMillis() - lyrics.lastModified > SongRepository.oneDayMillis
                // Instrumental entries count as usable even when their lyrics text is blank.
                capture = lyrics.originalLyrics.isInstrumental
                cachedLyricsSize = !lyrics.originalLyrics.lyrics.isNullOrBlank()
            }
            // Cached lyrics are reused while fresh, unless the device is on the preferred network
            if (cachedSong != null && cachedSong.songLyrics != null && (capture || cachedLyricsSize) && !oneDayOld && !offline) {
                song.mergeFrom(cachedSong)
                searchYoutube()
                return
            }
            val response = fetchSong(dns, url)
            val fetchedSong: SongInfo? = response.body?.let { SongInfoMapper.toSongInfo(it) }
            // A missing body becomes SERVER_ERROR unless the call failed for lack of connection.
            // Example: NO_ERROR with a null body becomes SERVER_ERROR, while NO_CONNECTION stays
            // NO_CONNECTION even with a null body. So NO_ERROR here means fetchedSong is non-null,
            // which the following !! relies on.
            val fetchError: RetrofitError = if (response.error == RetrofitError.NO_CONNECTION || fetchedSong != null) {
                response.error
            } else {
                RetrofitError.SERVER_ERROR
            }
            // The fetched song is stored as its own record whether or not the caller asked for
            // persistence.
            if (fetchError == RetrofitError.NO_ERROR) {
                AsyncQuery.execute(SongRepository.upsertSong(fetchedSong!!))
            } else if ((cachedSong?.songLyrics != null) && (capture || cachedLyricsSize)) {
                // Fall back to the cached lyrics when the fetch failed
                error = RetrofitError.NO_ERROR
                song.mergeFrom(cachedSong)
                searchYoutube()
                return
            }
            // Reached only after a successful fetch or a failure with no usable cache; in the
            // failure case the listener receives this error.
            error = fetchError
            if (error == RetrofitError.NO_ERROR && fetchedSong != null) {
                // Stamps the fetch time before the data is merged into the requested song and
                // persisted.
                fetchedSong.lastUpdated = Date().time
                val lyrics = fetchedSong.songLyrics!!
                AsyncQuery.execute(RingtoneLyricsRepository.createSaveQuery(lyrics))
                song.mergeFrom(fetchedSong)
                if (request.shouldPersist) {
                    AsyncQuery.execute(SongRepository.upsertSong(song))
                }
                searchYoutube()
            }
        }
    }

    // Runs one request at a time, high priority first; equal requests share one result
    class RequestExecutor(private val delegate: Executor) : Executor {
        /**
         * Guards the two queues and the running flag; pendingRequests is synchronized on
         * separately.
         */
        private val lock = Any()
        private val normalQueue: Queue<Runnable> = ArrayDeque()
        private val highQueue: Queue<Runnable> = ArrayDeque()
        /**
         * Groups runnables by request equality on dns and url; the first one to finish running
         * removes the whole group and answers all of it.
         */
        private val pendingRequests = HashMap<LyricsRequest, ArrayList<RequestRunnable>>()
        /**
         * True while a request is on the delegate, which keeps requests strictly one at a time.
         */
        private var running = false

        override fun execute(runnable: Runnable) {
            // Only RequestRunnable is accepted; any other Runnable fails this cast.
            val requestRunnable = runnable as RequestRunnable
            Log.i(TAG, "Execute runnable with dns: ${requestRunnable.request.dns} and url: ${requestRunnable.request.url}")
            synchronized(pendingRequests) {
                if (!pendingRequests.containsKey(requestRunnable.request)) {
                    pendingRequests[requestRunnable.request] = ArrayList()
                }
                pendingRequests[requestRunnable.request]!!.add(requestRunnable)
            }
            synchronized(lock) {
                val target = if (requestRunnable.request.priority == Priority.HIGH) {
                    highQueue
                } else {
                    normalQueue
                }
                // Every runnable, duplicates included, gets its own queued wrapper; a duplicate
                // already answered with its group finds notified set and returns without fetching.
                target.add(Runnable { runRequest(requestRunnable, this@RequestExecutor) })
            }
            scheduleNext()
        }

        /**
         * Starts the next queued request, HIGH before NORMAL, and does nothing while one is
         * running or when both queues are empty.
         */
        fun scheduleNext() {
            val r: Runnable? = synchronized(lock) {
                if (running) return
                val next = highQueue.poll() ?: normalQueue.poll()
                if (next != null) running = true
                next
            }
            if (r != null) {
                delegate.execute(r)
            }
        }

        private fun runRequest(c: RequestRunnable, executor: RequestExecutor) {
            try {
                // A cancelled or already answered runnable is only dropped from its group and
                // never run.
                if (c.request.cancelled || c.notified) {
                    synchronized(executor.pendingRequests) {
                        val list = executor.pendingRequests[c.request]
                        list?.remove(c)
                    }
                    return
                }
                c.run()
                synchronized(executor.pendingRequests) {
                    // Removing the group means equal requests arriving later start a new group;
                    // the early return still passes through the finally below.
                    val list = executor.pendingRequests.remove(c.request) ?: return

                    // On success every grouped song gets the data merged into the song that ran.
                    // Example: three callers asking for the same slugs trigger one fetch, and all
                    // three songs receive the result.
                    if (c.error == RetrofitError.NO_ERROR && list.size > 1) {
                        val primary = c.request.song
                        list.forEach { it.request.song.mergeFrom(primary) }
                    }
                    executor.dispatchResult(c, ArrayList(list))
                }
            } finally {
                // Runs even when the request throws, so the executor is released and the next
                // queued request starts.
                synchronized(executor.lock) {
                    executor.running = false
                }
                executor.scheduleNext()
            }
        }

        /**
         * Copies the error of the runnable that ran onto each grouped runnable and notifies only
         * those not cancelled; cancelled ones get no callback from here.
         */
        fun dispatchResult(c: RequestRunnable, list: ArrayList<RequestRunnable>) {
            for (item in list) {
                item.error = c.error
                if (!item.request.cancelled) {
                    item.notifyListener()
                    item.notified = true
                }
            }
        }
    }
}
