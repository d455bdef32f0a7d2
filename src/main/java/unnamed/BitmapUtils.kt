package unnamed

import android.graphics.Bitmap

object BitmapUtils {
    /** A copy of the bitmap scaled to the given size. */
    @JvmStatic
    fun resize(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
