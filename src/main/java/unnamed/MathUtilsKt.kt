package unnamed

fun Int.sign(): Int {
    return if (this < 0) -1 else if (this > 0) 1 else 0
}

/**
 * Rounds a `Double` into an `Int`.
 */
fun Double.roundDoubleToInt(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else  if (this > Int.MAX_VALUE.toDouble()) {
        return Int.MAX_VALUE
    } else if (this < Int.MIN_VALUE.toDouble()) {
        return Int.MIN_VALUE
    }

    // Halves round up, so 2.5 gives 3 and -2.5 gives -2.
    return Math.round(this).toInt()
}

/**
 * Rounds a `Float` into an `Int`.
 */
fun Float.roundFloatToInt(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }

    // Math.round on a Float already saturates at the Int limits.
    return Math.round(this)
}

/**
 * Rounds a `Double` into a `Long`.
 */
fun Double.roundDoubleToLong(): Long {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }

    return Math.round(this)
}

/**
 * Rounds a `Float` into a `Long`.
 */
fun Float.roundFloatToLong(): Long = toDouble().roundDoubleToLong()
