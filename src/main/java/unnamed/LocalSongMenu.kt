package unnamed

import com.fennenex.player.letras.backend.models.media.local.LocalSong

/** A local song's menu, as the library's song pages use it. */
class LocalSongMenu {
    /** The page that deletes a local song the user chose to delete. */
    fun interface Listener {
        fun onDeleteSong(song: LocalSong)
    }
}
