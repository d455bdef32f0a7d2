package unnamed

import android.app.Activity
import com.talmeto.subscription.domain.models.BillingProductType
import com.talmeto.subscription.domain.models.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs the store's purchase flow for one product: Loading, then the purchase, a success without
 * data while the store holds it pending, or Canceled when the flow ends without a purchase. A
 * purchase refreshes the premium status from the store.
 */
class RequestGooglePlayPurchaseUseCase(
    private val billingRepository: BillingRepository,
) {
    operator fun invoke(
        activity: Activity,
        sku: String,
        billingProductType: BillingProductType,
    ): Flow<PurchaseRequestResult<PurchaseInfo>> = flow {
        emit(PurchaseRequestResult.Loading())
        // The subscription that a new one replaces (an upgrade), if the user holds one.
        val oldSku = billingRepository.getPurchases().orEmpty()
            .firstOrNull { it.type == BillingProductType.SUBS && it.state == PurchaseState.PURCHASED && it.id != sku }
            ?.id.orEmpty()
        val purchase = billingRepository.launchPurchaseFlow(activity, sku, billingProductType)
        when {
            purchase == null -> emit(PurchaseRequestResult.Error.Canceled())
            purchase.state != PurchaseState.PURCHASED -> emit(PurchaseRequestResult.Success(null))
            else -> {
                PremiumManager.getInstance(activity).restorePurchases()
                emit(PurchaseRequestResult.Success(PurchaseInfo(purchase.id, oldSku, purchase.orderId)))
            }
        }
    }
}
