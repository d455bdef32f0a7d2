package unnamed

import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.io.File

/**
 * Returns a hash value associated with current song
 */
fun LocalSong.mediaLibraryHashKey(): Long {
    return path.hashOf()
}

/**
 * Returns a hash value associated with the song stored in this file
 */
fun File.mediaLibrarySongHashKey(): Long {
    // Hashes the absolute path, so it matches LocalSong keys only when those paths are absolute
    // too.
    return pathToUseAtLocalSong().hashOf()
}

/**
 * Returns the absolute path of the given song
 */
fun File.pathToUseAtLocalSong(): String = absolutePath

/**
 * Returns the string's hash code as a Long
 */
fun String.hashOf(): Long {
    // Widens the 32-bit String.hashCode, so distinct paths can share a key.
    return this.hashCode().toLong()
}
