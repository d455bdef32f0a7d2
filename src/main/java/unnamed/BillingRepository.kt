/*
 * Declares suspending billing operations: reading purchases, looking up product details for a sku
 * and product type, and starting a purchase flow from an activity.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.talmeto.subscription.domain.models.BillingProductType

interface BillingRepository {
    suspend fun getPurchases(): List<Purchase2>?
    suspend fun queryProductDetails(
        sku: String,
        billingProductType: BillingProductType
    ): Result<ProductDetails?>
    suspend fun launchPurchaseFlow(
        activity: Activity,
        sku: String,
        billingProductType: BillingProductType
    ): Purchase2?
}
