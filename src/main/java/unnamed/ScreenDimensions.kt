package unnamed

import android.content.Context

/**
 * The screen's size in pixels as it is now (width, height) and in either orientation: the
 * portrait width is the shorter side, the landscape width the longer one.
 */
class ScreenDimensions(context: Context) {
    val width: Int = context.resources.displayMetrics.widthPixels
    val height: Int = context.resources.displayMetrics.heightPixels
    val fullWidth: Int get() = width
    val fullHeight: Int get() = height

    fun portraitWidth(): Int = minOf(width, height)

    fun landscapeWidth(): Int = maxOf(width, height)

    fun landscapeHeight(): Int = minOf(width, height)
}
