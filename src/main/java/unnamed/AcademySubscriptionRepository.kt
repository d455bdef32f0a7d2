/*
 * Keeps the signed-in user's academy subscription state and the store products offered for it, and
 * reports billing outcomes to a single registered PurchaseListener. Updates launched on a
 * main-thread coroutine scope fetch the subscription from the API (network or cache), then pick
 * the product ids from remote config or, if that config is absent, from the API answer. Once
 * billing connects, the repository waits for the latest update and asks the store for those
 * products. Purchase results are filtered against the configured valid ids before the listener
 * hears of them. Login, auth and connectivity events re-run the update, and the suspend queries
 * wait for it before reading the cached data.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.subscription.PaymentGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AcademySubscriptionRepository(
    private val context: Context,
    private val loginServiceInterface: AcademyLoginServiceInterface,
    private val googlePlaySubscriptionManager: GooglePlaySubscriptionManager,
    private val remoteConfig: AcademyConfigSource,
    private val academySubscriptionLocalData: AcademySubscriptionLocalData
) {
    /**
     * Created only in initBilling; launchPurchaseFlow and queryAcademySkuDetails throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var billingManager: BillingManager
    /**
     * Coroutines launched here run on the main thread, so the mutable fields below are written
     * from coroutine bodies on that one thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Last API answer; null before the first successful update or after an auth failure, which
     * makes userDataMatchesWith try to reload it.
     */
    private var currentSubscription: UserAcademySubscriptionDataQuery.Data? = null
    /**
     * Set only after a successful subscription query; the store is asked for these products once
     * that query has answered.
     */
    private lateinit var currentAcademySkus: CurrentAcademySkus
    /**
     * Holds only the most recently launched update, so joining it waits for that launch and not
     * for earlier ones it replaced.
     */
    private var updateJob: Job? = null
    /**
     * Set by launchPurchaseFlow; cleared by the failed, cancelled and error callbacks and on
     * billing connect, but not by onPurchasesUpdated.
     */
    private var purchaseInProgress = false
    private var academySubscription: AcademySubscriptionConfig? = null

    /**
     * Positional order is monthly, yearly, half-yearly, then the three references in the same
     * order; constructor calls pass values by position, so reordering these fields silently swaps
     * products.
     */
    data class AcademySkuDetails(
        val monthlySubscriptionProductDetails: ProductDetails? = null,
        val yearlySubscriptionProductDetails: ProductDetails? = null,
        val halfYearlySubscriptionProductDetails: ProductDetails? = null,
        val referenceMonthlySubscriptionProductDetails: ProductDetails? = null,
        val referenceYearlySubscriptionProductDetails: ProductDetails? = null,
        val referenceHalfYearlySubscriptionProductDetails: ProductDetails? = null
    )

    private lateinit var academySkuDetails: AcademySkuDetails
    private var academySubscriptionListener: PurchaseListener? = null

    init {
        academySubscriptionListener?.onSkuDetailsLoaded(null)
        // Listeners are registered before the first update so an auth or connectivity change
        // during that update starts another one.
        registerLoginListener()
        registerSubscriptionChangeListener()
        updateUserAcademy()
    }

    fun initBilling() {
        // Starts a fresh update here so the join in onBillingConnected has a current job to wait
        // for.
        updateUserAcademy()

        billingManager = BillingManager(
            context = context,
            listener = billingUpdateListener
        )
        billingManager.addEventListener(billingEventListener)
    }

    private val billingUpdateListener = object : BillingManager.UpdateListener {
        override fun onBillingConnected() {
            purchaseInProgress = false
            // Waiting for the update ensures the product ids come from the newest answer; if that
            // update failed, currentAcademySkus stays uninitialized and no store query is made.
            scope.launch {
                updateJob?.join()
                if (::currentAcademySkus.isInitialized) queryAcademySkuDetails()
            }
        }

        override fun onPurchaseFailed() {
            purchaseInProgress = false
            academySubscriptionListener?.onSubscriptionChanged()
        }

        override fun onPurchaseCancelled() {
            purchaseInProgress = false
            academySubscriptionListener?.onPurchaseCancelled()
        }

        override fun onPurchaseError() {
            purchaseInProgress = false
            academySubscriptionListener?.onPurchaseError()
        }

        override fun onPurchasesUpdated(purchases: List<Purchase>) {

            // Valid ids are re-read from remote config for each batch; if the config is null,
            // contains never yields true and every purchase is skipped.
            scope.launch {
                academySubscription = remoteConfig.getAcademySubscriptionConfig()

                purchases.forEach { purchase ->
                    val containsSku = purchase.products.any { academySubscription?.allValidSkus?.contains(it) == true }

                    if (!containsSku) {
                        Log.e(AcademySubscriptionRepository::class.java.simpleName, "No valid sku found")
                        return@forEach
                    }

                    // Purchases in any other state, such as pending, are skipped and reported to
                    // nobody.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        Log.e(AcademySubscriptionRepository::class.java.simpleName, "PurchaseState.PURCHASED != PURCHASED")
                        return@forEach
                    }

                    // Reports the token with the first product id of the purchase, or an empty
                    // string if it has none; onSubscriptionChanged follows for each accepted
                    // purchase.
                    academySubscriptionListener?.onPurchaseSuccess(
                        purchase.purchaseToken,
                        purchase.products.firstOrNull() ?: ""
                    )

                    academySubscriptionListener?.onSubscriptionChanged()
                }
            }
        }
    }

    private val billingEventListener = object : BillingManager.EventListener {
        // Any billing event, whatever its type or product, is passed on only as a
        // subscription-changed signal.
        override fun onBillingEvent(billingType: String, skuId: String) {
            academySubscriptionListener?.onSubscriptionChanged()
        }

        override fun onBillingEventIgnored(billingType: String, skuId: String) {
        }
    }

    /**
     * The empty first list and six-id second list follow BillingManager.querySkuDetails; reference
     * ids may be null when they came from the API fallback.
     */
    private fun queryAcademySkuDetails() {
        billingManager.querySkuDetails(
            emptyList(),
            listOf(
                currentAcademySkus.monthlySku,
                currentAcademySkus.halfYearlySku,
                currentAcademySkus.yearlySku,
                currentAcademySkus.referenceMonthlySku,
                currentAcademySkus.referenceHalfYearlySku,
                currentAcademySkus.referenceYearlySku
            )
        ) { success, productDetails ->
            if (success && productDetails != null) {
                // Results are looked up by id, so a product the store did not return becomes null
                // in AcademySkuDetails rather than failing the whole load.
                val monthly = productDetails[currentAcademySkus.monthlySku]
                val yearly = productDetails[currentAcademySkus.yearlySku]
                val halfYearly = productDetails[currentAcademySkus.halfYearlySku]
                val referenceMonthly = productDetails[currentAcademySkus.referenceMonthlySku]
                val referenceHalfYearly = productDetails[currentAcademySkus.referenceHalfYearlySku]
                val referenceYearly = productDetails[currentAcademySkus.referenceYearlySku]

                academySkuDetails = AcademySkuDetails(monthly, yearly, halfYearly, referenceMonthly, referenceYearly, referenceHalfYearly)
                academySubscriptionListener?.onSkuDetailsLoaded(academySkuDetails)
            } else {
                academySubscriptionListener?.onSkuDetailsFailed()
            }
        }
    }

    /**
     * Stores the answer, then sets currentAcademySkus, which also makes onBillingConnected able to
     * query the store.
     */
    private suspend fun onAcademyInfoQuerySuccess(academySubscriptionDataResult: ApiResult.Success<UserAcademySubscriptionDataQuery.Data>) {
        val subscriptionData = academySubscriptionDataResult.data
        currentSubscription = subscriptionData
        val remoteConfigSku = remoteConfig.getAcademySubscriptionConfig()

        // Remote config takes priority; reference ids come from its referenceProductId map keyed
        // by plan type, e.g. a map holding only MONTHLY gives null half-yearly and yearly
        // references.
        if (remoteConfigSku != null) {
            currentAcademySkus = CurrentAcademySkus(
                monthlySku = remoteConfigSku.monthlySku,
                halfYearlySku = remoteConfigSku.halfYearlySku,
                yearlySku = remoteConfigSku.yearlySku,
                referenceMonthlySku = remoteConfigSku.referenceProductId?.get(PlanType.MONTHLY),
                referenceHalfYearlySku = remoteConfigSku.referenceProductId?.get(PlanType.HALF_YEARLY),
                referenceYearlySku = remoteConfigSku.referenceProductId?.get(PlanType.YEARLY),
            )
        } else {
            // The API fallback requires infoLetrasAcademy to be non-null; otherwise the !! throws
            // inside the update coroutine and no ids are set.
            currentAcademySkus = CurrentAcademySkus(
                monthlySku = subscriptionData.listAcademyPlans.infoLetrasAcademy!!.monthlyGoogleProductID,
                halfYearlySku = subscriptionData.listAcademyPlans.infoLetrasAcademy!!.halfYearlyGoogleProductID,
                yearlySku = subscriptionData.listAcademyPlans.infoLetrasAcademy!!.yearlyGoogleProductID,
                referenceMonthlySku = null,
                referenceHalfYearlySku = null,
                referenceYearlySku = null,
            )
        }
    }

    fun clearAcademySubscriptionListener() {
        academySubscriptionListener = null
    }

    fun launchPurchaseFlow(productDetails: ProductDetails, activity: Activity) {
        // A second call while a flow is running is ignored, so repeated taps do not open
        // overlapping purchase dialogs.
        if (purchaseInProgress) {
            return
        }

        purchaseInProgress = true

        billingManager.launchPurchaseFlow(
            activity,
            productDetails.productId,
            productDetails.productType
        )
    }

    /**
     * Only one listener is held; setting a new one replaces the previous without notice.
     */
    fun setAcademySubscriptionListener(academySubscriptionListener: PurchaseListener) {
        this.academySubscriptionListener = academySubscriptionListener
    }

    fun registerSubscriptionChangeListener() {
        ConnectivityMonitor.addListener(object : ConnectivityMonitor.ConnectionStateListener {
            // Coming back online re-reads the subscription.
            override fun onConnectionChanged(isConnected: Boolean) {
                if (isConnected) updateUserAcademySkipCache()
            }
        })
    }

    /**
     * When the local subscription data is not valid the answer must come from the network;
     * otherwise the cached query result is accepted.
     */
    private fun updateUserAcademy() {
        updateJob = scope.launch {
            val shouldWaitNetwork = !academySubscriptionLocalData.isLocalSubscriptionValid()
            val query = ModelFactory.createSubscriptionDataQuery()
            val academySubscriptionDataResult = if (shouldWaitNetwork) {
                query.get()
            } else {
                query.getWithCache()
            }

            // Any non-success result is reported as a product-load failure and leaves the previous
            // currentSubscription and ids unchanged.
            if (academySubscriptionDataResult !is ApiResult.Success) {
                academySubscriptionListener?.onSkuDetailsFailed()
                return@launch
            }

            onAcademyInfoQuerySuccess(academySubscriptionDataResult)

            // Re-checks validity after the query and refreshes local data only when still invalid,
            // so a valid local copy is left untouched.
            if (!academySubscriptionLocalData.isLocalSubscriptionValid()) {
                academySubscriptionLocalData.refreshLocalSubscriptionData()
            }
        }
    }

    /**
     * Always queries the network and always refreshes local data, used when connectivity returns
     * so cached answers are not reused.
     */
    private fun updateUserAcademySkipCache() {
        updateJob = scope.launch {
            val query = ModelFactory.createSubscriptionDataQuery()
            val academySubscriptionDataResult = query.get()

            if (academySubscriptionDataResult !is ApiResult.Success) {
                academySubscriptionListener?.onSkuDetailsFailed()
                return@launch
            }

            onAcademyInfoQuerySuccess(academySubscriptionDataResult)

            academySubscriptionLocalData.refreshLocalSubscriptionData()
        }
    }

    /**
     * Returns whatever the predicate returns for the current data, so null means the data or a
     * field it reads is missing.
     */
    private suspend fun userDataMatchesWith(
        predicate: suspend (UserAcademySubscriptionDataQuery.Data?) -> Boolean?
    ): Boolean? {
        // Without loaded data and no running update, start a new update before waiting for it
        if (currentSubscription == null) {
            // A reload starts only when a previous job exists and has finished; with no job at
            // all, nothing is started and the join below returns at once.
            updateJob?.takeIf { !it.isActive }?.run {
                updateUserAcademy()
            }
        }

        updateJob?.join()

        return predicate.invoke(currentSubscription)
    }

    /**
     * Returns null when API state is unknown, true only when the API reports no access while Play
     * holds purchases awaiting association; e.g. canAccess false plus one pending purchase gives
     * true.
     */
    suspend fun hasSubscriptionUnderProcessing(): Boolean? {
        val userIsSubInApi = userDataMatchesWith { currentSubscription ->
            currentSubscription?.listAcademyPlans?.hasActiveSubscriptionInfo()
        }
        // Evaluated before the null check, so the Play lookup runs even when the result is
        // discarded.
        val hasSubscriptionWithPendingProcessing = hasSubscriptionsWithPendingAssociation()

        if (userIsSubInApi == null) {
            return null
        }

        return userIsSubInApi == false && hasSubscriptionWithPendingProcessing
    }

    suspend fun hasAnySubscription(): Boolean {
        return hasAnySubscriptionAssociatedWithAnyUser()
    }

    /**
     * Requires canAccess to be true; the plan type then comes from the plan's duration in days.
     */
    suspend fun activePlanInThisDevice(): com.talmeto.teachers.subscription.PlanType? {
        val isSub = userDataMatchesWith { currentSubscription ->
            currentSubscription?.listAcademyPlans?.hasActiveSubscriptionInfo()
        }

        if (isSub == true) {
            return getActivePlanType()
        }

        return null
    }

    suspend fun hasSubscriptionsWithPendingAssociation(): Boolean {
        // Without remote config there are no ids to match, so it answers false instead of asking
        // Play.
        val subscription = remoteConfig.getAcademySubscriptionConfig() ?: return false

        return googlePlaySubscriptionManager.hasSubscriptionsWithPendingAssociation(subscription)
    }

    private fun registerLoginListener() {
        loginServiceInterface.addAuthListener(
            object : AcademyLoginServiceInterface.AuthListener() {
                override fun onAuthStarted() {
                    // Both auth start and success re-query so the data follows the account
                    // currently being signed in.
                    updateUserAcademy()
                }

                override fun onAuthSucceeded() {
                    updateUserAcademy()
                }

                override fun onAuthFailed() {
                    // Only the cached answer is dropped; product ids and details from earlier
                    // updates remain.
                    clearCurrentSubscription()
                }
            }
        )
    }

    private fun clearCurrentSubscription() {
        currentSubscription = null
    }

    fun getPaymentGateway(): PaymentGateway? {
        // A missing gateway id anywhere along the chain returns null, while an id matching no
        // listed gateway returns UNKNOWN.
        var agreementId = currentSubscription
            ?.listAcademyPlans
            ?.infoLetrasAcademy
            ?.paymentData
            ?.gatewayID
            ?: return null

        return when (agreementId) {
            PaymentGateway.GOOGLE_PLAY.gatewayId -> PaymentGateway.GOOGLE_PLAY
            PaymentGateway.PAGARME_1.gatewayId -> PaymentGateway.PAGARME_1
            PaymentGateway.PAGARME_2.gatewayId -> PaymentGateway.PAGARME_2
            PaymentGateway.PAGARME_6.gatewayId -> PaymentGateway.PAGARME_6
            PaymentGateway.PAGARME_7.gatewayId -> PaymentGateway.PAGARME_7
            PaymentGateway.APPLE_STORE.gatewayId -> PaymentGateway.APPLE_STORE
            PaymentGateway.GIVEAWAY.gatewayId -> PaymentGateway.GIVEAWAY
            else -> PaymentGateway.UNKNOWN
        }
    }

    private fun UserAcademySubscriptionDataQuery.ListAcademyPlans.hasActiveSubscriptionInfo(): Boolean {
        // Access is granted only when canAccess is explicitly true; a null plan or null flag
        // counts as no access.
        return infoLetrasAcademy?.canAccess == true
    }

    private suspend fun hasAnySubscriptionAssociatedWithAnyUser() : Boolean {
        val subscription = remoteConfig.getAcademySubscriptionConfig() ?: return false
        return googlePlaySubscriptionManager.hasAnyAssociatedSubscriptionWithAnyUser(subscription)
    }

    suspend fun getPendingPurchases() : List<Purchase> {
        // Missing config or a null answer from Play both yield an empty list, so callers never
        // receive null.
        val subscription = remoteConfig.getAcademySubscriptionConfig() ?: return listOf()
        return googlePlaySubscriptionManager.getSubscriptionsWithPendingAssociation(subscription) ?: listOf()
    }

    private fun getActivePlanType(): com.talmeto.teachers.subscription.PlanType? {
        val subscriptionDurationDays = currentSubscription
            ?.listAcademyPlans
            ?.infoLetrasAcademy
            ?.paymentData
            ?.planDurationDays

        // Only exact durations map to a plan: 30 is monthly, 180 half-yearly, 365 yearly; any
        // other value, e.g. 90 or 366, or a missing duration, gives null.
        val planType = when (subscriptionDurationDays) {
            30 -> com.talmeto.teachers.subscription.PlanType.MONTHLY
            180 -> com.talmeto.teachers.subscription.PlanType.HALF_YEARLY
            365 -> com.talmeto.teachers.subscription.PlanType.YEARLY
            else -> null
        }

        return planType
    }
}
