/*
 * Draws a Material Surface that acts as a full-width, fixed-height button with a rounded, bordered
 * shape whose text and border colours switch while it is pressed. Both colour defaults read the
 * same interaction source that the clickable modifier feeds, so a caller who passes their own
 * source keeps the pressed styling in sync. Clicks are ignored while the button is disabled or
 * loading, and the content becomes a spinner while loading.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Full-width bordered button showing its text (optionally preceded by an icon),
 * or a progress indicator while loading.
 */
@Composable
fun LetrasButton(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    loadingColor: Color = colorResource(R.color.button_indicator),
    enabled: Boolean = true,
    buttonText: String,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textColor: Color = colorResource(R.color.button_text),
    textColorPressed: Color = colorResource(R.color.button_text),
    // Text colour follows the pressed state
    currentTextColor: Color = if (interactionSource.collectIsPressedAsState().value) {
        // collectIsPressedAsState recomposes the caller on press and release, so this default is
        // re-evaluated and picks the pressed colour only while the pointer is down.
        rememberUpdatedState(textColorPressed).value
    } else {
        rememberUpdatedState(textColor).value
    },
    textStyle: TextStyle = AppTypography.button,
    icon: Painter? = null,
    iconContentDescription: String? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = currentTextColor,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = colorResource(R.color.button_indicator),
    ),
    borderColor: Color = colorResource(R.color.button_border),
    borderColorPressed: Color = colorResource(R.color.button_border_pressed),
    // Border colour follows the pressed state
    currentBorderColor: Color = if (interactionSource.collectIsPressedAsState().value) {
        // This uses the same pressed switch as the text colour and reads the same interaction
        // source, so text and border change together. The chosen colour feeds the default border
        // stroke below.
        rememberUpdatedState(borderColorPressed).value
    } else {
        rememberUpdatedState(borderColor).value
    },
    border: BorderStroke = BorderStroke(1.dp, currentBorderColor),
    cornerRadius: Dp = 12.dp,
    rippleColor: Color = colorResource(R.color.button_border_pressed),
    indication: Indication = ripple(color = rippleColor),
    buttonHeight: Dp = 52.dp,
    onClick: () -> Unit,
) {
    // The clip and the Surface shape share the corner radius, so the ripple stays inside the
    // rounded border. Colours are looked up by enabled alone, so loading by itself does not switch
    // to the disabled colours.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(buttonHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled && !isLoading,
                onClick = onClick,
            ),
        shape = RoundedCornerShape(cornerRadius),
        color = colors.backgroundColor(enabled).value,
        contentColor = colors.contentColor(enabled).value,
        border = border,
    ) {
        // While loading, the label and icon are hidden, and the clickable enabled flag already
        // blocks clicks.
        if (isLoading) {
            Row(
                horizontalArrangement = Arrangement.Center,
            ) {
                // The content padding wraps a 20 dp spinner, so with the default 16 dp padding it
                // takes 16 + 20 + 16 = 52 dp, matching the default button height.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(contentPadding)
                        .size(20.dp),
                    color = loadingColor,
                    strokeWidth = 3.dp,
                )
            }
        } else {
            Row(
                modifier = Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
            ) {
                // When an icon is present, it is centred vertically and kept 14 dp from the text
                // by end padding.
                if (icon != null) {
                    Icon(
                        painter = icon,
                        contentDescription = iconContentDescription,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 14.dp),
                    )
                }
                // The text colour comes from the Surface content colour, which by default is the
                // pressed-aware text colour when enabled.
                Text(
                    text = buttonText,
                    style = textStyle,
                )
            }
        }
    }
}
