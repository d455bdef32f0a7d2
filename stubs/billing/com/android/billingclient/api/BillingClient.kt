// Stand-in for the Google Play Billing client (com.android.billingclient:billing). There is no Play
// Store on this host, so this plain stand-in answers as a store where the user has bought nothing:
// every purchase query is empty and every purchase flow ends cancelled (USER_CANCELED). Only a
// test's own call to PlayStoreStandIn.setPurchase() puts a purchase in it; no start, setting or
// app code does. The store lists the products of the data file stubs/billing/products.txt (path in
// the system property billing.products), and those a test adds with PlayStoreStandIn.addProduct().
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String = "")

/**
 * Unlike the library's Purchase, which reads products, token, time, state and acknowledgement from
 * the JSON it is given, this one takes them as separate arguments that need not agree with
 * originalJson, and isAcknowledged can be changed afterwards.
 */
class Purchase(
    val originalJson: String,
    val signature: String,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    var isAcknowledged: Boolean
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase. Json: $originalJson"
}

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts() = this
        fun enablePrepaidPlans() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null
) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases, val offerId: String? = null)
    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase internal constructor(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String)
    class OneTimePurchaseOfferDetails internal constructor(val formattedPrice: String, val priceAmountMicros: Long)
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

/** The purchases that the stand-in store holds for this device: none unless a test sets one. */
object PlayStoreStandIn {
    private val purchases = mutableListOf<Pair<String, Purchase>>()

    /** Test-only: records that the user bought [productId] of [productType] ("subs" or "inapp"). */
    fun setPurchase(productId: String, productType: String, purchaseToken: String = "token-$productId") {
        val json = "{\"productId\":\"$productId\",\"purchaseToken\":\"$purchaseToken\"}"
        purchases += productType to Purchase(json, "", listOf(productId), purchaseToken,
            System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED, false)
    }

    private val products = mutableListOf<ProductDetails>()

    /** The products that the data file lists, one a line: id, type, billing period, price in micros, shown price. */
    private fun catalogue(): List<ProductDetails> {
        val file = java.io.File(System.getProperty("billing.products", "stubs/billing/products.txt"))
        if (!file.isFile) return emptyList()
        return file.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
            val (id, type, period, micros, price) = line.trim().split(Regex("\\s+"), limit = 5)
            product(id, type, price, micros.toLong(), period)
        }
    }

    private fun product(productId: String, productType: String, formattedPrice: String, priceAmountMicros: Long, billingPeriod: String): ProductDetails {
        val subscription = productType == "subs"
        return ProductDetails(productId, productType,
            if (subscription) listOf(ProductDetails.SubscriptionOfferDetails("offer-$productId",
                ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(formattedPrice, priceAmountMicros, billingPeriod))))) else null,
            if (subscription) null else ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros))
    }

    init {
        products += catalogue()
    }

    /**
     * Test-only: lists [productId] of [productType] at [formattedPrice] (in place of a listed one of that id), with one offer
     * for a subscription; given an [offerId], a second offer of that id follows it, its phases [offerPhases] (shown price, micros).
     */
    fun addProduct(productId: String, productType: String, formattedPrice: String = "", priceAmountMicros: Long = 0, billingPeriod: String = "",
                   offerId: String? = null, offerPhases: List<Pair<String, Long>> = emptyList()) {
        products.removeAll { it.productId == productId }
        val product = product(productId, productType, formattedPrice, priceAmountMicros, billingPeriod)
        products += if (offerId == null) product else ProductDetails(productId, productType, product.subscriptionOfferDetails.orEmpty() +
            ProductDetails.SubscriptionOfferDetails("offer-$productId-$offerId", ProductDetails.PricingPhases(
                offerPhases.map { (price, micros) -> ProductDetails.PricingPhase(price, micros, billingPeriod) }), offerId))
    }

    fun clear() {
        purchases.clear()
        products.clear()
        products += catalogue()
    }

    internal fun productsOf(ids: List<QueryProductDetailsParams.Product>) =
        products.filter { p -> ids.any { it.productId == p.productId && it.productType == p.productType } }

    internal fun purchaseOf(productId: String?) = purchases.map { it.second }.firstOrNull { productId in it.products }

    internal fun purchasesOf(productType: String) = purchases.filter { it.first == productType }.map { it.second }
}

abstract class BillingClient {
    object BillingResponseCode {
        /**
         * SERVICE_UNAVAILABLE is -1 here, while in the Play Billing library it is 2 and -1 is
         * SERVICE_DISCONNECTED.
         */
        const val SERVICE_UNAVAILABLE = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
    }

    abstract fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener)
    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult
    abstract fun startConnection(listener: BillingClientStateListener)
    abstract fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)
    abstract fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        // The library's build throws when no purchases listener was set or pending purchases were
        // not enabled; this one builds without either, and it ignores the context and the
        // pending-purchases params.
        fun build(): BillingClient = StandInBillingClient(listener)
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}

private class StandInBillingClient(private val listener: PurchasesUpdatedListener?) : BillingClient() {
    private val handler = Handler(Looper.getMainLooper())
    private val ok = BillingResult(0)

    /**
     * Setup finishes with OK on the main looper on every call, and onBillingServiceDisconnected is
     * never called; the library can report a failure code or a disconnection.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        handler.post { listener.onBillingSetupFinished(ok) }
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        handler.post { listener.onQueryPurchasesResponse(ok, PlayStoreStandIn.purchasesOf(params.productType)) }
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Every acknowledgement is answered with OK, even for a token that matches no purchase,
        // whereas the library answers such a token with an error code.
        PlayStoreStandIn.purchasesOf("subs").plus(PlayStoreStandIn.purchasesOf("inapp"))
            .filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
        handler.post { listener.onAcknowledgePurchaseResponse(ok) }
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        handler.post { listener.onProductDetailsResponse(ok, PlayStoreStandIn.productsOf(params.productList).toMutableList()) }
    }

    /** Answers the purchase that a test set for the product, else that the user cancelled. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val productDetails = params.productDetailsParamsList.firstOrNull()?.productDetails
            ?: return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        // A purchase set for the product is answered as a new OK purchase on every launch; the
        // library answers ITEM_ALREADY_OWNED for an item the user already owns.
        val purchase = PlayStoreStandIn.purchaseOf(productDetails.productId)
        handler.post {
            if (purchase != null) listener?.onPurchasesUpdated(ok, listOf(purchase))
            else listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return ok
    }
}
