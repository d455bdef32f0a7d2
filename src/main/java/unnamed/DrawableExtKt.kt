package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Default sizes come from the intrinsic size; a drawable without one reports -1, and createBitmap
 * rejects it.
 */
fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    // A BitmapDrawable whose config matches or is unspecified reuses its own bitmap, scaled only
    // when the size differs; the unscaled result is the drawable's bitmap itself.
    if (this is BitmapDrawable) {
        if (bitmap == null) {
            throw IllegalArgumentException("bitmap is null")
        }

        // the config of the drawable's bitmap must be the same as [config], or create a new bitmap
        if (config == null || bitmap.config == config) {
            // drawable's bitmap need scale
            if (width != bitmap.width || height != bitmap.height) {
                return Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
            return bitmap
        }
    }

    // Bounds are saved because drawing needs them set to the target size; restoring them leaves
    // the drawable as it was.
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom

    // A null config falls back to ARGB_8888.
    return Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888).also {
        setBounds(0, 0, width, height); draw(
        Canvas(it)
    ); setBounds(left, top, right, bottom)
    }
}
