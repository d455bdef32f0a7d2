package unnamed

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.talmeto.subscription.domain.models.BillingProductType

/**
 * Interface that describes source of billing data
 */
interface BillingDataSource {

	suspend fun queryPurchases(billingProductType : BillingProductType) : ResultKt<List<Purchase>>

	/**
	 * Takes an Activity because the billing purchase flow is launched from a foreground screen.
	 */
	suspend fun launchPurchaseFlow(activity: Activity, sku: String, billingProductType: BillingProductType) : ResultKt<Purchase>

	suspend fun queryProductDetails(sku : String, billingProductType: BillingProductType) : ResultKt<BillingProductInfo>

}
