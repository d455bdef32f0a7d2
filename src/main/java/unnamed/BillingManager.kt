/*
 * Wraps one BillingClient whose connection result and purchase updates are forwarded to a single
 * UpdateListener. Construction starts the connection. querySkuDetails fills the knownProducts
 * cache, and launchPurchaseFlow only works for products already in it, so a query must finish
 * before a purchase. Store results come back through onPurchasesResult, which passes the purchases
 * on and then tells every EventListener about each bought product, with its cached type. Every
 * read and write of knownProducts is synchronized on the map.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The Academy's Google Play billing: connects on creation, looks up the plans' product details,
 * starts a purchase of one of them and reports what the store answers.
 */
class BillingManager(context: Context, private val listener: UpdateListener) {

    /**
     * A failed connection setup is reported through onPurchaseFailed. onPurchaseError covers
     * unknown products, failed launches and other store errors.
     */
    interface UpdateListener {
        fun onBillingConnected()
        fun onPurchaseFailed()
        fun onPurchaseCancelled()
        fun onPurchaseError()
        fun onPurchasesUpdated(purchases: List<Purchase>)
    }

    interface EventListener {
        fun onBillingEvent(billingType: String, skuId: String)
        fun onBillingEventIgnored(billingType: String, skuId: String)
    }

    /**
     * There is no duplicate check and no removal, so a listener added twice is told twice.
     */
    private val eventListeners = ArrayList<EventListener>()
    /**
     * Product details by product id; a later query for the same id replaces the entry.
     */
    private val knownProducts = HashMap<String, ProductDetails>()

    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener { result, purchases -> onPurchasesResult(result, purchases) }
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onBillingConnected()
                } else {
                    listener.onPurchaseFailed()
                }
            }

            // A lost connection is ignored; nothing here reconnects.
            override fun onBillingServiceDisconnected() {}
        })
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    /**
     * Looks up one-time products and subscriptions together; the callback gets them by product id.
     * Null ids are skipped.
     */
    fun querySkuDetails(
        inAppSkus: List<String?>,
        subscriptionSkus: List<String?>,
        callback: (Boolean, Map<String, ProductDetails>?) -> Unit
    ) {
        // Example: inAppSkus ["a", null] and subscriptionSkus ["b"] give two products, a as inapp
        // and b as subs.
        val products = inAppSkus.filterNotNull().map { product(it, PRODUCT_TYPE_INAPP) } +
            subscriptionSkus.filterNotNull().map { product(it, PRODUCT_TYPE_SUBS) }
        // With nothing to ask, the callback gets success and an empty map without the store being
        // called.
        if (products.isEmpty()) {
            callback(true, emptyMap())
            return
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val byId = details.associateBy { it.productId }
                synchronized(knownProducts) { knownProducts.putAll(byId) }
                callback(true, byId)
            } else {
                // A failed query leaves the cache as it was.
                callback(false, null)
            }
        }
    }

    /** Starts the store's purchase of a product looked up before; an unknown product is an error. */
    fun launchPurchaseFlow(activity: Activity, productId: String, productType: String) {
        val details = synchronized(knownProducts) { knownProducts[productId] }
        // The type must match the queried one, so a subscription launched as inapp is an error.
        if (details == null || details.productType != productType) {
            listener.onPurchaseError()
            return
        }
        // Only subscriptions carry offer details. The first offer is used, and a one-time product
        // sets no token.
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            .apply { offerToken?.let { setOfferToken(it) } }
            .build()
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        )
        // Only a failed launch is reported here; the purchase outcome arrives later in
        // onPurchasesResult.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) listener.onPurchaseError()
    }

    private fun onPurchasesResult(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null purchase list counts as empty.
                val list = purchases.orEmpty()
                listener.onPurchasesUpdated(list)
                list.forEach { purchase ->
                    purchase.products.forEach { sku ->
                        val type = synchronized(knownProducts) { knownProducts[sku]?.productType }
                        eventListeners.forEach {
                            // A product that was never queried has no cached type and is reported
                            // as ignored, with an empty type.
                            if (type != null) it.onBillingEvent(type, sku) else it.onBillingEventIgnored("", sku)
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> listener.onPurchaseCancelled()
            else -> listener.onPurchaseError()
        }
    }

    private fun product(id: String, type: String) =
        QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()

    private companion object {
        // The Play Billing library's product type names.
        const val PRODUCT_TYPE_INAPP = "inapp"
        const val PRODUCT_TYPE_SUBS = "subs"
    }
}
