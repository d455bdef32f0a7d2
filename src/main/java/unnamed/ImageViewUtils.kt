package unnamed

import android.widget.ImageView

/**
 * Lets an image view drop its drawable, so the bitmap behind it can be freed while the view stays.
 */
object ImageViewUtils {
    fun releaseImage(imageView: ImageView?) {
        imageView ?: return
        imageView.clearAnimation()
        imageView.setImageDrawable(null)
    }
}
