/*
 * Submits a purchase by asking the external data provider to associate it, then waits for the
 * first result and turns a default failure into a typed exception.
 */
package unnamed

import android.accounts.NetworkErrorException
import kotlinx.coroutines.flow.first

class LetrasSubscriptionPurchaseRepositoryImpl(
    private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider
) : PurchaseSubmitter {

    @Throws(BillingServiceException::class, NetworkException::class)
    override suspend fun submitPurchase(
        purchaseToken: String,
        sku: String,
        mediaOrigin: String
    ) {
        // first() suspends until the flow emits and throws NoSuchElementException if the flow
        // completes without emitting.
        val associationResult = subscriptionExternalDataProvider
            .associatePurchase(purchaseToken, sku, mediaOrigin)
            .first()

        // Only DefaultFailure throws. A NetworkErrorException cause becomes NetworkException, and
        // any other cause becomes BillingServiceException. Every other result returns normally.
        when (associationResult) {
            is Result.Failure.DefaultFailure -> {
                when (associationResult.exception) {
                    is NetworkErrorException -> throw NetworkException()
                    else -> throw BillingServiceException()
                }
            }
            else -> Unit
        }
    }

}
