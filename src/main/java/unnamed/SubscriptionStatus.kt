package unnamed

/** Where the manage-subscription screen stands. */
enum class SubscriptionStatus {
    Default, Idle, Loading, HasActiveSubscription, NoActiveSubscriptions
}
