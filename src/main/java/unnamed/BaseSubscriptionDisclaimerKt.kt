/*
 * Renders a full-width rounded banner with a gray icon, a title and description column, and a
 * trailing slot that holds either a spinner or a tappable action label. Every text, color and the
 * icon come from resource IDs passed in by the caller. The loading flag picks the trailing
 * composable, and onClick is wired only into the label, so it cannot fire while loading.
 */
package unnamed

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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

/**
 * The caller's modifier is applied before fillMaxWidth and background, so any padding it carries
 * sits outside the colored rounded area.
 */
@Composable
fun BaseSubscriptionDisclaimer(
    modifier: Modifier = Modifier,
    loading: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    titleRes: Int,
    descriptionRes: Int,
    actionTextRes: Int,
    actionTextColorRes: Int,
    backgroundColorRes: Int,
    iconRes: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(backgroundColorRes), RoundedCornerShape(12.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements. The 28dp
        // vertical padding sets the banner's minimum height.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 28.dp, bottom = 28.dp),
            tint = Color.Gray
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Fixed-width children of the Row are measured first. This column then gets only the space
        // left over, so long text wraps instead of pushing the action off screen. With fill false
        // it can also stay narrower than that space.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .weight(1f, fill = false)
        ) {
            Text(
                text = stringResource(titleRes),
                color = colorResource(R.color.disclaimer_text),
                textAlign = TextAlign.Start,
                style = AppTypography.highlight
            )
            Text(
                text = stringResource(descriptionRes),
                color = colorResource(R.color.disclaimer_text),
                style = AppTypography.body
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The spinner replaces the label outright, so no click target exists while loading.
        if (loading) {
            ShowLoading()
        } else {
            ShowText(
                interactionSource = interactionSource,
                onClick = onClick,
                textRes = actionTextRes,
                textColorRes = actionTextColorRes
            )
        }
    }
}

@Composable
fun ShowLoading() {
    // progressSemantics exposes the indicator to accessibility as indeterminate progress. Its 20dp
    // end padding matches ShowText's, so both trailing states line up on the right edge.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(end = 20.dp)
            .progressSemantics()
            .size(20.dp),
        color = colorResource(R.color.progress_indicator)
    )
}

@Composable
fun ShowText(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    textRes: Int,
    textColorRes: Int
) {
    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .padding(top = 32.dp, end = 20.dp, bottom = 32.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick()
            },
        color = colorResource(textColorRes),
        style = AppTypography.highlight
    )
}
