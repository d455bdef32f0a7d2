/*
 * Claims file-scheme URIs that have a first path segment other than android_asset, and maps them
 * to File objects.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri

import java.io.File

class FileUriLoader : UriFileLoader<Uri, File> {
    override fun canHandle(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_FILE && UriHelper.firstSegment(data)?.let { it != "android_asset" } == true
    }

    override fun toFile(data: Uri): File = UriFiles.toFile(data)
}
