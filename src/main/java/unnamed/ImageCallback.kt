package unnamed

import android.graphics.Bitmap

/**
 * Receives the image of a search item: a bitmap, a path or URL to load, or none.
 */
interface ImageCallback {
    fun onBitmapLoaded(bitmap: Bitmap)

    fun onImagePathLoaded(imagePath: String)

    fun onImageUnavailable() {}

    fun onLoadCleared() {}
}
