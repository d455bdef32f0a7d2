/*
 * Reads from the media service's library on every access, falling back to an empty list, zero or
 * null when the service or library is absent.
 */
package unnamed

import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.util.ArrayList

object LocalSongRepository {
    @JvmStatic
    val songs: ArrayList<LocalSong> get() {
        return MediaServiceManager.getService()?.getMediaLibrary()?.getAllSongs() ?: arrayListOf()
    }

    @JvmStatic
    val songCount: Int get() {
        return MediaServiceManager.getService()?.getMediaLibrary()?.songCount ?: 0
    }

    fun getSongByPath(path: String) = MediaServiceManager.getService()?.getMediaLibrary()?.getSongByPath(path)
}
