/*
 * Builds rounded Compose buttons in three styles and two sizes from one shared renderer. Each
 * public size wrapper fixes a height (52 dp and full width for Large, 40 dp and wrapped width for
 * Medium) and forwards to a style function. The style function resolves ButtonColors, ripple and
 * border, then calls BaseCosmosButton. BaseCosmosButton applies the colors by enabled state, makes
 * the surface clickable through the caller's interaction source and swaps icon and label for a
 * spinner while loading. The secondary and tertiary styles read pressed state from that same
 * interaction source to pick their text and border colors.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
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
 * Takes both loading (shows the spinner) and isActive (selects alternate ripple and background
 * colors). The two flags are independent, and only isActive reaches the color choice.
 */
@Composable
fun LargePrimaryCosmosButton(
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
    buttonText: String,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
    loading: Boolean = false,
    enabled: Boolean = true,
    icon: Painter? = null,
    iconDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Large primary fixes the height at 52 dp and appends fillMaxWidth to the caller's modifier.
    // Of the wrappers here, it is the only one that forwards isActive.
    PrimaryCosmosButton(
        loading = loading,
        text = buttonText,
        onClick = onClick,
        enabled = enabled,
        icon = icon,
        iconDescription = iconDescription,
        height = 52.dp,
        contentPadding = contentPadding,
        modifier = modifier.fillMaxWidth(),
        interactionSource = interactionSource,
        isActive = isActive
    )
}

/**
 * Medium primary never forwards isActive, so it always gets the inactive ripple and background
 * colors. Its height is 40 dp and its width wraps the content.
 */
@Composable
fun MediumPrimaryCosmosButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    loading: Boolean = false,
    enabled: Boolean = true,
    icon: Painter? = null,
    iconDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    PrimaryCosmosButton(
        loading = loading,
        text = buttonText,
        onClick = onClick,
        enabled = enabled,
        icon = icon,
        iconDescription = iconDescription,
        height = 40.dp,
        contentPadding = contentPadding,
        modifier = modifier.wrapContentWidth(),
        interactionSource = interactionSource
    )
}

/**
 * Large secondary draws an outlined, transparent button at 52 dp and full width. It does not
 * forward isActive, so SecondaryCosmosButton picks its text color from the inactive pair.
 */
@Composable
fun LargeSecondaryCosmosButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: Painter? = null,
    iconDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    SecondaryCosmosButton(
        modifier = modifier.fillMaxWidth(),
        loading = loading,
        buttonText = buttonText,
        onClick = onClick,
        enabled = enabled,
        icon = icon,
        iconDescription = iconDescription,
        height = 52.dp,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    )
}

/**
 * This matches the large secondary except for the 40 dp height and wrapped width. It keeps
 * SecondaryCosmosButton's default border and text color.
 */
@Composable
fun MediumSecondaryCosmosButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    loading: Boolean = false,
    enabled: Boolean = true,
    icon: Painter? = null,
    iconDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    SecondaryCosmosButton(
        modifier = modifier.wrapContentWidth(),
        loading = loading,
        buttonText = buttonText,
        onClick = onClick,
        enabled = enabled,
        icon = icon,
        iconDescription = iconDescription,
        height = 40.dp,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    )
}

/**
 * Large tertiary uses the same 52 dp height, full width and 16 dp vertical default padding as the
 * other large wrappers.
 */
@Composable
fun LargeTertiaryCosmosButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
    loading: Boolean = false,
    enabled: Boolean = true,
    iconDescription: String? = null,
    icon: Painter? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    TertiaryCosmosButton(
        loading = loading,
        text = buttonText,
        onClick = onClick,
        enabled = enabled,
        contentPadding = contentPadding,
        icon = icon,
        iconDescription = iconDescription,
        height = 52.dp,
        modifier = modifier.fillMaxWidth(),
        interactionSource = interactionSource
    )
}

/**
 * Returns a State holding the color of SecondaryCosmosButton's default outline. isEnabled defaults
 * to false, so a caller that omits it gets the disabled color.
 */
