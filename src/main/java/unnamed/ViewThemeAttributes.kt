package unnamed

import android.util.TypedValue
import android.view.View

/** The value of a theme attribute in this view's theme, or null when the theme does not set it. */
fun View.resolveThemeAttribute(attr: Int): TypedValue? {
    val typedValue = TypedValue()
    return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue else null
}
