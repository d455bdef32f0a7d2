package unnamed

import java.io.File

/** Where the login library keeps the user's pictures: a folder under the app's files. */
object ImageStorage {
    fun buildImagePath(name: String, folder: String): String? {
        val files = LoginCcidManager.getInstance().getContext()?.filesDir ?: return null
        val dir = File(files, folder).apply { mkdirs() }
        return File(dir, name).path
    }
}
