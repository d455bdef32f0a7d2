/*
 * Converts dp to pixels with the resources' display metrics, truncating any fractional result
 * toward zero.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue

object DensityUtils {
    fun dpToPx(dp: Int, resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }
}
