package unnamed

import kotlinx.coroutines.flow.first

class LetrasSubscriptionPurchaseRepositoryImpl(
    private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider
) : PurchaseSubmitter {

    @Throws(BillingServiceException::class, NetworkException::class)
    override suspend fun associatePurchaseWithCCID(
        purchaseToken: String,
        sku: String,
        mediaOrigin: String
    ) {
        // first() suspends until the provider emits, then takes only that first result.
        val associationResult = subscriptionExternalDataProvider
            .associatePurchase(purchaseToken, sku, mediaOrigin)
            .first()

        // Only a DefaultFailure throws: connectivity errors become NetworkException, anything else
        // BillingServiceException; other results return normally.
        when (associationResult) {
            is Failure.DefaultFailure -> {
                when (associationResult.exception) {
                    is ConnectivityException -> throw NetworkException()
                    else -> throw BillingServiceException()
                }
            }
        }
    }

}
