package unnamed

/** What the manage-subscription screen asks of its view model. */
sealed interface ManageSubscriptionEvent {
    object RequestManage : ManageSubscriptionEvent
}
