package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The colour that a theme attribute gives in this context's theme. */
fun Context.color(@AttrRes attr: Int): Int = TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
