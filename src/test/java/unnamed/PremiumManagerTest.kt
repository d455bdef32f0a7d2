/*
 * Checks how purchases reported by PlayStoreStandIn set the premium state seen by PremiumManager,
 * BillingHelper and SubscriptionNavigator. runLooper drives real time and the main looper
 * together, because billing work runs off the main thread and posts back to it. The first test
 * waits for the app's start-up billing query on an empty store. The second sets a purchase,
 * queries, clears the store and queries again. tearDown empties the store and resets the
 * subscription flags, so the next test starts free.
 */
package unnamed

import android.os.Looper
import com.android.billingclient.api.PlayStoreStandIn
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import com.fennenex.player.letras.backend.vending.billing.BillingManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each 20 ms sleep lets background billing work run. The looper is then advanced 100 ms to run
     * what it posted, until the given real time has passed.
     */
    private fun runLooper(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @After
    fun tearDown() {
        PlayStoreStandIn.clear()
        PremiumManager.getInstance(app).billingStatus.setHasSubscriptions(false, false)
    }

    @Test
    fun appStartReadsPurchasesAndKeepsTheUserFree() {
        // LetrasApp's startup runs StartupHelper.initBilling, which queries the (empty) store.
        val deadline = System.currentTimeMillis() + 60_000
        // Waits up to 60 s for start-up to publish DependencyRegistry.dependencies, then 500 ms
        // more for its purchase query to finish.
        while (DependencyRegistry.dependencies == null && System.currentTimeMillis() < deadline) runLooper(100)
        runLooper(500)

        assertFalse(PremiumManager.isUserPremium())
        assertTrue(BillingHelper.getInstance(app).isFreeUser())
        val navigator = SubscriptionNavigator.getInstance(app)
        assertTrue(navigator.shouldShowAds())
        // toDefined(false) reads an undefined status as false, so the check fails only on a
        // defined true.
        assertFalse(navigator.checkSubscription(SubscriptionFilter.Status.Active, ProductIdentifier.Premium,
            ProductIdentifier.AcademySubscription).toDefined(false).toBooleanOrNull()!!)
    }

    @Test
    fun aPurchaseSetByTheTestMakesTheUserPremiumUntilTheStoreNoLongerHasIt() {
        PlayStoreStandIn.setPurchase("letras_premium_mensal", "subs")
        val status = PremiumManager.getInstance(app).billingStatus
        // Uses the same status object that PremiumManager holds, so the query's result reaches
        // what the later checks read.
        BillingManager(app, CoroutineScope(Dispatchers.Main), status).queryPurchases()
        runLooper(1000)

        assertEquals(TriBool.Defined.DefinedTrue, status.getPersistedStatus(ProductIdentifier.Premium))
        assertTrue(PremiumManager.isUserPremium())
        assertFalse(BillingHelper.getInstance(app).isFreeUser())
        assertEquals(TriBool.Defined.DefinedTrue, SubscriptionNavigator.getInstance(app)
            .checkSubscription(SubscriptionFilter.Status.Active, ProductIdentifier.AcademySubscription, ProductIdentifier.Premium))

        // The purchase is gone (expired or refunded): a successful query revokes the cached status.
        PlayStoreStandIn.clear()
        // A new query, now against an empty store.
        BillingManager(app, CoroutineScope(Dispatchers.Main), status).queryPurchases()
        runLooper(1000)

        // Defined false, not undefined: the earlier true was revoked.
        assertEquals(TriBool.Defined.DefinedFalse, status.getPersistedStatus(ProductIdentifier.Premium))
        assertTrue(BillingHelper.getInstance(app).isFreeUser())
    }
}
