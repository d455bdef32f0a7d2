/*
 * Adapts a billing data source to the repository interface, turning Play Billing Purchase objects
 * into Purchase2 records and data-source results into the repository's own Result type. Listing
 * purchases merges subscriptions and in-app products, launching a purchase returns one mapped
 * record, and product lookups pass through with their failures sorted into kinds. Every mapping
 * takes the first product ID, uses the purchase token as the order ID and turns the purchase time
 * into a Date.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.talmeto.subscription.domain.models.BillingProductType
import com.talmeto.subscription.domain.models.PurchaseState
import java.util.Date

class GooglePlayRepositoryImpl(
    private val googlePlayApi: BillingDataSource
) : BillingRepository {

    /**
     * A failed query for either type counts as no purchases of that type, so the list still holds
     * the other type's results; subscriptions come first, then in-app items.
     */
    override suspend fun getPurchases(): List<Purchase2> {
        val internalSubsPurchases =
            googlePlayApi.queryPurchases(subscriptionType = BillingProductType.SUBS).getOrNull() ?: listOf()
        val internalInAppPurchases =
            googlePlayApi.queryPurchases(subscriptionType = BillingProductType.INAPP).getOrNull() ?: listOf()

        val totalPurchases = mutableListOf<Purchase2>()
        internalSubsPurchases.forEach {
            val purchaseState = it.toPurchaseState()
            // A purchase with no product IDs gets an empty ID.
            val purchaseId = it.products.firstOrNull() ?: ""
            val orderId = it.purchaseToken
            val date = Date(it.purchaseTime)

            totalPurchases += Purchase2(
                state = purchaseState,
                id = purchaseId,
                orderId = orderId,
                date = date,
                type = BillingProductType.SUBS
            )
        }

        internalInAppPurchases.forEach {
            val purchaseState = it.toPurchaseState()
            val purchaseId = it.products.firstOrNull() ?: ""
            val orderId = it.purchaseToken
            val date = Date(it.purchaseTime)

            totalPurchases += Purchase2(
                state = purchaseState,
                id = purchaseId,
                orderId = orderId,
                date = date,
                type = BillingProductType.INAPP
            )
        }

        return totalPurchases.toList()
    }

    override suspend fun queryProductDetails(
        sku: String,
        billingProductType: BillingProductType
    ): Result<ProductDetails?> {
        val response = googlePlayApi.queryProductDetails(
            sku = sku,
            productType = billingProductType
        )

        // A BillingException keeps its cause in DefaultFailure; any other exception becomes
        // ExceptionFailure without it.
        return when (val exception = response.exceptionOrNull()) {
            null -> Result.Success(response.getOrThrow())
            is BillingException -> Result.Failure.DefaultFailure(exception)
            else -> Result.Failure.ExceptionFailure()
        }
    }

    override suspend fun launchPurchaseFlow(
        activity: Activity,
        sku: String,
        billingProductType: BillingProductType
    ): Purchase2? {
        val response = googlePlayApi.launchPurchaseFlow(
            activity = activity,
            sku = sku,
            productType = billingProductType
        )

        // A failed launch or a null purchase both return null, so the caller gets no reason for
        // the failure.
        val purchase = response.getOrNull() ?: return null

        val purchaseState = purchase.toPurchaseState()
        val purchaseId = purchase.products.firstOrNull() ?: ""
        val orderId = purchase.purchaseToken
        val date = Date(purchase.purchaseTime)

        return Purchase2(
            state = purchaseState,
            id = purchaseId,
            orderId = orderId,
            date = date,
            type = billingProductType
        )
    }

    /**
     * Maps the Play Billing codes 1 (PURCHASED) and 2 (PENDING); 0 and any other value become
     * UNSPECIFIED_STATE.
     */
    fun Purchase.toPurchaseState(): PurchaseState = when (purchaseState) {
        1 -> PurchaseState.PURCHASED
        2 -> PurchaseState.PENDING
        else -> PurchaseState.UNSPECIFIED_STATE
    }
}
