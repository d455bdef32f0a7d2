// Stand-in for the Google Play Billing client (com.android.billingclient:billing). There is no Play
// Store on this host, so this plain stand-in answers as a store where the user has bought nothing:
// every purchase query is empty and every purchase flow ends cancelled. Only a test's own call to
// PlayStoreStandIn.setPurchase() puts a purchase in it; no start, setting or app code does.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String = "")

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

    fun clear() = purchases.clear()

    internal fun purchasesOf(productType: String) = purchases.filter { it.first == productType }.map { it.second }
}

abstract class BillingClient {
    abstract fun startConnection(listener: BillingClientStateListener)
    abstract fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)
    abstract fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build(): BillingClient = StandInBillingClient()
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}

private class StandInBillingClient : BillingClient() {
    private val handler = Handler(Looper.getMainLooper())
    private val ok = BillingResult(0)

    override fun startConnection(listener: BillingClientStateListener) {
        handler.post { listener.onBillingSetupFinished(ok) }
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        handler.post { listener.onQueryPurchasesResponse(ok, PlayStoreStandIn.purchasesOf(params.productType)) }
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        PlayStoreStandIn.purchasesOf("subs").plus(PlayStoreStandIn.purchasesOf("inapp"))
            .filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
        handler.post { listener.onAcknowledgePurchaseResponse(ok) }
    }
}
