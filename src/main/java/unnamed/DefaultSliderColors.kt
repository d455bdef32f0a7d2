package unnamed

import androidx.compose.runtime.Composable

/**
 * Holds ten colors: thumb, track and tick, each in enabled and disabled forms. Track and tick
 * colors also have active and inactive forms. Two instances are equal only when all ten colors
 * match.
 */
class DefaultSliderColors(
    val enabledThumbColor: Color,
    val disabledThumbColor: Color,
    val enabledActiveTrackColor: Color,
    val enabledInactiveTrackColor: Color,
    val disabledActiveTrackColor: Color,
    val disabledInactiveTrackColor: Color,
    val enabledActiveTickColor: Color,
    val enabledInactiveTickColor: Color,
    val disabledActiveTickColor: Color,
    val disabledInactiveTickColor: Color,
): AnimatedValueFactory {
    /**
     * Represents the color used for the sliders thumb, depending on [enabled].
     *
     * @param enabled whether the slider is enabled or not
     */
    @Composable
    override fun createState(enabled: Boolean): State<Color> {
        // The thumb color depends on enabled alone. The track and tick states below also depend on
        // active.
        return rememberMutableState(
            if (enabled) {
                enabledThumbColor
            } else {
                disabledThumbColor
            }
        )
    }

    /**
     * Represents the color used for the sliders track, depending on [enabled] and [active].
     *
     * @param enabled whether the slider is enabled or not
     * @param active whether the part of the track is the active one or not (the part before the
     * thumb is the active one, the part after is the inactive one)
     */
    @Composable
    override fun createEnabledState(enabled: Boolean, active: Boolean): State<Color> {
        // This is a four-way choice over enabled and active. The tick state below makes the same
        // choice over the tick colors.
        return rememberMutableState(
            if (enabled) {
                if (active) enabledActiveTrackColor else enabledInactiveTrackColor
            } else {
                if (active) disabledActiveTrackColor else disabledInactiveTrackColor
            },
        )
    }

    /**
     * Represents the color used for ticks on track, depending on [enabled] and [active].
     *
     * @param enabled whether the slider is enabled or not
     * @param active whether the part of the track this tick is part of is the active one or not (the
     * part before the thumb is the active one, the part after it is the inactive one)
     */
    @Composable
    override fun createAlternateState(enabled: Boolean, active: Boolean): State<Color> {
        return rememberMutableState(
            if (enabled) {
                if (active) enabledActiveTickColor else enabledInactiveTickColor
            } else {
                if (active) disabledActiveTickColor else disabledInactiveTickColor
            },
        )
    }

    /**
     * This compares the same ten fields that hashCode combines. A new color field must be added to
     * both, or equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultSliderColors) return false

        if (enabledThumbColor != other.enabledThumbColor) return false
        if (disabledThumbColor != other.disabledThumbColor) return false
        if (enabledActiveTrackColor != other.enabledActiveTrackColor) return false
        if (enabledInactiveTrackColor != other.enabledInactiveTrackColor) return false
        if (disabledActiveTrackColor != other.disabledActiveTrackColor) return false
        if (disabledInactiveTrackColor != other.disabledInactiveTrackColor) return false
        if (enabledActiveTickColor != other.enabledActiveTickColor) return false
        if (enabledInactiveTickColor != other.enabledInactiveTickColor) return false
        if (disabledActiveTickColor != other.disabledActiveTickColor) return false
        return disabledInactiveTickColor == other.disabledInactiveTickColor
    }

    /**
     * This is the usual 31-multiplier fold in declaration order. With two fields a and b it gives
     * 31 * a.hashCode() + b.hashCode().
     */
    override fun hashCode(): Int {
        var result = enabledThumbColor.hashCode()
        result = 31 * result + disabledThumbColor.hashCode()
        result = 31 * result + enabledActiveTrackColor.hashCode()
        result = 31 * result + enabledInactiveTrackColor.hashCode()
        result = 31 * result + disabledActiveTrackColor.hashCode()
        result = 31 * result + disabledInactiveTrackColor.hashCode()
        result = 31 * result + enabledActiveTickColor.hashCode()
        result = 31 * result + enabledInactiveTickColor.hashCode()
        result = 31 * result + disabledActiveTickColor.hashCode()
        result = 31 * result + disabledInactiveTickColor.hashCode()
        return result
    }
}
