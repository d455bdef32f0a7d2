package unnamed

import android.content.res.ColorStateList
import android.content.res.TypedArray

/** Reads of styled attributes that may be absent. */
object TypedArrays {
    @JvmStatic
    fun getColorStateList(typedArray: TypedArray, index: Int): ColorStateList? = typedArray.getColorStateList(index)

    /** A style reference (a text appearance): its resource id, 0 when absent. */
    @JvmStatic
    fun getInt(typedArray: TypedArray, index: Int): Int = typedArray.getResourceId(index, 0)
}
