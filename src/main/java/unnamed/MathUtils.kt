/*
 * Rounds a double to the nearest Int, with halves going up (2.5 gives 3); NaN throws.
 */
package unnamed

import kotlin.math.roundToInt

object MathUtils {
    fun round(value: Double): Int = value.roundToInt()
}
