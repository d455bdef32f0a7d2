/*
 * Interpolates each axis of an Offset separately, passing the same fraction to the Float lerp.
 */
package unnamed

internal fun lerp(start: Offset, stop: Offset, fraction: Float): Offset =
    Offset(
        lerp(start.x, stop.x, fraction),
        lerp(start.y, stop.y, fraction)
    )
