/*
 * Draws a rounded, clickable surface whose background and content colors are picked from
 * ButtonColors by ButtonState, showing the text when enabled or disabled and an 18dp spinner in
 * place of the text while loading. The two selector functions fix the enabled flag for ENABLED and
 * DISABLED, and only in LOADING do they use the enabled parameter. Clicks are accepted only in
 * ENABLED state, whatever enabled says.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fennenex.player.letras.R
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState

@Composable
@Suppress("LongParameterList")
fun BaseTextCosmosButton(
    state: ButtonState,
    text: String,
    textStyle: TextStyle,
    onClick: () -> Unit,
    colors: ButtonColors,
    enabled: Boolean = false,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    indication: Indication?,
    interactionSource: MutableInteractionSource,
    border: BorderStroke? = null
) {
    // The enabled argument only affects LOADING colors; with its default of false a loading button
    // takes the disabled colors unless the caller passes true.
    val backgroundColor = selectBackgroundColor(state = state, enabled = enabled, colors = colors)
    val contentColor = selectContentColor(state = state, enabled = enabled, colors = colors)
    val shape = RoundedCornerShape(12.dp)

    // Clipping to the same 12dp corners before clickable keeps the press indication inside the
    // rounded shape, and clickable is turned off for both DISABLED and LOADING.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = state == ButtonState.ENABLED,
                onClick = onClick
            ),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border
    ) {
        Row(
            modifier = Modifier.padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when covers all three states, so each state shows exactly one child: text or
            // spinner.
            when (state) {
                ButtonState.ENABLED, ButtonState.DISABLED -> Text(
                    text = text,
                    style = textStyle
                )
                // Loading spinner replaces the text
                ButtonState.LOADING -> CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = colorResource(id = R.color.emerald),
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

@Composable
fun selectBackgroundColor(
    state: ButtonState,
    enabled: Boolean,
    colors: ButtonColors
) = when (state) {
    ButtonState.ENABLED -> colors.backgroundColor(enabled = true).value
    ButtonState.DISABLED -> colors.backgroundColor(enabled = false).value
    // For example LOADING with enabled = true gives colors.backgroundColor(true), the same color
    // as ENABLED, so the button keeps its look while the spinner runs.
    ButtonState.LOADING -> colors.backgroundColor(enabled = enabled).value
}

@Composable
fun selectContentColor(
    state: ButtonState,
    enabled: Boolean,
    colors: ButtonColors
) = when (state) {
    ButtonState.ENABLED -> colors.contentColor(enabled = true).value
    ButtonState.DISABLED -> colors.contentColor(enabled = false).value
    // Mirrors selectBackgroundColor, so the background and content colors always come from the
    // same enabled flag for a given state.
    ButtonState.LOADING -> colors.contentColor(enabled = enabled).value
}
