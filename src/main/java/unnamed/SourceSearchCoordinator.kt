/*
 * Runs alternative-source lookups for one song across YouTube, the local library and Spotify, plus
 * a generic-integration check, and reports each outcome to a Listener on the main thread.
 * startSearch launches only the sources that needsSearch approves, and each search captures the
 * current generation. cancelAll bumps that generation, drops queued callbacks and stops running
 * searchers. Cached results survive cancelAll, so a source that already succeeded is skipped on
 * later starts.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fennenex.player.letras.backend.alternativeplayersourcesearchers.AlternativePlayerSourceSearcher
import com.fennenex.player.letras.backend.alternativeplayersourcesearchers.DaggerAppComponent
import com.fennenex.player.letras.backend.alternativeplayersourcesearchers.MediaGroup
import com.fennenex.player.letras.backend.alternativeplayersourcesearchers.SpotifySourceSearcher
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.enums.AudioSource

class SourceSearchCoordinator(
    private val originalSong: BaseSong,
    private val originalAudioSource: AudioSource,
    private var listener: Listener
) {

    /**
     * Both callbacks arrive through the main-thread handler. onStatus is posted before a searcher
     * starts, and onResult is posted when a searcher reports or when Spotify is not connected.
     */
    interface Listener {
        fun onResult(result: AlternativePlayerSourceSearcher.SearchResult<out BaseSong>, source: AudioSource)
        fun onStatus(source: AudioSource)
    }

    private val tag: String = SourceSearchCoordinator::class.java.simpleName

    /**
     * Bound to the main looper, so listener calls run on the main thread whatever thread a
     * searcher reports from.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var librarySearcher: DaggerAppComponent? = null
    private var youtubeSearcher: MediaGroup? = null
    private var spotifySearcher: SpotifySourceSearcher? = null

    /**
     * Holds the last result for each source, which needsSearch reads. Only results from the
     * current generation are stored, and cancelAll leaves them in place.
     */
    private var libraryResult: AlternativePlayerSourceSearcher.SearchResult<LocalSong>? = null
    private var youtubeResult: AlternativePlayerSourceSearcher.SearchResult<out BaseSong>? = null
    private var spotifyResult: AlternativePlayerSourceSearcher.SearchResult<SpotifyMedia2>? = null

    private val lock = Any()

    /**
     * Each search captures this value before it executes, and a callback whose captured value
     * differs is ignored. Example: a search starts at 0, cancelAll raises the value to 1, and the
     * late result carrying 0 is dropped.
     */
    private var generation = 0

    private fun postResult(result: AlternativePlayerSourceSearcher.SearchResult<out BaseSong>, source: AudioSource) {
        handler.post {
            listener.onResult(result, source)
        }
    }

    private fun postStatus(source: AudioSource) {
        handler.post {
            listener.onStatus(source)
        }
    }

    /**
     * Pending posts are removed first, so statuses and results already queued never reach the
     * listener. Setting the searchers to null makes needsSearch treat them as not running, so a
     * later startSearch can restart them.
     */
    fun cancelAll() {
        synchronized(lock) {
            handler.removeCallbacksAndMessages(null)
            generation++
            librarySearcher?.cancel()
            youtubeSearcher?.cancel()
            spotifySearcher?.cancel()
            librarySearcher = null
            youtubeSearcher = null
            spotifySearcher = null
        }
    }

    /**
     * A searched source needs a search unless its cached result has Error.NONE or its searcher is
     * running. A missing result or searcher counts as needing one, so a YouTube result with any
     * other error and no live searcher gives true. Generic integration depends only on the
     * original source.
     */
    fun needsSearch(audioSource: AudioSource): Boolean {
        return when (audioSource) {
            AudioSource.YOUTUBE -> youtubeResult?.error != AlternativePlayerSourceSearcher.Error.NONE && youtubeSearcher?.isRunning != true
            AudioSource.LIBRARY -> libraryResult?.error != AlternativePlayerSourceSearcher.Error.NONE && librarySearcher?.isRunning != true
            AudioSource.SPOTIFY -> spotifyResult?.error != AlternativePlayerSourceSearcher.Error.NONE && spotifySearcher?.isRunning != true
            AudioSource.GENERIC_INTEGRATION -> originalAudioSource == AudioSource.GENERIC_INTEGRATION
        }
    }

    /**
     * Sources are checked in a fixed order while the lock is held, so a result callback from
     * another thread waits until every search has been launched.
     */
    fun startSearch(context: Context) {
        synchronized(lock) {
            if (needsSearch(AudioSource.YOUTUBE)) {
                searchYoutube(context)
            }
            if (needsSearch(AudioSource.LIBRARY)) {
                searchLibrary(context)
            }
            if (needsSearch(AudioSource.SPOTIFY)) {
                searchSpotify(context)
            }
            if (needsSearch(AudioSource.GENERIC_INTEGRATION)) {
                searchGenericIntegration(context)
            }
        }
    }

    private fun searchYoutube(context: Context) {
        postStatus(AudioSource.YOUTUBE)
        val searcher = MediaGroup(originalSong)
        val gen = generation
        searcher.execute(context, object : AlternativePlayerSourceSearcher.SearchListener<BaseSong> {
            override fun onSearchResult(result: AlternativePlayerSourceSearcher.SearchResult<BaseSong>) {
                synchronized(lock) {
                    if (gen != generation) return
                    youtubeResult = result
                    postResult(result, AudioSource.YOUTUBE)
                }
            }
            // Cancellation is not forwarded to the listener.
            override fun onSearchCancelled() {
            }
        })
        // Stored after execute returns, while the lock taken in startSearch is still held.
        youtubeSearcher = searcher
    }

    private fun searchLibrary(context: Context) {
        postStatus(AudioSource.LIBRARY)
        val searcher = DaggerAppComponent(originalSong)
        val gen = generation
        searcher.execute(context, object : AlternativePlayerSourceSearcher.SearchListener<LocalSong> {
            override fun onSearchResult(result: AlternativePlayerSourceSearcher.SearchResult<LocalSong>) {
                synchronized(lock) {
                    if (gen != generation) return
                    libraryResult = result
                    postResult(result, AudioSource.LIBRARY)
                }
            }
            override fun onSearchCancelled() {
            }
        })
        librarySearcher = searcher
    }

    private fun searchSpotify(context: Context) {
        // Without a connection, a NO_INTEGRATION_CONNECTION result is posted with no status first
        // and is not cached. needsSearch therefore stays true, and the next startSearch checks the
        // connection again.
        if (!SpotifyConnection.getInstance(context).isConnected()) {
            postResult(
                AlternativePlayerSourceSearcher.SearchResult(
                    null, null,
                    AlternativePlayerSourceSearcher.Error.NO_INTEGRATION_CONNECTION
                ),
                AudioSource.SPOTIFY
            )
            return
        }
        postStatus(AudioSource.SPOTIFY)
        val searcher = SpotifySourceSearcher(originalSong)
        val gen = generation
        searcher.execute(context, object : AlternativePlayerSourceSearcher.SearchListener<SpotifyMedia2> {
            override fun onSearchResult(result: AlternativePlayerSourceSearcher.SearchResult<SpotifyMedia2>) {
                synchronized(lock) {
                    if (gen != generation) return
                    spotifyResult = result
                    postResult(result, AudioSource.SPOTIFY)
                }
            }
            override fun onSearchCancelled() {
            }
        })
        spotifySearcher = searcher
    }

    private fun searchGenericIntegration(context: Context) {
        val facade = PlayerMediaBridge.getInstance().getPlayerFacade()
        // If there is no facade or no current song, the method returns without posting anything,
        // so the listener gets no generic-integration result.
        if (facade == null) return

        val currentSong = facade.currentSong
        if (currentSong == null) return

        // Play the current song if it is a LyricsMedia and it's the same of the required song.
        // Otherwise, consider the given song.
        val songToReturn = if (currentSong is LyricsMedia) {
            val isCurrentSongRequestedSong = facade.currentSong == originalSong
            if (isCurrentSongRequestedSong) currentSong else originalSong
        } else {
            // Means a non-lyrics song is playing. Play the searched version
            originalSong
        }

        // This result carries Error.NONE but is neither cached nor tied to a generation. cancelAll
        // only stops it while it is still queued, and each startSearch posts it again.
        postResult(
            AlternativePlayerSourceSearcher.SearchResult(
                null,
                songToReturn,
                AlternativePlayerSourceSearcher.Error.NONE
            ),
            AudioSource.GENERIC_INTEGRATION
        )
    }
}
