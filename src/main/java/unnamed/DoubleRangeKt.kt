package unnamed

// Start is inclusive, end is exclusive.
public operator fun DoubleRange.contains(number: Double): Boolean {
  // Example: 1.0 until 2.0 contains 1.0 but not 2.0.
  return start <= number && number < end
}

/**
 * Builds a half-open range. When this equals to, the range contains nothing.
 */
public fun Double.until(to: Double): DoubleRange {
  return DoubleRange(this, to)
}
