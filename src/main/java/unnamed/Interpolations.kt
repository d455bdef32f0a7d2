/*
 * Interpolates between start and stop, then applies createImpl.
 */
package unnamed

fun lerpClamped(start: Float, stop: Float, fraction: Float): Float {
    return lerp(start, stop, fraction).createImpl()
}
