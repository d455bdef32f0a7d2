/*
 * Turns a fling's initial velocity into a travel distance and a duration in milliseconds, using a
 * log-velocity value from FlingCurve scaled by friction and a deceleration derived from density.
 * getFlingInfo bundles both into FlingInfo, which maps elapsed milliseconds to position and
 * velocity using the fraction of the duration that has passed.
 */
package unnamed

import kotlin.math.exp
import kotlin.math.sign

class FlingCalculator(
        private val friction: Float,
        private val density: DensityScope
) {
    /**
     * Computed once at construction and reused by every distance and duration calculation.
     */
    private val deceleration = computeDeceleration(density)

    fun computeDeceleration(density: DensityScope): Float {
        return computeFlingPhysicalForce(0.84f, density.density)
    }

    fun getFlingDistance(velocity: Float): Float {
        val l = computeLogVelocity(velocity)
        val decelMinusOne = decelerationRate - 1.0
        // distance = friction * deceleration * exp(rate / (rate - 1) * l).
        return (friction * deceleration * exp(decelerationRate / decelMinusOne * l)).toFloat()
    }

    fun getFlingDuration(velocity: Float): Long {
        return (1000.0 * exp(computeLogVelocity(velocity) / (decelerationRate - 1.0))).toLong()
    }

    fun getFlingInfo(initialVelocity: Float): FlingInfo {
        val l = computeLogVelocity(initialVelocity)
        val decelMinusOne = decelerationRate - 1.0
        val distance = (friction * deceleration * exp(decelerationRate / decelMinusOne * l)).toFloat()
        // Duration in milliseconds: 1000 * exp(l / (rate - 1)).
        val duration = (1000.0 * exp(l / decelMinusOne)).toLong()
        return FlingInfo(initialVelocity, distance, duration)
    }

    fun computeLogVelocity(velocity: Float): Double {
        val totalFriction = friction * deceleration
        return FlingCurve.logVelocity(velocity, totalFriction)
    }

    data class FlingInfo(
            private val initialVelocity: Float,
            private val distance: Float,
            private val duration: Long
    ) {
        fun getPosition(time: Long): Float {
            // A duration of zero or less counts as finished, with ratio 1.
            val timeRatio = if (duration > 0L) time.toFloat() / duration else 1f
            // sign gives the position the direction of the initial velocity; zero velocity yields
            // 0.
            return distance * sign(initialVelocity) * FlingCurve.flingPosition(timeRatio).distanceCoefficient
        }

        /**
         * Velocity, per second, at [time] milliseconds into the fling.
         */
        fun getVelocityAt(time: Long): Float {
            val timeRatio = if (duration > 0L) time.toFloat() / duration else 1f
            // A zero duration means the fling is already over, so its velocity is 0.
            if (duration <= 0L) return 0f
            // Converts the per-duration coefficient to per second: distance 500, duration 250 ms,
            // coefficient 1 gives 500 / 250 * 1000 = 2000.
            return FlingCurve.flingPosition(timeRatio).velocityCoefficient * sign(initialVelocity) * distance / duration * 1000.0f
        }

    }
}
