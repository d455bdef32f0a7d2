/*
 * Controls the status bar of the Activity window that hosts a view. The constructor walks the
 * context wrapper chain to that Activity and fails if there is none. setStatusBarColor first
 * requests the icon appearance and then picks the color, based on whether the request took effect.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class WindowSystemBarsController(val hostView: View) : SystemBarsController {
    val window: Window =
        requireNotNull(hostView.context.findActivityWindow()) {
            "The Compose View must be hosted in an Activity with a Window!"
        }
    private val insetsController = InsetsController(window, hostView)

    override fun setStatusBarColor(color: Color, darkIcons: Boolean, transformColorForLightContent: (Color) -> Color) {
        setAppearanceLightStatusBars(darkIcons)
        window.statusBarColor =
            if (darkIcons && !insetsController.isAppearanceLightStatusBars) {
                transformColorForLightContent(color).toArgb()
            } else {
                color.toArgb()
            }
    }

    private fun Context.findActivityWindow(): Window? {
        var context = this
        // Stops at the first Activity in the chain. Returns null if the chain ends at a context
        // that is not a wrapper.
        while (context is ContextWrapper) {
            if (context is Activity) return context.window
            context = context.baseContext
        }
        return null
    }

    fun setAppearanceLightStatusBars(value: Boolean) {
        insetsController.isAppearanceLightStatusBars = value
    }
}
