/*
 * Supplies default slider colours from the Material colour scheme and returns them as a
 * DefaultSliderColors built from ten colour parameters. Several defaults are derived from earlier
 * parameters, so overriding activeTrackColor also changes the default inactive track colour and
 * inactive tick colour.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

public object SliderDefaults {
    /**
     * The disabled thumb is made opaque by compositing translucent onSurface over surface. Because
     * copy sets alpha rather than multiplying it, disabledInactiveTrackColor ends up at alpha
     * 0.12, not 0.32 times 0.12.
     */
    @Composable
    public fun colors(
        thumbColor: Color = MaterialTheme.colorScheme.primary,
        disabledThumbColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colorScheme.surface),
        activeTrackColor: Color = MaterialTheme.colorScheme.primary,
        inactiveTrackColor: Color = activeTrackColor.copy(alpha = 0.24f),
        disabledActiveTrackColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.32f),
        disabledInactiveTrackColor: Color = disabledActiveTrackColor.copy(alpha = 0.12f),
        activeTickColor: Color = contentColorFor(activeTrackColor).copy(alpha = 0.54f),
        inactiveTickColor: Color = activeTrackColor.copy(alpha = 0.54f),
        disabledActiveTickColor: Color = activeTickColor.copy(alpha = 0.12f),
        disabledInactiveTickColor: Color = disabledInactiveTrackColor.copy(alpha = 0.12f),
    ): SliderColors =
        DefaultSliderColors(
            thumbColor,
            disabledThumbColor,
            activeTrackColor,
            inactiveTrackColor,
            disabledActiveTrackColor,
            disabledInactiveTrackColor,
            activeTickColor,
            inactiveTickColor,
            disabledActiveTickColor,
            disabledInactiveTickColor,
        )
}
