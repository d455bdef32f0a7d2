package unnamed

import kotlin.math.roundToInt

/**
 * Returns the smallest [Int] larger than or equal to this value.
 */
public inline fun Float.ceilToInt(): Int = kotlin.math.ceil(this).roundToInt()
