/*
 * Returns a flow that launches a billing purchase and emits one Result: Success with the possibly
 * null purchase, or DefaultFailure wrapping any exception the launch throws.
 */
package unnamed

import android.app.Activity
import com.talmeto.subscription.domain.models.BillingProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPurchaseUseCase(
    private val googlePlayRepository: BillingRepository,
) {
    operator fun invoke(
        activity: Activity,
        sku: String,
        billingProductType: BillingProductType,
    ): Flow<Result<Purchase2?>> = flow {
        val purchase = try {
            googlePlayRepository
                .launchPurchaseFlow(activity, sku, billingProductType)
        } catch (e: Exception) {
            emit(Result.Failure.DefaultFailure(e))
            // Leaving here keeps Success from being emitted after a failure.
            return@flow
        }

        emit(Result.Success(purchase))
    }
}
