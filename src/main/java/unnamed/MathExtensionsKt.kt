/*
 * Rounds a Float up to the next whole number and returns it as an Int.
 */
package unnamed

import kotlin.math.ceil

fun Float.ceilToInt(): Int = ceil(this).toInt()
