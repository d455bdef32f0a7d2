/*
 * Tracks whether the premium and academy products are owned, based on Play Billing callbacks. Each
 * status is kept in memory, stored in private shared preferences and reported to a Listener.
 * Purchases are reduced to SKUs and matched against the SKU lists from
 * SubscriptionRemoteConfigRepository. A successful query or a billing error overwrites both
 * statuses, while purchase updates and failed queries can only mark a product purchased. Every
 * change goes through updateStatus, and reads prefer the in-memory value over the stored one.
 */
package com.fennenex.player.letras.backend.vending.billing

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.Purchase
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import unnamed.SubscriptionRemoteConfigRepository
import unnamed.TriBool as SubscriptionState2
import unnamed.asPurchaseStatus
import unnamed.hasAny
import unnamed.toSkus

/**
 * BillingStatus:
 * Keeps the user's purchase status in memory and on disk and reports it to a listener.
 */
class BillingStatus(
    context: Context,
    private val listener: Listener
) : BillingManager.BillingUpdatesListener {
    /**
     * For each product update the listener gets two calls: the per-product callback first, then
     * onStatusesChanged with the current values of both products.
     */
    interface Listener {
        fun onStatusesChanged(premium: SubscriptionState2, academy: SubscriptionState2)
        fun onPremiumChanged(status: SubscriptionState2)
        fun onAcademyChanged(status: SubscriptionState2)
    }

    /**
     * Both fields start as Unknown for every new instance and change only through
     * setStatusInMemory; stored values are never copied into them.
     */
    private var premiumStatus = PurchaseStatus.Unknown
    private var academyStatus = PurchaseStatus.Unknown

    // Shared preferences are lazy initialized
    private val sharedPreferencesLazy = lazy {
        context.getSharedPreferences("sp_subscription_status_file", Context.MODE_PRIVATE)
    }

    /**
     * The repository instance is not fetched until the first SKU check.
     */
    private val repositoryLazy = lazy {
        SubscriptionRemoteConfigRepository.getInstance()
    }

    override fun onBillingUnavailable() {}

    override fun onBillingReady() {}

    /**
     * Purchases reported here can only grant. A product absent from the list keeps whatever status
     * it had before.
     */
    override suspend fun onPurchasesUpdated2(purchases: List<Purchase>) {
        Log.i(TAG, "onPurchasesUpdated(List<Purchase>) called")

        val skus = purchases.toSkus()
        // A product counts as purchased when any purchased SKU equals one of the SKUs in its
        // remote config.
        val hasPremiumPurchase = skus.hasAny { isAValidPremiumSku(it) }
        val hasAcademyPurchase = skus.hasAny { isAValidAcademySku(it) }

        // When both flags are false nothing is updated and the listener is not called.
        markPurchased(
            hasPremiumPurchase,
            hasAcademyPurchase
        )
    }

    override suspend fun onPurchaseQueryResult(queryResult: BillingManager.PurchaseQueryResult) {
        Log.i(TAG, "onPurchasesQueryResult(PurchaseQueryResult) called")

        // Premium is matched in both the subscription and in-app lists, academy only in the
        // subscription list.
        val hasPremiumPurchase = queryResult.hasPremiumOneTimeInAppOrSubscription()
        val hasAcademyPurchase = queryResult.hasAcademySubscription()

        // A successful query sets both statuses; otherwise only the purchases found are
        // marked as purchased and nothing is revoked.
        if (queryResult.successful) {
            setHasSubscriptions(
                hasPremiumPurchase,
                hasAcademyPurchase
            )
        } else {
            markPurchased(hasPremiumPurchase, hasAcademyPurchase)
        }
    }

    /**
     * A billing error writes the false-derived status for both products, in memory and on disk,
     * even if they were previously purchased.
     */
    override fun onBillingError() {
        setHasSubscriptions(
            hasPremiumOneTimePurchase = false,
            hasAcademyOneTimePurchase = false
        )
    }

    fun savePurchaseStatus(key: String, status: PurchaseStatus) {
        // apply() updates the in-memory preferences at once and writes the file asynchronously.
        sharedPreferences.edit().putInt(key, status.code).apply()
    }

    /**
     * Sets the states of both products in memory, persists them on local storage
     * and notifies the listener.
     */
    fun setHasSubscriptions(
        hasPremiumOneTimePurchase: Boolean,
        hasAcademyOneTimePurchase: Boolean
    ) {
        // Premium is updated before academy. For example, going from two purchased products to
        // setHasSubscriptions(false, false) fires onPremiumChanged, then onStatusesChanged with
        // the new premium and the old academy value, then onAcademyChanged, then onStatusesChanged
        // with both new values.
        updateStatus(
            ProductIdentifier.Premium,
            hasPremiumOneTimePurchase.asPurchaseStatus()
        )
        updateStatus(
            ProductIdentifier.AcademySubscription,
            hasAcademyOneTimePurchase.asPurchaseStatus()
        )
    }

    /**
     * Marks a list of products as purchased
     */
    fun markPurchased(premiumPurchased: Boolean, academyPurchased: Boolean) {
        if (premiumPurchased) {
            updateStatus(
                ProductIdentifier.Premium,
                PurchaseStatus.Purchased
            )
        }
        if (academyPurchased) {
            updateStatus(
                ProductIdentifier.AcademySubscription,
                PurchaseStatus.Purchased
            )
        }
    }

    /**
     * These when branches cover every ProductIdentifier. A new identifier also needs branches in
     * getStatus, notifyListenerChange and getPreferenceKey.
     */
    fun setStatusInMemory(productIdentifier: ProductIdentifier, status: PurchaseStatus) {
        when (productIdentifier) {
            ProductIdentifier.Premium -> premiumStatus = status
            ProductIdentifier.AcademySubscription -> academyStatus = status
        }
    }

    fun getStatus(productIdentifier: ProductIdentifier): PurchaseStatus {
        return when (productIdentifier) {
            ProductIdentifier.Premium -> premiumStatus
            ProductIdentifier.AcademySubscription -> academyStatus
        }
    }

    fun persistStatus(productIdentifier: ProductIdentifier, purchaseStatus: PurchaseStatus) {
        savePurchaseStatus(getPreferenceKey(productIdentifier), purchaseStatus)
    }

    fun notifyListenerChange(productIdentifier: ProductIdentifier, status: PurchaseStatus) {
        when (productIdentifier) {
            ProductIdentifier.Premium -> listener.onPremiumChanged(status.aquired())
            ProductIdentifier.AcademySubscription -> listener.onAcademyChanged(status.aquired())
        }
    }

    fun notifyListener() {
        listener.onStatusesChanged(
                premiumStatus.aquired(),
                academyStatus.aquired()
        )
    }

    /**
     * [productIdentifier] internal update, local and persisted memory storage and notify listener.
     */
    fun updateStatus(productIdentifier: ProductIdentifier, purchaseStatus: PurchaseStatus) {
        // Memory must be written before notifying, because notifyListener reads the fields rather
        // than the argument.
        setStatusInMemory(productIdentifier, purchaseStatus)  // Update local memory status
        persistStatus(productIdentifier, purchaseStatus)      // Persist changes into disk
        notifyListenerChange(productIdentifier, purchaseStatus)
        notifyListener()
    }

    private val sharedPreferences: SharedPreferences
        get() = sharedPreferencesLazy.value

    /**
     * Changing these keys would orphan statuses already stored under the old ones.
     */
    fun getPreferenceKey(productIdentifier: ProductIdentifier): String {
        return when (productIdentifier) {
            ProductIdentifier.Premium -> "sp_has_letras_premium_subscription"
            ProductIdentifier.AcademySubscription -> "sp_has_letras_academy_subscription"
        }
    }

    /**
     * A missing key yields the code of PurchaseStatus.getDefault(), which is then mapped through
     * fromCode.
     */
    fun loadStatus(key: String): PurchaseStatus {
        return PurchaseStatus.fromCode(
            sharedPreferences.getInt(key, PurchaseStatus.getDefault().code)
        )
    }

    private val repository: SubscriptionRemoteConfigRepository
        get() = repositoryLazy.value

    suspend fun BillingManager.PurchaseQueryResult.hasAcademySubscription(): Boolean {
        return subsPurchasesList.toSkus().hasAny {
            isAValidAcademySku(it)
        }
    }

    suspend fun BillingManager.PurchaseQueryResult.hasAcademyOneTimeInAppPurchase(): Boolean {
        return inAppPurchasesList.toSkus().hasAny {
            isAValidPremiumSku(it)
        }
    }

    suspend fun BillingManager.PurchaseQueryResult.hasPremiumSubscription(): Boolean {
        return subsPurchasesList.toSkus().hasAny {
            isAValidPremiumSku(it)
        }
    }

    /**
     * Both helpers compare against the premium SKU list: one checks subscription SKUs, the other
     * in-app SKUs.
     */
    private suspend fun BillingManager.PurchaseQueryResult.hasPremiumOneTimeInAppOrSubscription(): Boolean {
        return hasPremiumSubscription() || hasAcademyOneTimeInAppPurchase()
    }

    /**
     * Each call asks the repository for the config with argument false and compares SKUs by exact
     * string equality.
     */
    private suspend fun isAValidPremiumSku(sku: String): Boolean {
        return repository.getPremiumSubscriptionConfig(false).skus.any { it == sku }
    }

    private suspend fun isAValidAcademySku(sku: String): Boolean {
        return repository.getAcademySubscriptionConfig(false).allValidSkus.any { it == sku }
    }

    fun getLocalStatus(productIdentifier: ProductIdentifier): SubscriptionState2 {
        return getStatus(productIdentifier).aquired()
    }

    fun getPersistedStatus(productIdentifier: ProductIdentifier): SubscriptionState2 {
        return loadStatus(getPreferenceKey(productIdentifier)).aquired()
    }

    /**
     * The in-memory value wins once it maps to Defined. Otherwise the stored value is read,
     * falling back to the default code when nothing was saved.
     */
    fun getEffectiveStatus(productIdentifier: ProductIdentifier): SubscriptionState2 {
        // If the status is defined locally, use this as the local truth.
        val localStatus = getLocalStatus(productIdentifier)
        if (localStatus is SubscriptionState2.Defined) {
            return localStatus
        }

        // Otherwise fall back to the persisted value.
        return getPersistedStatus(productIdentifier)
    }

    companion object {
        private const val TAG = "BillingStatus"
    }
}
