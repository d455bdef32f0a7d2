package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.models.media.localstream.LocalStreamSong
import java.io.File

/** An audio file opened from another app (VIEW on a file or content URI), as a song to play. */
object FileIntentHelper {

    fun isFileIntent(intent: Intent?): Boolean =
        intent?.action == Intent.ACTION_VIEW &&
            intent.data?.scheme.let { it == ContentResolver.SCHEME_FILE || it == ContentResolver.SCHEME_CONTENT }

    /**
     * A file URI gives the library song at that path (read from the media store when the library lacks it; a bare
     * song for a file neither lists), a content URI a stream of it; null without a URI or for a file that doesn't exist.
     */
    fun loadSong(context: Context, intent: Intent): Song? {
        val uri = intent.data ?: return null
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path?.takeIf { File(it).exists() }?.let {
                LocalSongRepository.getSongByPath(it)
                    ?: MediaLibraryScanner(context).loadLibraryOnly().songsHashMap[File(it).mediaLibrarySongHashKey()]
                    ?: LocalSong(it, null)
            }
            ContentResolver.SCHEME_CONTENT -> LocalStreamSong(uri.toString())
            else -> null
        }
    }
}
