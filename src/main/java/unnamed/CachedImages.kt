package unnamed

import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.Photo

/**
 * A downloaded photo as an images-table row, and back. Null for a photo not saved to a file.
 */
fun Photo.toCachedImage(): CachedImage? {
    val path = path ?: return null
    val now = System.currentTimeMillis()
    return CachedImage(path, imageUrl, thumbUrl, height, width, size, color?.lightThemeColor, now, now, letrasId)
}

fun CachedImage.toPhoto(): Photo = Photo().also {
    it.path = path
    it.imageUrl = url
    it.thumbUrl = thumbUrl
    it.height = height
    it.width = width
    it.size = size
    it.color = color?.let { value -> CompoundColorPalette[value] }
    it.letrasId = letrasId
}

/**
 * Stores the row in the images table, replacing the row with the same path. Runs on the caller's
 * thread (inside a query).
 */
fun CachedImage.save() {
    val store = LetrasDatabase.getInstance(AppContextHolder.appContext).getImageStore()
    if (store.findByPath(path) != null) store.update(this) else store.insert(this)
}
