/*
 * Caches the getWindowInsets value (the configuration orientation), the ScreenDimensions width and
 * height, and the multi-window flag of the last activity passed to updateFromActivity. Passing
 * null resets everything to UNSET and false.
 */
package unnamed

import android.app.Activity
import android.content.Context

/** The window's orientation (Configuration.ORIENTATION_*), which the video player checks. */
private fun Context.getWindowInsets(): Int = resources.configuration.orientation

object WindowMetrics {

    /**
     * Int.MIN_VALUE marks a field with no cached value.
     */
    private const val UNSET = Int.MIN_VALUE
    private var cachedInset = UNSET
    private var cachedWidth = UNSET
    private var cachedHeight = UNSET
    private var multiWindow = false

    @JvmStatic
    fun getInset(context: Context) =
        if (cachedInset == UNSET) context.getWindowInsets()
        else cachedInset

    @JvmStatic
    fun isMultiWindow(): Boolean = multiWindow

    @JvmStatic
    fun updateFromActivity(activity: Activity?) {
        if (activity != null) {
            cachedInset = activity.getWindowInsets()
            ScreenDimensions(activity).apply {
                cachedWidth = width
                cachedHeight = height
            }
            multiWindow = activity.isInMultiWindowMode
        } else {
            cachedInset = UNSET
            cachedWidth = UNSET
            cachedHeight = UNSET
            multiWindow = false
        }
    }
}
