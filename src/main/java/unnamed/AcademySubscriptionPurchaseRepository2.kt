package unnamed

import kotlinx.coroutines.flow.first

class AcademySubscriptionPurchaseRepository2 constructor(
    private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider
) : AcademySubscriptionPurchaseRepository {

    override suspend fun associatePurchaseWithCCID(
        purchaseToken: String,
        sku: String,
        mediaOrigin: String
    ) {
        // Only the first emission is awaited; any result other than DefaultFailure returns
        // normally.
        when (
            val result = subscriptionExternalDataProvider
                .associatePurchase(purchaseToken, sku, mediaOrigin)
                .first()
        ) {
            is Result.Failure.DefaultFailure -> if (result.exception is NetworkErrorException) {
                throw NetworkException()
            } else {
                throw BillingServiceException()
            }
            else -> Unit
        }
    }

}
