/*
 * Holds the in-memory play queue and current index, guards most changes with a lock on the
 * playlist object, and mirrors them to PlaylistController storage. Edits call scheduleSave, which
 * restarts a 10-second main-looper timer, so a burst of edits ends in one temporary-playlist save.
 * setCurrentIndex persists a masked index and records the current song in the last-listened list
 * and the search history.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.LyricsSourceAction
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class PlaylistState(context: Context, private val scope: CoroutineScope) {
    
    companion object {
        private val TAG = PlaylistState::class.java.simpleName

        /**
         * 10 000 ms, counted from the latest scheduleSave call.
         */
        private val SAVE_DELAY_MS = TimeUnit.SECONDS.toMillis(10)
    }
    
    // Real playlist with all the songs
    private val playlist: Playlist = Playlist()
    
    // Index of the currently relevant song in the playlist
    private var currentIndex = -1
    
    // Controllers
    private val playlistController: PlaylistController = PlaylistController(context)
    
    // Handler to save playlist changes with delay
    private val handler: Handler = Handler(Looper.getMainLooper())

    // Runs index writes one at a time, in the order they were launched
    private val indexDispatcher = Dispatchers.IO.limitedParallelism(1)
    
    // Runnable to save playlist changes with delay
    private val saveRunnable: Runnable = Runnable {
        // Runs on the main looper and takes the same lock as the mutators; when the playlist is
        // not visible, nothing is written and savePending stays true.
        synchronized(playlist) {
            if (playlist.isVisible()) {
                playlistController.saveTemporaryPlaylist(playlist)
                savePending = false
            }
        }
    }
    
    // Whether save work was added to handler and hasn't been executed yet
    private var savePending: Boolean = false

    // Title used when the playlist has none
    private val defaultPlaylistName = context.getString(R.string.current_playlist_default_playlist_name)

    /**
     * Set through setFinished and cleared by clear and setPlaylist.
     */
    private var resetPending: Boolean = false
    /**
     * Cleared by addSongs, movePlaylistItem, removeSong and clear; addSongsChecked and setPlaylist
     * leave it as is.
     */
    private var lyricsSourceAction: LyricsSourceAction? = null

    @Suppress("NestedBlockDepth")
    fun addSongs(new: List<BaseSong>?, append: Boolean) {
        synchronized(playlist) {
            // append only decides whether the stored id and title survive; where the songs go
            // depends on currentIndex below.
            if (!append) {
                playlist.id = null
                playlist.title = ""
            }
            // With no current song the new songs go at the end, otherwise right after it:
            // currentIndex 2 inserts at 3, so currentIndex still points at the same song.
            if (playlist.isEmpty || currentIndex == -1) {
                playlist.addSongs(new)
            } else {
                playlist.insertSongs(currentIndex + 1, new)
            }
            lyricsSourceAction = null
            scheduleSave()
        }
    }

    @Suppress("NestedBlockDepth")
    fun addSongsChecked(new: List<BaseSong>?, append: Boolean) {
        synchronized(playlist) {
            // size and getSong re-enter the lock this thread already holds. A queue holding a
            // single Spotify song takes no more songs.
            if (this.size == 1) {
                val media = getSong(0)!!
                if (media.isSpotify()) {
                    Log.d(TAG, "Song not added to the playlist. It is a Spotify playlist")
                    return
                }
            }
            
            if (!append) {
                playlist.id = null
                playlist.title = ""
            }
            // Unlike addSongs, this always appends at the end.
            playlist.addSongs(new)
            scheduleSave()
        }
    }
    
    fun clear() {
        synchronized(playlist) {
            // Resetting the index first persists -1 and, with no current song, records no history;
            // the curated flag is persisted after reset, so it stores the reset value.
            setCurrentIndex(-1)
            playlist.reset()
            persistCuratedState()
            resetPending = false
            lyricsSourceAction = null
            scheduleSave()
        }
    }
    
    val songs: List<BaseSong>
        get() = synchronized(playlist) { ArrayList(playlist.songs) }

    fun getCurrentIndex(): Int = synchronized(playlist) { currentIndex }

    val playlistTitle: String
        get() = synchronized(playlist) {
            if (TextUtils.isEmpty(playlist.title)) defaultPlaylistName else playlist.title
        }

    val currentSong: BaseSong?
        get() = synchronized(playlist) {
            if (currentIndex >= 0 && currentIndex < playlist.songCount) {
                playlist.getSong(currentIndex)
            } else {
                null
            }
        }

    fun getSong(index: Int): BaseSong? = synchronized(playlist) { playlist.getSong(index) }

    fun getPlaylistId(): Int? = playlist.id

    val size: Int
        get() = synchronized(playlist) { playlist.songCount }

    fun getLyricsSourceAction(): LyricsSourceAction? = lyricsSourceAction

    val isEmpty: Boolean
        get() = synchronized(playlist) { playlist.isEmpty }

    fun isCurated(): Boolean = playlist.isOffline

    fun movePlaylistItem(from: Int, to: Int) {
        synchronized(playlist) {
            playlist.id = null
            playlist.title = ""
            playlist.moveSong(from, to)
            // Songs between from and to shift one place toward from; for example, from 1, to 4,
            // current 3 gives 2.
            if (currentIndex == from) {
                setCurrentIndex(to)
            } else {
                val minIndex = minOf(from, to)
                val maxIndex = maxOf(from, to)
                if (minIndex <= currentIndex && currentIndex <= maxIndex) {
                    setCurrentIndex(if (from >= currentIndex) {
                        currentIndex + 1
                    } else {
                        currentIndex - 1
                    })
                }
            }
            lyricsSourceAction = null
            scheduleSave()
        }
    }

    fun flushPendingSave() {
        // Runs the save on the calling thread and cancels the timed run, so it does not save
        // twice.
        if (savePending) {
            handler.removeCallbacks(saveRunnable)
            saveRunnable.run()
            savePending = false
        }
    }
    
    fun persistCuratedState() {
        synchronized(playlist) {
            // The flag is read under the lock and the captured value is written on IO, so later
            // edits don't change what is stored.
            val curated = playlist.isOffline
            scope.launch(Dispatchers.IO) { playlistController.persistIsTemporaryPlaylistOffline(curated) }
        }
    }

    fun removeSong(index: Int) {
        synchronized(playlist) {
            // The index is adjusted after removal so it keeps pointing at the same song. Removing
            // the current song leaves the index on the song that follows it.
            playlist.removeSongAt(index)
            // For example, currentIndex 5 with index 2 removed gives 4.
            if (index < currentIndex) {
                setCurrentIndex(getCurrentIndex() - 1)
            }
            if (!playlist.isEmpty) {
                lyricsSourceAction = null
                playlist.id = null
                playlist.title = ""
                scheduleSave()
            } else {
                // Removing the last song resets the whole state, including the index to -1.
                clear()
            }
        }
    }
    
    fun setSingleSong(song: BaseSong) {
        val songList = ArrayList<BaseSong>().also { it.add(song) }
        // The song is inserted right after the current one, and removing the current song shifts
        // it into that index: with current 2, the song goes to 3, then removing index 2 moves it
        // to 2.
        addSongs(songList, true)
        removeSong(getCurrentIndex())
    }
    
    fun scheduleSave() {
        // Drops any waiting run before posting, so only one save is queued at a time.
        handler.removeCallbacks(saveRunnable)
        savePending = true
        handler.postDelayed(saveRunnable, SAVE_DELAY_MS)
    }

    fun setCurrentIndex(indexPlaying: Int) {
        synchronized(playlist) {
            currentIndex = indexPlaying
            // Index as the controller sees it: local, other-player and Spotify songs before it are not counted
            var indexMasked: Int = indexPlaying
            // A negative index skips masking and is persisted unchanged; indexPlaying must not
            // exceed the song count, or subList throws.
            if (indexPlaying >= 0) {
                for (song in
                    playlist.songs.subList(0, indexPlaying)) {
                        if (song.isLocalStream() || song.isOtherPlayer() || song.isSpotify()) {
                            // For example, songs local, remote, Spotify, remote with indexPlaying
                            // 3 give indexMasked 1.
                            indexMasked--
                        }
                    }
                if (indexMasked < -1) {
                    Log.w(
                        TAG,
                        "setCurrentIndex() called with: indexPlaying = [$indexPlaying]. It could not " +
                            "occur. Check what went wrong."
                    )
                    indexMasked = -1
                }
            }
            // The single-lane dispatcher applies these writes in launch order, so the last index
            // set is the one stored.
            scope.launch(indexDispatcher) { playlistController.persistTemporaryPlaylistLastIndex(indexMasked) }

            // Adds the song to the last listened list and the search history
            currentSong?.let {
                AsyncQuery.execute(PlaylistRepository.addSongToLastListened(it))
                AsyncQuery.execute(PlaylistRepository.addSongToSearchHistory(it))
            }
        }
    }

    fun setFinished(resetPending: Boolean) {
        this.resetPending = resetPending
    }

    fun setLyricsSourceAction(lyricsSourceAction: LyricsSourceAction?) {
        this.lyricsSourceAction = lyricsSourceAction
    }

    fun setPlaylist(newPlaylist: Playlist?, targetIndex: Int) {
        synchronized(playlist) {
            resetPending = false
            // Throws NullPointerException when newPlaylist is null. The songs are copied before
            // the index is set, so the masking and the history use the new songs.
            playlist.copyFrom(newPlaylist!!)
            setCurrentIndex(targetIndex)
            persistCuratedState()
            scheduleSave()
        }
    }
}
