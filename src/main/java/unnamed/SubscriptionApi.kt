package unnamed

/** The Academy server's record of Google Play subscriptions: which accounts hold a purchase. */
class SubscriptionApi {
    /** The subscriptions that the server links to the purchase token; empty when no account holds it. */
    suspend fun getSubscriptionsByPurchaseToken(purchaseToken: String): List<ExistingValidAcademySubscriptionsQuery.ValidGoogleSubscription> =
        when (val result = ApiServerClient.get(ExistingValidAcademySubscriptionsQuery(listOf(purchaseToken)))) {
            is ApiResult2.Success -> result.data.validGoogleSubscriptions
            is ApiResult2.Error.Graphql.Partial -> result.data.validGoogleSubscriptions
            is ApiResult2.Error.Graphql.Empty -> throw ServerException()
            is ApiResult2.Error.Network.Offline -> throw NetworkException()
            is ApiResult2.Error.Network.ServerFailure -> throw ServerException()
        }
}
