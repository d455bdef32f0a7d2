/*
 * Records song plays as hits, stores them through SongHitRepository and posts them to the server.
 * Hits queue in pendingHits. initialize loads stored hits into that queue and notifies listeners
 * when loading ends. flushPendingHits then sends the queue in order on a background thread,
 * dropping each accepted hit from memory and storage. The fetching flag defers a flush until
 * loading ends, while flushThreadAlive and flushing stop a second flush from starting.
 */
package unnamed

import android.location.Location
import android.util.Log
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.GsonApi
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Song2
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.SimpleTimeZone

object SongHitReporter {
    val TAG: String = SongHitReporter::class.java.simpleName
    /**
     * The fixed GMT zone keeps hit times in UTC, matching the literal Z in the pattern whatever
     * the device's zone.
     */
    val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat().apply {
        timeZone = SimpleTimeZone(0, "GMT")
        applyPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    var initialized = false
    /**
     * Set while a flush thread runs. Within this class it is read and written only under the
     * object's lock.
     */
    var flushThreadAlive = false
    /**
     * Guards flushSongHits against re-entry. SendHandler clears it when its sending loop ends.
     */
    private var flushing = false
    /**
     * True from fetchSongHits until FetchHandler handles a successful load. flushPendingHits waits
     * while it is set.
     */
    private var fetching = false

    /**
     * Queue of hits not yet confirmed by the server. It is filled and drained from logging
     * callers, database callbacks and the flush thread, so every access locks it.
     */
    private val pendingHits = ArrayList<SongHit>()

    /**
     * Also used as the lock that orders changes to the fetching flag with listener registration.
     */
    private val listeners = mutableListOf<FlushListener>()

    /**
     * Cached lazily by getDeviceId.
     */
    private var deviceId: String? = null
    private val hitRepository = SongHitRepository()

    @JvmStatic
    fun addListener(listener: FlushListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: FlushListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Drops the hit when buildSongHit returns null. Otherwise it queues the hit and also inserts
     * it into the repository so it persists until sent. It never starts a flush itself.
     */
    @JvmStatic
    fun logSongHit(
        song: Song2, playlistId: Int?,
        sourceAction: AnalyticsMgrCommon.LyricsSourceAction?
    ) {
        val currentTime = Date()
        val hit = buildSongHit(
            song,
            mapSourceAction(sourceAction),
            currentTime,
            playlistId, null
        ) ?: return

        synchronized(pendingHits) {
            pendingHits.add(hit)
            uploadSongHit(hit)
        }
    }

    /**
     * If stored hits are still loading, this registers a one-shot listener that retries
     * afterwards, then returns. Otherwise only one flush thread may exist: a call while one is
     * alive logs a warning and returns without scheduling a retry.
     */
    @JvmStatic
    fun flushPendingHits() {
        synchronized(listeners) {
            if (fetching) {
                Log.d(TAG, "Waiting fetch ending")
                // The listener removes itself before retrying so it runs once. notifyListeners
                // iterates over a copy, so this removal is harmless.
                addListener(object : FlushListener {
                    override fun onFlushed() {
                        removeListener(this)
                        flushPendingHits()
                    }
                })
                return
            }
        }
        // Checking and setting under one lock stops two concurrent calls from both starting
        // threads.
        synchronized(this) {
            if (flushThreadAlive) {
                Log.w(TAG, "Flush Thread still alive")
                return
            }
            flushThreadAlive = true
        }

        Thread { runFlush() }.start()
    }

    @JvmStatic
    fun runFlush() {
        flushSongHits()
        synchronized(this) {
            flushThreadAlive = false
        }
    }

    /**
     * Throws if initialized is already true. It registers a one-shot listener that calls
     * initCallback, then starts loading stored hits. notifyListeners runs only from FetchHandler
     * on a successful load, so the callback waits for that.
     */
    @JvmStatic
    fun initialize(initCallback: InitCallback?) {
        if (initialized) {
            throw RuntimeException("$TAG already initialized")
        }

        addListener(object : FlushListener {
            override fun onFlushed() {
                removeListener(this)
                initCallback?.onInitialized()
            }
        })
        fetchSongHits()
    }

    /**
     * Returns null and reports InvalidArtistIdException when artistId is null or 0. Otherwise it
     * builds a hit with the formatted time, coordinates narrowed to Float when a location is
     * given, and the cached device id.
     */
    fun buildSongHit(
        songLyrics: Song2,
        sourceHit: Int,
        hitTime: Date,
        playlistId: Int?,
        location: Location?
    ): SongHit? {
        Log.d(
            TAG,
            ("buildSongHit() called with: songLyrics = " + songLyrics + ","
                    + " sourceHit = " + sourceHit + ", hitTime = " + hitTime + ","
                    + " playlistId = " + playlistId + ", location = " + location)
        )

        val songArtistId = songLyrics.artistId
        if (songArtistId == null || songArtistId == 0) {
            CrashlyticsHelper.logException(InvalidArtistIdException())
            return null
        }
        return SongHit(
            songId = songLyrics.songId,
            hittedAt = DATE_FORMAT.format(hitTime),
            artistId = songArtistId,
            genreId = songLyrics.genreId,
            playlistRef = playlistId,
            latitude = location?.latitude?.toFloat(),
            longitude = location?.longitude?.toFloat(),
            deviceRef = getDeviceId(),
            sourceHitRef = sourceHit
        )
    }

    /**
     * fetching is set before the async load starts, so a flush requested meanwhile waits. A null
     * result is ignored.
     */
    fun fetchSongHits() {
        fetching = true
        hitRepository
            .getAll()
            .executeAsync { it?.let(FetchHandler) }
    }

    /**
     * Claims the flushing flag under the object's lock, then passes SendHandler to GsonApi to
     * receive the endpoints.
     */
    fun flushSongHits() {
        synchronized(this) {
            if (flushing) {
                Log.w(TAG, "Flush already began")
                return
            }
            flushing = true
        }
        GsonApi.getInstance(AppContextHolder3.appContext, SendHandler)
    }

    /**
     * Produces the numeric code stored as sourceHitRef. For example, HIGHLIGHT gives 4 and SEARCH
     * gives 1, while null or any unlisted action gives 0.
     */
    fun mapSourceAction(sourceAction: AnalyticsMgrCommon.LyricsSourceAction?): Int {
        return when (sourceAction) {
            AnalyticsMgrCommon.LyricsSourceAction.TOP_SONGS,
            AnalyticsMgrCommon.LyricsSourceAction.RECOMMENDED_SONGS -> 3
            AnalyticsMgrCommon.LyricsSourceAction.HIGHLIGHT -> 4
            AnalyticsMgrCommon.LyricsSourceAction.OTHER_PLAYERS_NOTIFICATION,
            AnalyticsMgrCommon.LyricsSourceAction.PUSH_NOTIFICATION -> 2
            AnalyticsMgrCommon.LyricsSourceAction.SEARCH -> 1
            else -> 0
        }
    }

    /**
     * Looks the id up once and caches it. A null result is looked up again on the next call.
     */
    fun getDeviceId(): String? {
        if (deviceId == null) {
            deviceId = DeviceUtils.getDeviceId(AppContextHolder3.appContext)
        }
        return deviceId
    }

    /**
     * Notifies a snapshot so a listener can remove itself inside onFlushed. The monitor is
     * reentrant, so that removeListener call does not block.
     */
    private fun notifyListeners() {
        synchronized(listeners) {
            val listenersToNotify = listeners.toList()
            listenersToNotify.forEach {
                it.onFlushed()
            }
        }
    }

    private fun logFlushFailure(hit:SongHit,responseCode:Int,e:Exception?){
        Log.w(
            TAG,
            "Flush failed.\tResponse code: $responseCode\tSong hit: $hit",
            e
        )
    }

    /**
     * ArrayList.remove drops the first queued entry equal to hit, then the repository delete runs.
     */
    private fun onSongHitSent(hit:SongHit){
        Log.d(TAG, "Song hit sent \t$hit")
        synchronized(pendingHits) {
            pendingHits.remove(hit)
        }
        val task = hitRepository.delete(hit)
        task.execute()
    }

    /**
     * The optional callback runs for any non-null result from the insert, whether it succeeded or
     * failed.
     */
    fun uploadSongHit(hit: SongHit, callback: (() -> Unit)? = null) {
        hitRepository
            .insert(hit)
            .executeAsync { it?.let(SongHitCallback(callback)) }
    }

    /**
     * Merges loaded hits into the queue, skipping any already present so hits logged during
     * loading are not queued twice. It then clears fetching and notifies listeners, but returns
     * early on a non-success result.
     */
    private object FetchHandler : (AsyncQuery.Result<List<SongHit>>) -> Unit{
        override fun invoke(result: AsyncQuery.Result<List<SongHit>>) {
            val hits = result as? AsyncQuery.Result.Success ?: return
            synchronized(pendingHits) {
                pendingHits.addAll(hits.value.filter { it !in pendingHits })
            }
            synchronized(listeners) {
                // Cleared under the same lock flushPendingHits checks it with, so a waiting flush
                // has always registered its listener before notification.
                fetching = false
            }
            notifyListeners()
        }

    }

    private class SongHitCallback(private val callback: (() -> Unit)?) :(AsyncQuery.Result<Unit>) -> Unit {

        override fun invoke(result: AsyncQuery.Result<Unit>){
            callback?.invoke()
        }
    }

    /**
     * Sends queued hits one at a time, always from the head, until the queue is empty or a send
     * fails. Only a 201 counts as sent. Any other code, or an exception recorded as -1, logs and
     * stops, leaving that hit and the rest queued.
     */
    private object SendHandler : (GsonApi.GsonEndpoints) -> Unit {

        override fun invoke(gsonEndpoints: GsonApi.GsonEndpoints) {
            while (true) {
                // The lock is held only to peek, not during the network call, so logging can keep
                // adding hits.
                val hit = synchronized(pendingHits) {
                    pendingHits.firstOrNull()
                }?: break

                val result:Pair<Int, Exception?> = try {
                    val response = gsonEndpoints.postHit(hit).execute()
                    response.code() to null
                }catch (e:Exception){
                    -1 to e
                }

                val (responseCode,e) = result
                if(responseCode == 201){
                    onSongHitSent(hit)
                }else{
                    logFlushFailure(hit,responseCode,e)
                    break
                }
            }
            // Reset after every exit from the loop, so a later flushSongHits can proceed.
            flushing = false
        }
    }

    /**
     * Called by notifyListeners once stored hits finish loading.
     */
    interface FlushListener {
        fun onFlushed()
    }

    interface InitCallback {
        fun onInitialized()
    }
}
