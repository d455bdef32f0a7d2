/*
 * Context helpers for resolving colours, the theme's selectable background, and night mode.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.ColorRes

fun Context.resolveColor(@ColorRes colorRes: Int): Int = ContextColors.getColor(this, colorRes)

/**
 * The attribute is resolved into a scratch TypedValue, following references, and its resourceId is
 * returned.
 */
fun Context.selectableItemBackgroundResourceId(): Int = TypedValue().apply {
    theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        this,
        true
    )
}.resourceId

fun Context.isDarkModeOn(): Boolean {
    // The mask keeps only the night bits of uiMode.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}
