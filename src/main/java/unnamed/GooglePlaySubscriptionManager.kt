/*
 * Reads the device's Google Play subscriptions and checks each one against a backend lookup by
 * purchase token, to find purchases that no user holds yet. querySubscriptions asks the billing
 * client for "subs" purchases and keeps those whose first product is in the config. The
 * pending-association and associated-with-any-user checks build on that list through
 * isPurchasePendingAssociation, which calls subscriptionApi once per purchase. The billing client
 * is built and its connection started in init, with listeners that ignore every callback, and
 * nothing waits for setup to finish before a query runs.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.Purchase
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GooglePlaySubscriptionManager(
    context: Context,
    private val subscriptionApi: SubscriptionApi,
    private val loginService: AcademyLoginServiceInterface,
) {
    private var billingClient: BillingClient

    init {
        billingClient =
            BillingClient
                .newBuilder(context.applicationContext)
                .enablePendingPurchases(
                    PendingPurchasesParams
                        .newBuilder()
                        .enableOneTimeProducts()
                        .build(),
                ).setListener(NoOpPurchasesUpdateListener.instance)
                .build()
        // Setup results and disconnects go to a listener that ignores them, so no reconnect is
        // attempted from here.
        billingClient.startConnection(NoOpBillingSetupListener.instance)
    }

    suspend fun getSubscriptions(allValidSkus: AcademySubscriptionConfig): List<Purchase> = querySubscriptions(allValidSkus)

    /**
     * True exactly when the token lookup returns at least one subscription; each call costs one
     * API request.
     */
    suspend fun isPurchaseAssociatedWithAnyUser(purchase: Purchase): Boolean = !isPurchasePendingAssociation(purchase)

    suspend fun hasAnyAssociatedSubscriptionWithAnyUser(allValidSkus: AcademySubscriptionConfig): Boolean {
        val purchaseList = querySubscriptions(allValidSkus)
        return hasAnyPurchaseAssociatedWithAnyUser(purchaseList)
    }

    /**
     * Returns at the first purchase that is both purchased and associated; an empty list gives
     * false. Every purchase checked up to that point costs one API call, whatever its state.
     */
    suspend fun hasAnyPurchaseAssociatedWithAnyUser(purchaseList: List<Purchase>): Boolean {
        for (purchase in purchaseList) {
            val isAssociatedToAnyUser = isPurchaseAssociatedWithAnyUser(purchase)
            // Only purchased ones (state 1) count. The token lookup still runs for the others.
            if (purchase.purchaseState == 1) {
                if (isAssociatedToAnyUser) return true
            }
        }
        return false
    }

    suspend fun hasSubscriptionsWithPendingAssociation(allValidSkus: AcademySubscriptionConfig): Boolean =
        getSubscriptionsWithPendingAssociation(allValidSkus).isEmpty().not()

    /**
     * Example: two purchased entries, one with backend subscriptions and one without, yield only
     * the second.
     */
    suspend fun getSubscriptionsWithPendingAssociation(allValidSkus: AcademySubscriptionConfig): List<Purchase> {
        val purchaseList = querySubscriptions(allValidSkus)
        return filterPurchasesPendingAssociation(purchaseList)
    }

    suspend fun filterPurchasesPendingAssociation(purchases: List<Purchase>): List<Purchase> {
        val purchasesWithoutUser = mutableListOf<Purchase>()
        purchases.forEach { purchase ->
            val purchasePendingAssociation = isPurchasePendingAssociation(purchase)
            // Purchases not in the purchased state (1) are never returned, even when no user holds them.
            if (purchase.purchaseState == 1) {
                if (purchasePendingAssociation) purchasesWithoutUser.add(purchase)
            }
        }
        return purchasesWithoutUser
    }

    suspend fun isPurchasePendingAssociation(purchase: Purchase): Boolean {
        val purchaseToken = purchase.purchaseToken
        val subscriptionResponse = subscriptionApi.getSubscriptionsByPurchaseToken(purchaseToken)
        // An empty result marks the purchase as pending; any non-empty result counts as
        // associated, however many entries it has.
        return subscriptionResponse.isEmpty()
    }

    /**
     * Turns the billing callback into a suspend call; the callback resumes the continuation
     * exactly once on every path.
     */
    suspend fun querySubscriptions(allValidSkus: AcademySubscriptionConfig): List<Purchase> =
        suspendCoroutine { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType("subs")
                    .build(),
            ) { billingResult, purchaseList ->
                val filteredSubscriptions = filterPurchasesBySkus(purchaseList, allValidSkus)
                // The SKU filter has already run on the raw list; a nonzero response code and an
                // empty match both give an empty list.
                val response =
                    if (billingResult.responseCode == 0 && filteredSubscriptions.isNotEmpty()) {
                        filteredSubscriptions
                    } else {
                        emptyList()
                    }
                continuation.resume(response)
            }
        }

    fun filterPurchasesBySkus(
        purchases: List<Purchase>,
        allValidSkus: AcademySubscriptionConfig,
    ): List<Purchase> {
        val filteredPurchases = mutableListOf<Purchase>()
        for (purchase in purchases) {
            val validSkus = allValidSkus.allValidSkus
            val purchaseSkus = purchase.products
            // Only the first product is checked, and first() requires at least one product per
            // purchase. Example: with config {"monthly"}, products ["monthly","x"] are kept but
            // ["x","monthly"] are dropped.
            val containsValidSku = validSkus.contains(purchaseSkus.first())

            if (containsValidSku) {
                filteredPurchases.add(purchase)
            }
        }
        return filteredPurchases
    }

    // Purchase updates are not handled by this manager.
    private class NoOpPurchasesUpdateListener : PurchasesUpdatedListener {
        companion object {
            val instance = NoOpPurchasesUpdateListener()
        }

        override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: List<Purchase>?,
        ) {
        }
    }

    private class NoOpBillingSetupListener : BillingClientStateListener {
        companion object {
            val instance = NoOpBillingSetupListener()
        }

        override fun onBillingServiceDisconnected() {
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
        }
    }
}
