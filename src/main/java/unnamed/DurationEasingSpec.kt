/*
 * Holds a duration, start delay and easing; a() ignores the converter and passes these three
 * values to n5b, and equals and hashCode use exactly those fields.
 */
package unnamed

/**
 * [pg2] that runs for [durationMillis] after the given [delay], following the [easing] curve.
 */
class DurationEasingSpec<T>(
    val durationMillis: Int = 300,
    val delay: Int = 0,
    val easing: kh2 = lh2.a()
) : pg2<T> {
    override fun <V : no> a(converter: fqa<T, V>): n5b<V> =
        n5b(
            durationMillis,
            delay,
            easing
        )

    override fun equals(other: Any?): Boolean {
        return other is DurationEasingSpec<*> &&
            other.durationMillis == durationMillis &&
            other.delay == delay &&
            other.easing == easing
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, so equal specs always hash alike.
        var result = durationMillis * 31 + easing.hashCode()
        return result * 31 + delay
    }
}
