/*
 * Blends two MotionState values by interpolating color, size and alpha with lerp, using one shared
 * fraction.
 */
package unnamed

internal fun interpolate(start: MotionState, stop: MotionState, fraction: Float): MotionState {
    return MotionState(
        color = lerp(start.color, stop.color, fraction),
        size = lerp(start.size, stop.size, fraction),
        alpha = lerp(start.alpha, stop.alpha, fraction),
    )
}
