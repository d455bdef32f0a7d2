package unnamed

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

@ColorInt
fun Activity.getColorCompat(@ColorRes colorRes: Int) = lf1.c(this, colorRes)

fun Activity.getStatusBarHeight(): Int {
    // getIdentifier returns 0 for a missing resource, so an unknown dimen yields a height of 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val result: Int = if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
    return result
}

fun Activity.setDarkStatusBar() {
    jgb.b(window, false)
    dib(window, window.decorView).apply {
        a(chb.m.h())
        e(2)
    }
}

fun Activity.setStatusBarTint() {
    dib(window, window.decorView).apply {
        a(chb.m.g())
    }
}

/**
 * A null activity counts as gone, so nullable references can be checked directly.
 */
fun Activity?.isActivityGone(): Boolean = this == null || this.isFinishing

fun Activity.ensureLightStatusIcons() {
    dib(window, window.decorView).apply {
        if (!b()) {
            d(true)
        }
    }
}

fun Activity.setLightStatusBar() {
    jgb.b(window, true)
    dib(window, window.decorView).apply {
        f(chb.m.h())
        e(0)
    }
}

fun Activity.setNavigationBarTint() {
    dib(window, window.decorView).apply {
        f(chb.m.g())
    }
}

fun Activity.ensureDarkStatusIcons() {
    dib(window, window.decorView).apply {
        if (b()) {
            d(false)
        }
    }
}