@Composable
internal fun getCosmosBorderColorAsState(
    isEnabled: Boolean = false,
    isPressed: Boolean
): State<Color> {
    // Both entries of each pair name the same resource, so the result depends only on isEnabled:
    // border when enabled and borderDisabled otherwise, pressed or not.
    val (enabledColor, disabledColor) = if (isEnabled) {
        colorResource(CosmosColors.border) to colorResource(CosmosColors.border)
    } else {
        colorResource(CosmosColors.borderDisabled) to colorResource(CosmosColors.borderDisabled)
    }

    // Pressed takes the first element of the pair and released takes the second.
    // rememberUpdatedState wraps the plain color so callers can read it through .value.
    return if(isPressed) {
        rememberUpdatedState(enabledColor)
    } else {
        rememberUpdatedState(disabledColor)
    }
}

/**
 * Returns the label color for the secondary and tertiary styles. SecondaryCosmosButton feeds
 * isActive into isEnabled, while TertiaryCosmosButton leaves it at the false default.
 */
@Composable
internal fun getCosmosTextColorAsState(
    isEnabled: Boolean = false,
    isPressed: Boolean
): State<Color> {
    // Example: with isEnabled true the label is primary while pressed and onPrimary while
    // released. With isEnabled false it is primaryDisabled and onPrimaryDisabled.
    val (enabledColor, disabledColor) = if (isEnabled) {
        colorResource(CosmosColors.primary) to colorResource(CosmosColors.onPrimary)
    } else {
        colorResource(CosmosColors.primaryDisabled) to colorResource(CosmosColors.onPrimaryDisabled)
    }

    return if(isPressed) {
        rememberUpdatedState(enabledColor)
    } else {
        rememberUpdatedState(disabledColor)
    }
}

/**
 * Draws the shared frame that all three styles call, so shape, click handling and the loading swap
 * behave the same for each.
 */
@Composable
private fun BaseCosmosButton(
    loading: Boolean,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    indication: Indication?,
    icon: Painter?,
    iconDescription: String?,
    border: BorderStroke?,
    height: Dp,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = CosmosTypography.Body
) {
    // The colors are resolved by enabled alone. When enabled is false, the disabled background and
    // content colors replace whatever the style chose, such as a secondary button's textColor.
    val backgroundColor = colors.backgroundColor(enabled).value
    val contentColor = colors.contentColor(enabled).value

    // clip comes before clickable so the ripple is drawn inside the 12 dp rounded shape. Surface
    // repeats that radius for its background and border. Passing the caller's interactionSource
    // lets the style functions observe presses.
    Surface(
        modifier = modifier
            .height(height)
            .clip(
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClickLabel = null,
                role = null,
                onClick = onClick
            ),

        shape = RoundedCornerShape(12.dp),

        color = backgroundColor,

        contentColor = contentColor,

        border = border
    ) {
        // loading does not change enabled, so a click during loading still reaches onClick unless
        // enabled is false.
        if (loading) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center
            ) {
                // contentPadding is applied to the spinner itself, so the 20 dp indicator sits
                // inside the same padding the label would otherwise get.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(contentPadding)
                        .size(20.dp),
                    color = colorResource(CosmosColors.contentDisabled),
                    strokeWidth = 3.dp
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.Center
            ) {
                // The icon is optional. When present, it is vertically centered and kept 14 dp
                // from the label by its end padding.
                if (icon != null) {
                    Icon(
                        painter = icon,
                        contentDescription = iconDescription,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                end = 14.dp
                            ),
                    )
                }

                Text(
                    text = text,
                    style = textStyle
                )
            }
        }
    }
}



/**
 * Primary style has a filled background, a ripple indication and no border. Its ButtonColors give
 * BaseCosmosButton separate enabled and disabled pairs.
 */
