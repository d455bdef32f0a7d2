/*
 * Immutable screen state holding an optional subscription and its status, defaulting to null and
 * Default.
 */
package unnamed

data class ManageSubscriptionState(
    val subscription: AcademySubscriptions? = null,
    val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.Default
)
