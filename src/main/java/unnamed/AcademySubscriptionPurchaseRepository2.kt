/*
 * Associates a store purchase with the subscription backend by taking the first result the
 * provider's flow emits and turning a default failure into a typed exception. Submit and purchase
 * both forward to the same association call.
 */
package unnamed

import android.accounts.NetworkErrorException
import kotlinx.coroutines.flow.first

class AcademySubscriptionPurchaseRepository2 constructor(
    private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider
) : AcademySubscriptionPurchaseRepository {

    override suspend fun associatePurchase(
        purchaseToken: String,
        sku: String,
        mediaOrigin: String
    ) {
        // Only the first emission is awaited, and any result kind other than a default failure
        // returns normally.
        when (
            val result = subscriptionExternalDataProvider
                .associatePurchase(purchaseToken, sku, mediaOrigin)
                .first()
        ) {
            is Result.Failure.DefaultFailure -> if (result.exception is NetworkErrorException) {
                // A network error cause maps to NetworkException, and any other cause becomes
                // BillingServiceException.
                throw NetworkException()
            } else {
                throw BillingServiceException()
            }
            else -> Unit
        }
    }

    override suspend fun submitPurchase(purchaseToken: String, sku: String, mediaOrigin: String) =
        associatePurchase(purchaseToken, sku, mediaOrigin)

    override suspend fun purchase(purchaseToken: String, sku: String, mediaOrigin: String) =
        associatePurchase(purchaseToken, sku, mediaOrigin)
}
