/*
 * Repeats a finite animation spec forever by mapping the overall play time onto a position within
 * one iteration. It then asks the wrapped spec for the value or velocity at that position. A start
 * offset shifts the timeline, and in reverse mode every odd iteration plays backwards.
 */
package unnamed

import androidx.compose.animation.core.RepeatMode

internal class InfiniteRepeatableSpec<V : AnimationVector> internal constructor(
    val spec: AnimationSpecWithDuration<V>,
    val repeatMode: RepeatMode,
    startOffsetMillis: Long
) : VectorAnimationSpec<V> {
    /**
     * One iteration covers the wrapped spec's delay plus its duration, converted from milliseconds
     * to nanoseconds.
     */
    private val iterationDurationNanos: Long = (spec.durationMillis + spec.delayMillis) * 1_000_000L
    val startOffsetNanos = startOffsetMillis * 1_000_000L
    override fun isInfinite(): Boolean { return true }

    /**
     * The spec never ends, so its duration is reported as Long.MAX_VALUE.
     */
    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = Long.MAX_VALUE

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return spec.getValueFromNanos(
            getRepeatedPlayTime(playTimeNanos),
            initialValue,
            targetValue,
            getVelocityWithOffset(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return spec.getVelocityFromNanos(
            getRepeatedPlayTime(playTimeNanos),
            initialValue,
            targetValue,
            getVelocityWithOffset(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    /**
     * Calculates the play time of individual iterations.
     */
    internal fun getRepeatedPlayTime(playTimeNanos: Long): Long {
        val cookedPlayTimeNanos = playTimeNanos + startOffsetNanos
        // Times at or before the start, after adding the offset, clamp to the beginning of the
        // first iteration.
        if (cookedPlayTimeNanos <= 0) return 0L
        // For example, with a 300 ms iteration, 700 ms gives iteration 2 at 100 ms in. In reverse
        // mode, 400 ms gives odd iteration 1, so the result is 600 - 400 = 200 ms.
        val iteration = cookedPlayTimeNanos / iterationDurationNanos
        return when {
            repeatMode != RepeatMode.Restart && iteration % 2 != 0L -> {
                // Actual playtime is flipped
                (iteration + 1) * iterationDurationNanos - cookedPlayTimeNanos
            }
            else -> cookedPlayTimeNanos - iteration * iterationDurationNanos
        }
    }

    /**
     * Calculates velocity of the current play time with the offset taken into account.
     */
    internal fun getVelocityWithOffset(
        playTimeNanos: Long,
        start: V,
        startVelocity: V,
        end: V
    ): V {
        val cookedPlayTimeNanos = playTimeNanos + startOffsetNanos
        return when {
            // Past the first iteration, the start velocity is replaced by the velocity at the end
            // of the first iteration. That nested call adds the offset back to exactly
            // iterationDurationNanos, so it takes the else branch and does not recurse again.
            cookedPlayTimeNanos > iterationDurationNanos -> getVelocityFromNanos(
                iterationDurationNanos - startOffsetNanos,
                start,
                end,
                startVelocity
            )
            else -> startVelocity
        }
    }
}