@Composable
private fun PrimaryCosmosButton(
    loading: Boolean,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    icon: Painter?,
    iconDescription: String?,
    height: Dp,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    isActive: Boolean = false
) {
    // isActive only swaps the ripple and background colors. The spinner is driven by loading,
    // which is passed separately.
    val rippleColor = if (isActive) { colorResource(CosmosColors.primary) } else { colorResource(CosmosColors.primaryDisabled) }
    // When disabled, backgroundDisabled replaces this choice whatever isActive is, because
    // BaseCosmosButton looks the color up by enabled.
    val backgroundColor = if (isActive) { colorResource(CosmosColors.backgroundAlternate) } else { colorResource(CosmosColors.background) }
    // This ripple becomes the clickable's indication. The secondary and tertiary styles pass null,
    // so only this style shows a ripple.
    val indication = ripple(color = rippleColor)
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        disabledBackgroundColor = colorResource(CosmosColors.backgroundDisabled),
        contentColor = colorResource(CosmosColors.onBackground),
        disabledContentColor = colorResource(CosmosColors.contentDisabled)
    )

    BaseCosmosButton(
        loading = loading,
        text = text,
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        indication = indication,
        icon = icon,
        iconDescription = iconDescription,
        height = height,
        interactionSource = interactionSource,
        modifier = modifier,
        border = null
    )
}

/**
 * Secondary style uses a transparent background and a 1 dp outline. The defaults for border and
 * textColor come from interactionSource's pressed state, from enabled and from isActive. Passing
 * an explicit value replaces that logic for that parameter. Example: enabled true, isActive false
 * and pressed gives a border-colored outline with primaryDisabled text. On release the text turns
 * onPrimaryDisabled.
 */
@Composable
fun SecondaryCosmosButton(
    modifier: Modifier = Modifier,
    loading: Boolean,
    isActive: Boolean = false,
    buttonText: String,
    onClick: () -> Unit,
    enabled: Boolean,
    icon: Painter?,
    iconDescription: String?,
    height: Dp,
    contentPadding: PaddingValues,
    interactionSource: MutableInteractionSource,
    textStyle: TextStyle = CosmosTypography.Body,
    border: BorderStroke? = BorderStroke(
        1.dp,
        getCosmosBorderColorAsState(
            isEnabled = enabled,
            isPressed = interactionSource.collectIsPressedAsState().value
        ).value
    ),
    textColor: Color = getCosmosTextColorAsState(
        isEnabled = isActive,
        isPressed = interactionSource.collectIsPressedAsState().value
    ).value
) {
    // The background is transparent in both states, so only the outline and the text color set
    // this style apart visually.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = textColor,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = colorResource(CosmosColors.contentDisabled)
    )

    // indication is null, so a press shows only through the border and text colors derived from
    // the pressed state.
    BaseCosmosButton(
        loading = loading,
        text = buttonText,
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        indication = null,
        icon = icon,
        iconDescription = iconDescription,
        height = height,
        interactionSource = interactionSource,
        modifier = modifier,
        border = border,
        textStyle = textStyle
    )
}

/**
 * Tertiary style has no background, no border and no ripple, so the label color is its only
 * response to a press.
 */
@Composable
private fun TertiaryCosmosButton(
    loading: Boolean,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    contentPadding: PaddingValues,
    icon: Painter?,
    iconDescription: String?,
    height: Dp,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource
) {
    // Reading the collected pressed state through a delegate makes this function recompose when a
    // press starts or ends.
    val isPressed by interactionSource.collectIsPressedAsState()
    // isEnabled stays at its false default, so the color toggles between primaryDisabled while
    // pressed and onPrimaryDisabled otherwise, whatever enabled is.
    val fontColor by getCosmosTextColorAsState(
        isPressed = isPressed
    )

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = fontColor,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = colorResource(CosmosColors.contentDisabled)
    )

    // border is null here, which leaves this style without the outline that the secondary style
    // draws.
    BaseCosmosButton(
        loading = loading,
        text = text,
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        indication = null,
        icon = icon,
        iconDescription = iconDescription,
        height = height,
        interactionSource = interactionSource,
        modifier = modifier,
        border = null
    )
}
