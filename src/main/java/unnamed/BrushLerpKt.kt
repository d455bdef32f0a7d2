/*
 * Interpolates text foreground styles: two solid styles blend their colors, two brush styles pick
 * a brush through lerpDiscrete while their alphas blend linearly, and a mixed pair goes through
 * lerpDiscrete whole.
 */
package unnamed

internal fun lerpBrush(
    start: TextForegroundStyle,
    stop: TextForegroundStyle,
    fraction: Float,
): TextForegroundStyle {
    return if (start !is BrushStyle && stop !is BrushStyle) {
        TextForegroundStyle.from(lerp(start.color, stop.color, fraction))
    } else if (start is BrushStyle && stop is BrushStyle) {
        TextForegroundStyle.from(
            lerpDiscrete(start.brush, stop.brush, fraction),
            lerp(start.alpha, stop.alpha, fraction),
        )
    } else {
        // A brush style and a solid style are switched between, not blended
        lerpDiscrete(start, stop, fraction)
    }
}

/**
 * NaN or any alpha of 1 or more leaves the color as it is; otherwise the existing alpha is scaled,
 * so 0.5 on a color with alpha 0.8 gives 0.4.
 */
internal fun Color.withAlpha(alpha: Float): Color =
    if (alpha.isNaN() || alpha >= 1f) {
        this
    } else {
        copy(alpha = alpha * this.alpha)
    }

internal inline fun Float.floatOrElse(default: () -> Float): Float =
    if (isNaN()) default() else this
