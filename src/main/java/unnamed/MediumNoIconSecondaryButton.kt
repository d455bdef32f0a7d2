/*
 * Draws a medium secondary text button with no icon by passing BaseTextCosmosButton a transparent
 * background for both enabled and disabled states, a 1.dp border, a custom ripple and
 * resource-based content colors, plus the caller's text, state and click handler.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState

@Composable
fun MediumNoIconSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    state: ButtonState = ButtonState.ENABLED,
    onClick: () -> Unit
) {
    val indication = ripple(color = colorResource(R.color.secondary_button_ripple))
    // Remembered so the same interaction source survives recomposition, which keeps the ripple
    // tied to ongoing presses.
    val interactionSource = remember { MutableInteractionSource() }
    BaseTextCosmosButton(
        state = state,
        text = text,
        textStyle = Typography.Badge,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = colorResource(R.color.secondary_button_content),
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = colorResource(R.color.secondary_button_disabled_content)
        ),
        modifier = modifier,
        indication = indication,
        interactionSource = interactionSource,
        border = BorderStroke(1.dp, colorResource(R.color.secondary_button_border))
    )
}
