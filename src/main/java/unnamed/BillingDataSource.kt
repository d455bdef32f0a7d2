/*
 * Declares the suspend billing operations a source must offer: querying purchases, running a
 * purchase flow from an Activity and loading product details, each wrapped in kotlin.Result.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.talmeto.subscription.domain.models.BillingProductType

/**
 * Interface that describes source of billing data
 */
interface BillingDataSource {

	suspend fun queryPurchases(subscriptionType : BillingProductType) : kotlin.Result<List<Purchase>>

	suspend fun launchPurchaseFlow(activity: Activity, sku: String, productType: BillingProductType) : kotlin.Result<Purchase>

	/**
	 * A successful result may still hold null product details.
	 */
	suspend fun queryProductDetails(sku : String, productType: BillingProductType) : kotlin.Result<ProductDetails?>

}
