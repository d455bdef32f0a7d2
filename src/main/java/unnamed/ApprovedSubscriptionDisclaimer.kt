/*
 * Renders the approved-subscription disclaimer by passing fixed approved-state text, icon and
 * analytics actions to BaseSubscriptionDisclaimer.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ApprovedSubscriptionDisclaimer(
    modifier: y76 = y76.q,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    // Only modifier, enabled and onClick vary per call; onClick becomes onActionOne, the handler
    // paired with APPROVED_ACTION.
    BaseSubscriptionDisclaimer(
        modifier = modifier,
        enabled = enabled,
        body = SubscriptionDisclaimerText.APPROVED_BODY,
        title = SubscriptionDisclaimerText.APPROVED_TITLE,
        actionOne = SubscriptionDisclaimerText.APPROVED_ACTION,
        actionOneAnalyticsUiAction = AnalyticsUiAction.APPROVED_SUBSCRIPTION_ACTION,
        displayAnalyticsUiAction = AnalyticsUiAction.APPROVED_SUBSCRIPTION_DISPLAY,
        icon = SubscriptionDisclaimerIcon.APPROVED,
        onActionOne = onClick
    )
}
