package unnamed

import android.content.res.TypedArray

/** The string at index, or null when the attribute is absent. */
fun TypedArray.getStringOrNull(index: Int): String? = if (hasValue(index)) getString(index) else null
