package unnamed

import android.content.Context

/** The screen's width and height and its status bar's height, in pixels. */
class Dimensions(context: Context) {
    val screenWidth: Int = context.resources.displayMetrics.widthPixels
    val screenHeight: Int = context.resources.displayMetrics.heightPixels
    val statusBarHeight: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        .let { if (it > 0) context.resources.getDimensionPixelSize(it) else 0 }
}
