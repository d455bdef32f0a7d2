package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * One page of the artist photo slideshow: the photo, scaled to fit on a black background.
 */
class PhotoItemView(context: Context) : FrameLayout(context) {

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = false
    }

    init {
        setBackgroundColor(Color.BLACK)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The image view the photo is loaded into. */
    fun getmImageView(): ImageView = imageView
}
