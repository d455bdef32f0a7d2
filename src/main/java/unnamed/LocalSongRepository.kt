package unnamed

import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.util.ArrayList

object LocalSongRepository {
    @JvmStatic
    val songs: ArrayList<LocalSong> get() {
        return MediaServiceManager.mediaLibrary?.songs ?: arrayListOf()
    }

    @JvmStatic
    val songCount: Int get() {
        return MediaServiceManager.mediaLibrary?.songCount ?: 0
    }

    fun getSongByPath(path: String) = MediaServiceManager.mediaLibrary?.getSongByPath(path)
}
