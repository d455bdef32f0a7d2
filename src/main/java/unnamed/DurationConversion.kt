package unnamed

import kotlin.time.DurationUnit

/**
 * The low bit tags the unit: 0 for nanoseconds, 1 for milliseconds. For example, 5 ms is stored as
 * (5 shl 1) + 1 = 11.
 */
private fun durationOfNormalized(normalValue: Long, unitDiscriminator: Int): Duration =
  Duration((normalValue shl 1) + unitDiscriminator)

private fun durationOfMillis(normalMillis: Long): Duration =
  Duration((normalMillis shl 1) + 1L)

internal fun durationOfNormalizedNanos(normalNanos: Long): Duration =
  Duration(normalNanos shl 1)

private fun millisToNanos(millis: Long): Long = millis * 1000000

/**
 * Converts this [Int] number of the given duration [unit] to a [Duration] value.
 */
public fun Int.toDuration(unit: DurationUnit): Duration {
  // Any Int of seconds or smaller fits in nanoseconds: Int.MAX_VALUE seconds is about 2.1e18 ns,
  // below the 4.6e18 limit.
  return if (unit <= DurationUnit.SECONDS) {
    durationOfNormalizedNanos(convertDurationUnit(this.toLong(), unit, DurationUnit.NANOSECONDS))
  } else {
    toLong().toDuration(unit)
  }
}

/**
 * Converts this [Long] number of the given duration [unit] to a [Duration] value.
 */
public fun Long.toDuration(unit: DurationUnit): Duration {
  // Largest nanosecond count kept in nanosecond precision, expressed in the given unit
  val maxNsInUnit = convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
  // Values outside the nanosecond range switch to millisecond form, clamped to ±(2^62 − 1) ms.
  return if (this in (-maxNsInUnit)..maxNsInUnit) {
    durationOfNormalizedNanos(convertDurationUnit(this, unit, DurationUnit.NANOSECONDS))
  } else {
    durationOfMillis(
      convertDurationUnitOverflow(this, unit, DurationUnit.MILLISECONDS)
        .coerceIn(-4611686018427387903L, 4611686018427387903L)
    )
  }
}
