/*
 * Wraps a Play Billing client: init builds it and connects at once, and the setup outcome reaches
 * the listener on the main thread through the notify methods. Purchases from the purchase flow and
 * from queryPurchases both pass through handlePurchase, which acknowledges any in state 1 not yet
 * acknowledged, before the lists go to the listener's suspend callbacks in coroutineScope. The
 * shared isReady flag gates queries, and runWhenReady defers work until a connection succeeds. A
 * disconnect only clears the flag, so the next query starts setup again.
 */
package com.fennenex.player.letras.backend.vending.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.InAppPurchaseEvent.IN_APP_PURCHASE_ERROR
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.InAppPurchaseEvent.IN_APP_PURCHASE_NOT_COMPLETED
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.PurchaseState
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.PurchaseState.SUCCESS_PURCHASE
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.PurchaseState.UNSUCCESSFUL_PURCHASE
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.ScreenSource
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import unnamed.BillingStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ErrorResponse
import unnamed.FeatureOrItemUnavailable
import unnamed.ServiceUnavailable
import unnamed.UnknownResponse

class BillingManager(
    context: Context,
    private val coroutineScope: CoroutineScope,
    private val listener: BillingUpdatesListener
) {
    /**
     * Application context taken in init, so the client is built from the application-wide context
     * rather than the one passed in.
     */
    private val appContext: Context
    /**
     * Bound to the main looper so setup callbacks reach the listener on the main thread whatever
     * thread the billing client calls back on.
     */
    private val mainHandler: Handler

    /**
     * Assigned once in init; calls go through ?. so a null client silently does nothing.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set true only by a Success setup result and cleared on disconnect; runWhenReady and
     * startSetup read it to decide whether to connect first.
     */
    private var isReady = false
    private val pendingSkus = HashSet<String>()
    private var purchasesQueried = false
    /**
     * Raw code of the latest setup result, or -1 until a setup has finished.
     */
    private var responseCode = -1
    private val pendingTasks = arrayListOf<Any>()
    /**
     * Consumed by reportPurchaseState; while null, purchase-flow outcomes send no purchase
     * analytics.
     */
    private var pendingScreenSource: ScreenSource? = null

    /**
     * The three non-suspend callbacks are posted to the main thread, while the suspend ones are
     * launched in coroutineScope.
     */
    interface BillingUpdatesListener {
        fun onBillingError()
        fun onBillingReady()
        fun onBillingUnavailable()

        suspend fun onPurchaseQueryResult(result: PurchaseQueryResult)
        suspend fun onPurchasesUpdated2(purchases: List<Purchase>)
    }

    /**
     * Code 0 with a non-null list counts as success; code 1 is treated as user cancellation, per
     * the log; anything else, including code 0 with a null list, falls to the error branch and is
     * logged as unknown.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == 0 && purchases != null) handlePurchases(
                purchases
            ).also {
                callOnPurchaseUpdatedListener(purchases)
                reportPurchaseState(SUCCESS_PURCHASE)
            } else if (billingResult.responseCode == 1) {
                Log.i(
                    BillingManager.Companion.TAG,
                    "onPurchasesUpdated() - user cancelled the purchase flow - skipping"
                )
                AnalyticsMgr.trackInAppPurchase(IN_APP_PURCHASE_NOT_COMPLETED)
                reportPurchaseState(UNSUCCESSFUL_PURCHASE)
            } else {
                Log.w(
                    BillingManager.Companion.TAG,
                    "onPurchasesUpdated() got unknown resultCode: " + billingResult.responseCode
                )
                AnalyticsMgr.trackInAppPurchase(IN_APP_PURCHASE_ERROR)
                reportPurchaseState(UNSUCCESSFUL_PURCHASE)
            }
        }

    /**
     * Building the manager already starts a connection, so onBillingReady or an error callback can
     * arrive shortly after construction.
     */
    init {
        appContext = context.applicationContext
        mainHandler = Handler(
            Looper.getMainLooper()
        )
        Log.d(TAG, "Creating Billing client.")
        billingClient = BillingClient.newBuilder(appContext)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans()
                    .build()
            )
            .setListener(purchasesUpdatedListener)
            .build()
        Log.d(TAG, "Starting setup.")
        // No follow-up runnable is passed, so success only sets isReady and notifies the listener.
        startSetup(null)
    }

    /**
     * Each list is acknowledged only if its own query returned code 0, yet purchasesQueried is set
     * and the result forwarded even when both queries failed.
     */
    private fun handlePurchaseQueryResult(result: PurchaseQueryResult) {
        Log.d(
            BillingManager.Companion.TAG,
            "inAppPurchasesResult: [responseCode = " + result.inAppResult.responseCode + "] [purchasesListSize = " + result.inAppPurchasesList.size + "]"
        )
        if (result.inAppResult.responseCode == 0) {
            handlePurchases(result.inAppPurchasesList)
        }
        if (result.subsResult != null && result.subsResult.responseCode == 0) {
            handlePurchases(result.subsPurchasesList)
        }
        purchasesQueried = true
        callOnPurchasesQueryResultListener(result)
    }

    /**
     * Reports once per pending screen source and then clears it; the screen source itself is
     * tracked only on success.
     */
    private fun reportPurchaseState(purchaseState: PurchaseState) {

        pendingScreenSource?.let {
            AnalyticsMgr.trackPurchase(it, purchaseState)
            if (purchaseState == SUCCESS_PURCHASE) AnalyticsMgr.trackScreenSource(it)
            pendingScreenSource = null
        }
    }

    data class PurchaseQueryResult(
        val inAppResult: BillingResult,
        val inAppPurchasesList: List<Purchase>,
        val subsResult: BillingResult?,
        val subsPurchasesList: List<Purchase>
    ) {
        // True only when both queries answered OK (response code 0).
        val successful = inAppResult.isOk() &&
                (subsResult?.isOk() ?: false)

        /**
         * A member extension, so this isOk is usable only inside PurchaseQueryResult; a null
         * subsResult makes successful false.
         */
        fun BillingResult.isOk() = responseCode == 0
    }

    /**
     * Posting rather than calling directly keeps every setup callback on the main thread and after
     * the billing callback returns.
     */
    private fun notifyReady() {
        mainHandler.post({ listener.onBillingReady() })
    }

    private fun notifyUnavailable() {
        mainHandler.post({ listener.onBillingUnavailable() })
    }

    private fun notifyError() {
        mainHandler.post({ listener.onBillingError() })
    }

    /**
     * When already ready, the runnable runs at once on the caller's thread; otherwise it runs only
     * after a Success setup and is dropped on any failure result.
     */
    fun startSetup(onSetupListener: Runnable?) {
        if (isReady) {
            onSetupListener?.run()
            return
        }

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(
                    BillingManager.Companion.TAG,
                    "Setup finished. Response code: " + billingResult.responseCode
                )
                // Stored before mapping, so it holds the raw code even for failure results.
                responseCode = billingResult.responseCode
                when (BillingResponseMapper.toBillingResponse(billingResult.responseCode)) {
                    // Code 5 maps here; it is reported to Crashlytics with the debug message
                    // before the error callback.
                    BillingStub -> {
                        val exception = RuntimeException("Developer Error: ${billingResult.debugMessage}")
                        CrashlyticsHelper.recordException(exception)
                        notifyError()
                    }
                    ErrorResponse -> {
                        TODO()
                    }
                    // Codes -2, 3 and 4 map here and give onBillingUnavailable instead of
                    // onBillingError.
                    FeatureOrItemUnavailable -> {
                        notifyUnavailable()
                    }
                    ServiceUnavailable -> {
                        notifyError()
                    }
                    UnknownResponse -> {
                        notifyError()
                    }
                    BillingResponse.Success -> {
                        // Set before the callbacks so work they start through runWhenReady runs
                        // directly instead of reconnecting.
                        isReady = true
                        notifyReady()
                        onSetupListener?.run()
                    }
                }

            }

            override fun onBillingServiceDisconnected() {
                // Nothing reconnects here; the next runWhenReady call triggers startSetup.
                isReady = false
            }
        })
    }

    // Signatures are not checked; every purchase is accepted as verified.
    fun verifySignature(signedData: String?, signature: String?): Boolean {
        return true
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            handlePurchase(purchase)
        }
    }

    private fun callOnPurchaseUpdatedListener(purchasesUpdated: List<Purchase>) {
        // Launches and returns at once, so the listener may run after the purchase-flow callback
        // has finished.
        coroutineScope.launch {
            listener.onPurchasesUpdated2(purchasesUpdated)
        }
    }

    private fun callOnPurchasesQueryResultListener(result: PurchaseQueryResult) {
        coroutineScope.launch {
            listener.onPurchaseQueryResult(result)
        }
    }

    /**
     * Returns true when the runnable ran now, and false when it was handed to startSetup to run
     * after a successful connection.
     */
    private fun runWhenReady(runnable: Runnable): Boolean {
        if (!isReady) {
            startSetup(runnable)
            return false
        }

        runnable.run()
        return true
    }

    private fun handlePurchase(purchase: Purchase) {
        if (!verifySignature(purchase.originalJson, purchase.signature)) {
            Log.i(
                BillingManager.Companion.TAG,
                "Got a purchase: $purchase; but signature is bad. Skipping..."
            )
            return
        }

        Log.d(BillingManager.Companion.TAG, "Got a verified purchase: $purchase")
        // Purchases in any other state are logged but left untouched.
        if (purchase.purchaseState == 1) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseResponseListener: (result: BillingResult) -> Unit = {}

                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                // The acknowledgement callback is empty, so its result does not reach the
                // listener.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
            }
        }
    }

    fun queryPurchases() {
        // Queries in-app purchases first, then subscriptions, and reports both results together.
        val runnable = Runnable {
            // The client is read once so both nested queries use the same instance; with no client
            // the query ends without any listener callback.
            val client = billingClient ?: return@Runnable
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType("inapp")
                    .build()
            ) { inAppResult, inAppPurchaseList ->
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType("subs")
                        .build()
                ) { subResult, subPurchaseList ->
                    handlePurchaseQueryResult(
                        PurchaseQueryResult(inAppResult, inAppPurchaseList, subResult, subPurchaseList)
                    )
                }
            }
        }

        // The Boolean is ignored; when not ready, the query runs only after setup succeeds.
        runWhenReady(runnable)
    }

    companion object {
        private val TAG = BillingManager::class.java.simpleName
    }
}
