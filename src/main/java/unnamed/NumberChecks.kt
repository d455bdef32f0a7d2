package unnamed

/** True for a missing count or one that is not positive. */
fun Long?.isNullOrZeroOrNegative(): Boolean = this == null || this <= 0
