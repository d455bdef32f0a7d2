/*
 * Draws a medium tertiary text button without an icon by passing a transparent background,
 * tertiary text colours and a tinted ripple to BaseTextCosmosButton.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState

@Composable
fun MediumNoIconTertiaryButton(
    text: String,
    state: ButtonState = ButtonState.ENABLED,
    onClick: () -> Unit
) {
    val indication = ripple(color = colorResource(CosmosColorRes.tertiaryButtonRipple))
    // Remembered so one interaction source lasts across recompositions and pressed state isn't
    // lost between them.
    val interactionSource = remember { MutableInteractionSource() }
    // The four colours follow the ButtonDefaults.buttonColors order of background, content,
    // disabled background and disabled content, so only the text colour changes when the button is
    // disabled.
    BaseTextCosmosButton(
        state = state,
        text = text,
        textStyle = CosmosTypography.tooltip,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            Color.Transparent,
            colorResource(CosmosColorRes.tertiaryButtonText),
            Color.Transparent,
            colorResource(CosmosColorRes.tertiaryButtonDisabledText)
        ),
        modifier = Modifier,
        indication = indication,
        interactionSource = interactionSource
    )
}
