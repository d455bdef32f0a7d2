package unnamed

/**
 * compute if a nullable boolean is null or false
 * @return true if the condition is null or false
 */
fun Boolean?.isNullOrFalse(): Boolean {
    // Null counts as false.
    return this == null || !this
}

/**
 * convert a non nullable boolean to an int
 * @return 1 if the condition is true, 0 otherwise
 */
fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
