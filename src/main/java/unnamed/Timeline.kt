/*
 * Describes an animation timeline of set duration that gives value and velocity at a play time in
 * nanoseconds.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

interface Timeline<T, V : AnimationVector> {

    val track: TwoWayConverter<T, V>

    /**
     * A play time equal to the duration already counts as reached.
     */
    fun hasReached(playTimeNanos: Long): Boolean = playTimeNanos >= duration

    fun isFinished(): Boolean

    val duration: Long

    fun getValueAt(playTimeNanos: Long): T

    fun getVelocityAt(playTimeNanos: Long): V

    val startValue: T
}
