/*
 * Reads two floats from the raw bits of a Long, one from each 32-bit half; packLong returns its
 * input.
 */
package unnamed

fun packLong(packedValue: Long) = packedValue

fun unpackFloatHigh(packedValue: Long): Float {
    // 2 shl 4 equals 32, so this takes the high half.
    val data = (packedValue shr (2 shl 4)).toInt()
    return Float.fromBits(data)
}

fun unpackFloatLow(packedValue: Long): Float {
    val data = (packedValue and (1L shl 32) - 1).toInt()
    return Float.fromBits(data)
}
