package unnamed

import android.content.Context

object ScreenMetrics {
    /** The screen's width in dp. */
    fun screenWidth(context: Context): Int = getBannerWidth(context)

    /** A banner spans the screen: its width in dp. */
    fun getBannerWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }
}
