/*
 * Composable that fills the shared subscription disclaimer with the pending-state texts, labels
 * and privacy policy link, and passes the caller's click handler as the accept action; the
 * notification-allow prompt stays hidden unless it is requested.
 */
package unnamed

@Composable
fun PendingSubscriptionDisclaimer(
    modifier: Modifier = Modifier,
    shouldDisplayNotificationAllow: Boolean = false,
    onClick: () -> Unit,
) {
    BaseSubscriptionDisclaimer(
        modifier = modifier,
        shouldDisplayNotificationAllow = shouldDisplayNotificationAllow,
        radioButtonText = DisclaimerTexts.pendingRadioButton,
        termsPart1 = DisclaimerTexts.pendingTermsPart1,
        termsPart2 = DisclaimerTexts.pendingTermsPart2,
        buttonLabel = DisclaimerLabels.pendingButton,
        loginLabel = DisclaimerLabels.pendingLogin,
        privacyPolicyUrl = DisclaimerLinks.privacyPolicy,
        onAcceptClick = onClick,
    )
}
