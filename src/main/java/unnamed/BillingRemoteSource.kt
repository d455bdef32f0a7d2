/*
 * Implements SubscriptionRemoteSource by mapping each method onto one mutation from
 * SubscriptionMutations or one query from SubscriptionQueries. Mutations run through
 * executeMutation and queries through executeQuery, and each ApiResult2 comes back unchanged. The
 * only state is the app version name, which both association mutations send.
 */
package unnamed

class BillingRemoteSource(
    private val appVersionName: String,
) : SubscriptionRemoteSource {
    override suspend fun fetchSubscription(
        token: String,
        sku: String,
        mediaOrigin: String
    ): ApiResult2<AssociateSubscriptionMutation.Data> {
        // The first argument is the token and SKU joined with no separator. For example, token
        // "abc" and sku "gold" give "abcgold". The version name is wrapped by toInput.
        return executeMutation(SubscriptionMutations.associateSubscription(token + sku, sku, token, toInput(appVersionName), mediaOrigin))
    }

    override suspend fun getStatus(): ApiResult2<UserAcademySubscriptionDataQuery.SubscriptionData> {
        return executeQuery(SubscriptionQueries.userAcademySubscriptionData())
    }

    override suspend fun getPlans(): ApiResult2<GetUserCanAccessPremiumQuery.Data> {
        return executeQuery(SubscriptionQueries.userCanAccessPremium())
    }

    override suspend fun fetchPurchaseDetails(
        token: String,
        sku: String,
        mediaOrigin: String
    ): ApiResult2<AssociateAcademyGooglePlaySubscriptionMutation.Data> {
        // Builds its arguments the same way as fetchSubscription, but uses the academy association
        // mutation.
        return executeMutation(SubscriptionMutations.associateAcademySubscription(token + sku, sku, token, toInput(appVersionName), mediaOrigin))
    }

    override suspend fun consumePurchase(purchaseToken: String): ApiResult2<ExistingValidPremiumSubscriptionsQuery.Data> {
        // Runs the existing-valid-premium-subscriptions query with the single token wrapped in a
        // one-element list.
        return executeQuery(SubscriptionQueries.existingValidPremiumSubscriptions(listOf(purchaseToken)))
    }

    override suspend fun getOffers(): ApiResult2<GetUserCanAccessAcademyQuery.Data> {
        return executeQuery(SubscriptionQueries.userCanAccessAcademy())
    }

    override suspend fun acknowledgePurchase(purchaseToken: String): ApiResult2<ExistingValidAcademySubscriptionsQuery.Data> {
        // Runs the existing-valid-academy-subscriptions query with the single token wrapped in a
        // one-element list.
        return executeQuery(SubscriptionQueries.existingValidAcademySubscriptions(listOf(purchaseToken)))
    }
}
