/*
 * Wraps TypedArray reads with fixed fallbacks: black for a missing colour list, and 0 for a
 * missing resource id or dimension.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color

/** Reads of styled attributes that default to black or 0 when absent. */
object StyledAttributes {
    /**
     * TypedArray.getColorStateList returns null for an undefined attribute, which this method
     * turns into black.
     */
    @JvmStatic
    fun getColorStateList(attributes: TypedArray, index: Int): ColorStateList =
        attributes.getColorStateList(index) ?: ColorStateList.valueOf(Color.BLACK)

    @JvmStatic
    fun getResourceId(attributes: TypedArray, index: Int): Int = attributes.getResourceId(index, 0)

    /**
     * Size rounds and keeps a non-zero value non-zero, so 0.4px becomes 1, while the offset read
     * below truncates the same value to 0.
     */
    @JvmStatic
    fun getDimensionPixelSize(attributes: TypedArray, index: Int): Int = attributes.getDimensionPixelSize(index, 0)

    @JvmStatic
    fun getDimensionPixelOffset(attributes: TypedArray, index: Int): Int = attributes.getDimensionPixelOffset(index, 0)
}
