/*
 * Turns focus, enabled and error flags into a Compose BorderStroke state. The thickness animates
 * between two widths as focus changes, and the color comes from BorderColors.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun animateBorderStroke(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: BorderColors,
    focusedWidth: Float,
    unfocusedWidth: Float
): State<BorderStroke> {
    // Public entry point that passes every argument unchanged to the internal implementation.
    return animateBorderStrokeAsState(enabled, isError, interactionSource, colors, focusedWidth, unfocusedWidth)
}

/**
 * Represents a [BorderStroke] which animates the border thickness based on the [interactionSource]
 */
@Composable
internal fun animateBorderStrokeAsState(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: BorderColors,
    focusedWidth: Float,
    unfocusedWidth: Float
): State<BorderStroke> {
    // Collected as State so the thickness is recomputed on recomposition whenever focus is gained
    // or lost.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val targetColor = colors.borderColor(enabled, isError, interactionSource)
    // Widths are plain floats converted to dp below. For example, 2f when focused and 1f otherwise
    // makes gaining focus animate from 1.dp to 2.dp.
    val targetThickness = if (isFocused.value) focusedWidth else unfocusedWidth
    val animationSpec = tween<Dp>(durationMillis = 150)
    // A disabled field skips the 150 ms tween and always uses the unfocused width, whatever the
    // focus state.
    val animatedThickness = if (enabled) {
        animateDpAsState(targetValue = targetThickness.dp, animationSpec = animationSpec)
    } else {
        rememberUpdatedState(unfocusedWidth.dp)
    }

    // The color is read from its state without animation, so only the thickness changes gradually.
    return rememberUpdatedState(BorderStroke(animatedThickness.value, SolidColor(targetColor.value)))
}
