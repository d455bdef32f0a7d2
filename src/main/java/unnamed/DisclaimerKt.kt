/*
 * Draws a full-width rounded card: a gray icon, a title and body text stacked in a column, and at
 * the right end either a small progress spinner or a tappable text button, chosen by isLoading.
 * Colors, strings and the icon are passed as resource ids and resolved during composition. The
 * spinner and the button text both use 8dp start and 20dp end padding, so switching between them
 * keeps the same gap at the card's right edge.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun Disclaimer(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    interactionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    },
    @StringRes
    titleRes: Int,
    @StringRes
    textRes: Int,
    @StringRes
    buttonTextRes: Int,
    @ColorRes
    buttonColorRes: Int,
    buttonClickIndication: Indication,
    @ColorRes
    backgroundColor: Int,
    @DrawableRes
    icon: Int,
    onButtonClick: () -> Unit
) {
    // The background is drawn in a 12dp rounded shape, and centering vertically lines up the icon,
    // the text column and the trailing control.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(backgroundColor),
                shape = RoundedCornerShape(12.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null description leaves the icon out of accessibility output; the 28dp top and bottom
        // padding help set the card's minimum height.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 28.dp,
                    bottom = 28.dp
                ),
            tint = Color.Gray
        )

        Spacer(Modifier.width(8.dp))

        // weight with fill = false lets the column take at most the width left over after the icon
        // and button, so long text wraps instead of pushing the trailing control off the card.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .weight(1f, fill = false)
        ) {

            Text(
                text = stringResource(titleRes),
                color = colorResource(DesignColors.disclaimerText),
                textAlign = TextAlign.Start,
                style = Typography.body
            )

            Text(
                text = stringResource(textRes),
                color = colorResource(DesignColors.disclaimerText),
                style = Typography.label
            )
        }

        // Only one of the two is composed at a time, so the click handler cannot fire while
        // loading.
        if (isLoading) {
            ShowButtonLoading()
        } else {
            ShowButtonText(
                interactionSource = interactionSource,
                indication = buttonClickIndication,
                onClick = onButtonClick,
                textRes = buttonTextRes,
                colorRes = buttonColorRes
            )
        }
    }
}

@Composable
private fun ShowButtonLoading() {
    // progressSemantics marks it as indeterminate progress for accessibility services, and size
    // fixes the spinner at 20dp.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(start = 8.dp, end = 20.dp)
            .progressSemantics()
            .size(20.dp),
        color = colorResource(DesignColors.loadingIndicator)
    )
}

@Composable
private fun ShowButtonText(
    interactionSource: MutableInteractionSource,
    @StringRes
    textRes: Int,
    @ColorRes
    colorRes: Int,
    indication: Indication,
    onClick: () -> Unit
) {
    // clickable comes after padding in the chain, so only the text area inside the 32dp and 20dp
    // insets responds to taps, not the padding around it.
    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .padding(
                start = 8.dp,
                top = 32.dp,
                end = 20.dp,
                bottom = 32.dp
            )
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick
            ),
        color = colorResource(colorRes),
        style = Typography.body
    )
}
