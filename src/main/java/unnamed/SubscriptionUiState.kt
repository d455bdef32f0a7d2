package unnamed

/** The offer screen's state: the products' details, how loading them went, and whether Academy is offered. */
data class SubscriptionUiState(
    val premiumSubscriptionDetails: SubscriptionDetails? = null,
    val letrasPremiumDataResultState: LetrasPremiumDataResultState = LetrasPremiumDataResultState.Idle,
    val isAcademyVisible: Boolean = false,
) {
    fun status(): UiStatus = when (letrasPremiumDataResultState) {
        LetrasPremiumDataResultState.Idle -> UiStatus.Idle
        LetrasPremiumDataResultState.Loading -> UiStatus.Loading
        LetrasPremiumDataResultState.Success -> UiStatus.Loaded
        LetrasPremiumDataResultState.Error -> UiStatus.Error
    }

    fun subscriptionDetails(): SubscriptionDetails? = premiumSubscriptionDetails

    fun academyVisible(): Boolean = isAcademyVisible
}
