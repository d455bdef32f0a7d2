/*
 * Total run time in nanoseconds is delay plus duration in milliseconds times one million, e.g. 100
 * + 300 ms gives 400,000,000.
 */
package unnamed

interface AnimationSpecWithDuration<V : AnimationVector> : DurationBasedAnimationSpec<V> {
    fun getDelayMillis(): Int
    fun getDurationMillis(): Int

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
        (getDelayMillis() + getDurationMillis()) * 1_000_000L
}
