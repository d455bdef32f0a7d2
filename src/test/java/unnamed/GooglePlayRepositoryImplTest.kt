package unnamed

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.PlayStoreStandIn
import com.talmeto.subscription.domain.models.BillingProductType
import com.talmeto.subscription.domain.models.PurchaseState
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GooglePlayRepositoryImplTest {
    private val sku = "letras_premium_mensal"

    @After
    fun tearDown() = PlayStoreStandIn.clear()

    /**
     * Builds a fresh repository, launches the suspend call on the main dispatcher and pumps the
     * paused main looper for up to 60 s of real time, with a 20 ms sleep and 100 ms of looper time
     * each round. assertTrue(done) makes a hang fail the test, instead of returning null, which
     * would read as not purchased.
     */
    private fun purchase(activity: Activity): Purchase2? {
        val repository = GooglePlayRepositoryImpl(GooglePlayApiImpl(activity))
        var done = false
        var result: Purchase2? = null
        CoroutineScope(Dispatchers.Main).launch {
            result = repository.launchPurchaseFlow(activity, sku, BillingProductType.SUBS)
            done = true
        }
        val deadline = System.currentTimeMillis() + 60_000
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done)
        return result
    }

    @Test
    fun purchaseFlowEndsNotPurchasedUnlessTheTestSetAPurchase() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayStoreStandIn.addProduct(sku, "subs")

        // The store stand-in answers that the user cancelled: the code's not-purchased path.
        assertNull(purchase(activity))

        // The token given here is expected back as the purchase's orderId, and the sku as its id.
        PlayStoreStandIn.setPurchase(sku, "subs", purchaseToken = "t1")
        val bought = purchase(activity)
        assertEquals(PurchaseState.PURCHASED, bought?.state)
        assertEquals(sku, bought?.id)
        assertEquals("t1", bought?.orderId)
    }
}
