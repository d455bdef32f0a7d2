package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The player's queue: the songs in play order and the current index. An active queue is kept as
 * the temporary playlist, with its index, so it comes back after a restart.
 */
class PlayQueue(context: Context, private val scope: CoroutineScope) {
    private val playlistController = PlaylistController(context.applicationContext)
    private var playlist: Playlist? = null
    private val queue = ArrayList<BaseSong>()
    private var index = -1
    private var finished = false
    private var shuffled = false
    private var sourceAction = AnalyticsMgrCommon.LyricsSourceAction.SEARCH

    /** Whether this queue is the one the user is listening to, kept as the temporary playlist. */
    var active = false

    @Synchronized
    fun songs(): List<BaseSong> = ArrayList(queue)

    @Synchronized
    fun songAt(position: Int): BaseSong? = queue.getOrNull(position)

    fun currentSong(): BaseSong? = songAt(index)

    fun currentIndex(): Int = index

    @Synchronized
    fun size(): Int = queue.size

    fun isEmpty(): Boolean = size() == 0

    fun isFinished(): Boolean = finished

    fun setFinished(value: Boolean) {
        finished = value
    }

    fun isShuffled(): Boolean = shuffled

    fun playlistId(): String? = playlist?.id?.toString()

    fun originId(): Int? = playlist?.id

    fun lyricsSourceAction(): AnalyticsMgrCommon.LyricsSourceAction = sourceAction

    fun setLyricsSourceAction(action: AnalyticsMgrCommon.LyricsSourceAction) {
        sourceAction = action
    }

    fun setCurrentIndex(position: Int) {
        index = position
        persistIndex()
    }

    @Synchronized
    fun setPlaylist(newPlaylist: Playlist, position: Int) {
        playlist = newPlaylist
        queue.clear()
        queue.addAll(newPlaylist.songs)
        index = position
        finished = false
        persist()
    }

    /** Puts [songs] right after the current song. */
    @Synchronized
    fun addNext(songs: List<BaseSong>, isAutoForward: Boolean) {
        queue.addAll(index + 1, songs)
        persist()
    }

    @Synchronized
    fun addToEnd(songs: List<BaseSong>, isAutoForward: Boolean) {
        queue.addAll(songs)
        persist()
    }

    @Synchronized
    fun removeAt(position: Int) {
        if (position !in queue.indices) return
        queue.removeAt(position)
        // The songs after the removed one move up; an emptied queue has no current song.
        if (position < index || index >= queue.size) index--
        persist()
    }

    @Synchronized
    fun moveSong(fromIndex: Int, toIndex: Int) {
        if (fromIndex !in queue.indices || toIndex !in queue.indices) return
        queue.add(toIndex, queue.removeAt(fromIndex))
        // The current song keeps playing wherever it went.
        index = when {
            index == fromIndex -> toIndex
            fromIndex < index && toIndex >= index -> index - 1
            fromIndex > index && toIndex <= index -> index + 1
            else -> index
        }
        persist()
    }

    @Synchronized
    fun replaceCurrentSong(song: BaseSong) {
        if (index in queue.indices) {
            queue[index] = song
            persist()
        }
    }

    @Synchronized
    fun clear() {
        playlist = null
        queue.clear()
        index = -1
        finished = false
    }

    fun release() {
        clear()
        active = false
    }

    private fun persist() {
        if (!active) return
        val saved = Playlist(songs())
        saved.title = playlist?.title
        playlistController.saveTemporaryPlaylist(saved)
        val offline = playlist?.isOffline == true
        scope.launch { playlistController.persistIsTemporaryPlaylistOffline(offline) }
        persistIndex()
    }

    private fun persistIndex() {
        if (!active) return
        val position = index
        scope.launch { playlistController.persistTemporaryPlaylistLastIndex(position) }
    }
}
