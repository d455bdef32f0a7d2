/*
 * Forwards the results of local song deletions to the registered listeners. getInstance creates
 * the single instance lazily, and on creation it joins LocalSongDeleter's listeners, so deletions
 * reach listeners only once getInstance has been called.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device library's deletions as the player sees them: each song that [LocalSongDeleter]
 * removes reaches the listeners here.
 */
class LocalSongsRepository private constructor() : LocalSongDeleter.DeleteSongListener {

    interface Listener {
        fun onLocalSongDeleted(song: LocalSong, isDeleted: Boolean)
    }

    /**
     * Copy-on-write, so a listener may add or remove itself while onSongDeleted is iterating.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onSongDeleted(localSong: LocalSong, success: Boolean) {
        listeners.forEach { it.onLocalSongDeleted(localSong, success) }
    }

    companion object {
        private val shared by lazy { LocalSongsRepository().also { LocalSongDeleter.listeners.add(it) } }

        @JvmStatic
        fun getInstance(): LocalSongsRepository = shared
    }
}
