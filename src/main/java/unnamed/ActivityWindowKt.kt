/*
 * Extension functions on Activity that read a color and the platform status bar height, treat a
 * null or finishing activity as gone, and change system bar visibility and status icon appearance.
 * Each call builds a fresh WindowInsetsControllerCompat on the current window and shares no state,
 * so the last call wins.
 */
package unnamed

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

@ColorInt
fun Activity.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Activity.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform defines no such dimen, so the height falls back to
    // 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val result: Int = if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
    return result
}

fun Activity.setDarkStatusBar() {
    // With decor fitting off, content draws behind the hidden status bar; setLightStatusBar
    // reverses both steps.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).apply {
        hide(WindowInsetsCompat.Type.statusBars())
        systemBarsBehavior = 2
    }
}

/**
 * Only the navigation bars are hidden here; setNavigationBarTint shows them again.
 */
fun Activity.setStatusBarTint() {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        hide(WindowInsetsCompat.Type.navigationBars())
    }
}

fun Activity?.isActivityGone(): Boolean = this == null || this.isFinishing

fun Activity.ensureLightStatusIcons() {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        // The flag is written only when it differs, so repeating the call changes nothing.
        if (!isAppearanceLightStatusBars) {
            isAppearanceLightStatusBars = true
        }
    }
}

fun Activity.setLightStatusBar() {
    WindowCompat.setDecorFitsSystemWindows(window, true)
    WindowInsetsControllerCompat(window, window.decorView).apply {
        show(WindowInsetsCompat.Type.statusBars())
        systemBarsBehavior = 0
    }
}

fun Activity.setNavigationBarTint() {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        show(WindowInsetsCompat.Type.navigationBars())
    }
}

fun Activity.ensureDarkStatusIcons() {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        if (isAppearanceLightStatusBars) {
            isAppearanceLightStatusBars = false
        }
    }
}
