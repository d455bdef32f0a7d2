/*
 * Warning-colored disclaimer about a pending subscription, built on Disclaimer with fixed strings,
 * colors and icon; only visibility, the modifier and the button action come from the caller.
 */
package unnamed

import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource

@Composable
fun PendingSubscriptionDisclaimer(
    modifier: Modifier = Modifier,
    shouldShowDisclaimer: Boolean = false,
    onButtonClick: () -> Unit
) {
    // The caller's modifier gets an empty pointerInput block keyed on Unit, and the disclaimer
    // stays hidden by default because shouldShowDisclaimer defaults to false.
    Disclaimer(
        modifier = modifier.pointerInput(Unit) {},
        visibleAutomatically = shouldShowDisclaimer,
        title = R.string.account_subscription_pending_title,
        text = R.string.account_subscription_pending_message,
        textButton = R.string.account_subscription_pending_button,
        backgroundColor = R.color.warning_light,
        indication = rememberRipple(bounded = false, color = colorResource(R.color.warning_darkest)),
        textColor = R.color.warning_dark,
        icon = R.drawable.ic_warning,
        onButtonClick = onButtonClick
    )
}
