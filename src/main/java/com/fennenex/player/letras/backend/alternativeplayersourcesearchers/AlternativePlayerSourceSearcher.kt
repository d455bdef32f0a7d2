/*
 * Runs a one-shot search for alternative playable versions of a song in one audio source on a
 * background thread, and delivers the outcome to a listener on the main thread. execute starts a
 * worker thread that calls performSearch. performSearch reads names and slugs from the song, asks
 * findMainVersion for a stored main version, and passes the source-specific lookup to searchSource
 * in subclasses. The volatile flags isRunning, isCanceled and isAlive are shared between the
 * worker thread and cancel(), and they are checked again after searchSource returns. A searcher
 * can be used once, because performSearch ends by marking it dead.
 */
package com.fennenex.player.letras.backend.alternativeplayersourcesearchers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.enums.AudioSource
import unnamed.MainVersionStore

abstract class AlternativePlayerSourceSearcher<T : BaseSong>(
    val audioSource: AudioSource,
    val song: BaseSong
) {
    /**
     * Outcome codes for a search; NONE means there was no failure, even when no songs were found.
     */
    public enum class Error {
        NONE,
        CANCELED,
        DEAD,
        ALREADY_RUNNING,
        NO_INTERNET_CONNECTION,
        NO_INTEGRATION_CONNECTION,
        GENERIC_ERROR
    }

    public open class SearchResult<T : BaseSong>(
        val songs: List<T>?,
        val mainVersion: T?,
        val isCached: Boolean,
        val error: Error
    ) {
        /**
         * Shorthand for results that did not come from a cache, so isCached is false.
         */
        constructor(
            songs: List<T>?,
            mainVersion: T?,
            error: Error
        ) : this(songs, mainVersion, false, error)
    }

    public interface SearchListener<T : BaseSong> {
        public fun onSearchResult(result: SearchResult<T>)
        public fun onSearchCancelled()
    }

    @Volatile var isRunning = false
    @Volatile var isCanceled = false
    @Volatile var isAlive = true
    /**
     * Set once by execute and never cleared, so a non-null value also means execute was already
     * called.
     */
    var thread: Thread? = null

    /**
     * Marks the searcher as canceled and dead, then interrupts the worker so that a blocking wait
     * inside searchSource can end early. A run canceled this way reports DEAD, because
     * performSearch checks isAlive first.
     */
    public open fun cancel() {
        isCanceled = true
        isRunning = false
        isAlive = false

        try {
            thread?.interrupt()
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * Starts the search at most once per instance; a second call posts onSearchCancelled to the
     * listener instead of searching again.
     */
    public fun execute(context: Context, listener: SearchListener<T>) {
        if (thread != null) {
            Log.w(TAG, "Cannot execute async again!")
            postCancelled(listener)
            return
        }

        thread = Thread { searchAndPost(context, listener) }.apply { start() }
    }

    private fun searchAndPost(context: Context, listener: SearchListener<T>) {
        val result = performSearch(context)
        // The result crosses to the main thread here, and postResultIfActive posts once more
        // before the listener is called.
        Handler(Looper.getMainLooper()).post { postResultIfActive(result, listener) }
    }

    private fun postResultIfActive(result: SearchResult<T>, listener: SearchListener<T>) {
        // isCanceled is read on the main thread, so a cancel that arrives after the search
        // finished still turns the result into onSearchCancelled.
        if (isCanceled) {
            postCancelled(listener)
        } else {
            postResult(result, listener)
        }
    }

    /**
     * Runs the search synchronously on the calling thread; execute is the asynchronous entry point
     * that wraps it.
     */
    public fun performSearch(context: Context): SearchResult<T> {
        if (!isAlive) {
            Log.w(TAG, "A dead Searcher cannot be executed")
            return SearchResult(null, null, Error.DEAD)
        }

        if (isRunning) {
            Log.i(TAG, "The Searcher is already running")
            return SearchResult(null, null, Error.ALREADY_RUNNING)
        }

        isRunning = true
        val songLetrasDns = song.artistSlug
        val songLetrasUrl = song.songSlug
        val songName = song.songLyrics?.originalLyrics?.name ?: song.getName()
        val songArtistName = song.songLyrics?.artistName ?: song.artistName
        val isSongInstrumental = song.isAvailable
        // When the song has no name, no search is made and an empty result with NONE is returned.
        val outcome = if (songName.isNullOrEmpty()) {
            SearchResult<T>(null, null, Error.NONE)
        } else {
            val mainVersionSong = findMainVersion()
            searchSource(
                context,
                song,
                songLetrasDns,
                songLetrasUrl,
                songName,
                songArtistName,
                isSongInstrumental,
                mainVersionSong
            )
        }

        var result = outcome
        // Fresh, successful results from sources other than YouTube get the original song's slugs.
        // The main version is also stored, so that findMainVersion can return it on a later
        // search.
        if (audioSource != AudioSource.YOUTUBE && result.error == Error.NONE && !result.isCached) {
            result.songs?.forEach { it.artistSlug = songLetrasDns; it.songSlug = songLetrasUrl }
            result.mainVersion?.let {
                it.artistSlug = songLetrasDns
                it.songSlug = songLetrasUrl
                AsyncQuery.execute(MainVersionStore.saveMainVersion(audioSource, it))
            }
        }

        // The searcher may have been canceled while the search was running
        if (!isAlive) {
            // For example, if cancel() runs during searchSource it clears isAlive, so whatever was
            // found is replaced with a DEAD result.
            result = SearchResult(null, null, Error.DEAD)
        } else if (!isRunning) {
            result = SearchResult(null, null, Error.ALREADY_RUNNING)
        } else if (isCanceled) {
            result = SearchResult(null, null, Error.CANCELED)
        }

        // Both flags end false whatever the outcome, so any later call to performSearch returns
        // DEAD.
        isRunning = false
        isAlive = false
        return result
    }

    abstract fun searchSource(
        context: Context,
        song: BaseSong,
        songLetrasDns: String?,
        songLetrasUrl: String?,
        songName: String,
        songArtistName: String?,
        isSongInstrumental: Boolean,
        mainVersionSong: BaseSong?
    ): SearchResult<T>

    /**
     * Looks up a stored main version for this source only when both slugs are non-empty. The
     * stored song is kept only if its isAvailable flag equals the song's. Any query result other
     * than Success gives null.
     */
    public fun findMainVersion(): T? {
        var mainVersionSong: T? = null
        val artistSlug = song.artistSlug
        val songSlug = song.songSlug

        if (!artistSlug.isNullOrEmpty() && !songSlug.isNullOrEmpty()) {
            val query = MainVersionStore.loadMainVersion(audioSource, artistSlug, songSlug)
            val mainVersionFromDB = (query.runQuery() as? AsyncQuery.Result.Success)?.value

            if (mainVersionFromDB != null && mainVersionFromDB.isAvailable == song.isAvailable) {
                mainVersionSong = mainVersionFromDB as? T
            }
        }

        return mainVersionSong
    }

    private fun postResult(result: SearchResult<T>, listener: SearchListener<T>) {
        Handler(Looper.getMainLooper()).post { notifyResult(listener, result) }
    }

    private fun postCancelled(listener: SearchListener<T>) {
        Handler(Looper.getMainLooper()).post { notifyCancelled(listener) }
    }

    private fun notifyResult(listener: SearchListener<T>, result: SearchResult<T>) {
        listener.onSearchResult(result)
    }

    private fun notifyCancelled(listener: SearchListener<T>) {
        listener.onSearchCancelled()
    }

    companion object {
        private val TAG: String = AlternativePlayerSourceSearcher::class.java.simpleName
    }
}
