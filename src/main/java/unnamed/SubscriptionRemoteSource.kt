/*
 * Declares seven suspend calls, each returning its result wrapped in ApiResponse around a
 * generated query or mutation data type. Four take a token string, two of them along with a sku
 * and a media origin; the other three take no arguments.
 */
package unnamed

interface SubscriptionRemoteSource {

    suspend fun getStatus(): ApiResponse<UserAcademySubscriptionDataQuery.SubscriptionData>

    /**
     * Takes the same parameters as fetchSubscription but yields a different mutation's data.
     */
    suspend fun fetchPurchaseDetails(
        token: String,
        sku: String,
        mediaOrigin: String,
    ): ApiResponse<AssociateAcademyGooglePlaySubscriptionMutation.Data>

    suspend fun acknowledgePurchase(
        purchaseToken: String,
    ): ApiResponse<ExistingValidAcademySubscriptionsQuery.Data>


    suspend fun fetchSubscription(
        token: String,
        sku: String,
        mediaOrigin: String,
    ): ApiResponse<AssociateGooglePlayPremiumSubscriptionMutation.Data>

    suspend fun getPlans(): ApiResponse<GetUserCanAccessPremiumQuery.Data>

    suspend fun getOffers(): ApiResponse<GetUserCanAccessAcademyQuery.Data>

    suspend fun consumePurchase(purchaseToken: String): ApiResponse<ExistingValidPremiumSubscriptionsQuery.Data>
}
