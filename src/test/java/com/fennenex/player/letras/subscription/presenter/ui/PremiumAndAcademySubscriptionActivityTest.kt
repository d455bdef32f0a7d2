/*
 * Opens PremiumAndAcademySubscriptionActivity from createIntent after registering products in
 * PlayStoreStandIn, then reads its cards and buttons. The tests cover a purchase reaching the
 * thank-you screen, the Academy card's reference price, text contrast under the night qualifier,
 * the Black Friday promotion, and a cancelled purchase. Every test gets the premium product
 * through offerIntent(). The Black Friday test changes remote config through system properties and
 * fetch/activate, and restores it in finally. tearDown empties PlayStoreStandIn and resets the
 * premium billing status, so a purchase in one test cannot make the next user premium.
 */
package com.fennenex.player.letras.subscription.presenter.ui

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.android.billingclient.api.PlayStoreStandIn
import com.fennenex.player.letras.R
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.talmeto.letrasdesignsystem.customviews.LetrasSubscriptionCardView
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import com.talmeto.teachers.subscription.analytics.param.AcademyInAppPurchaseSource
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AcademyPreferencesStore
import unnamed.AcademySubscriptionConfig
import unnamed.PremiumManager
import unnamed.SubscriptionRemoteConfigRepository

@RunWith(RobolectricTestRunner::class)
class PremiumAndAcademySubscriptionActivityTest {

    /** The start-up initializers that the manifest's InitializationProvider runs on a device. */
    @Before
    fun runStartupInitializers() {
        // Run here for this test's application (AppInitializer runs each once a process).
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
        AppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        // Runs before each test, after both initializers.
        PlayerTestSupport.servicesUnbindable()
    }

    @After
    fun tearDown() {
        PlayStoreStandIn.clear()
        // Resets the shared PremiumManager's billing status, since the purchase test leaves the
        // user premium.
        PremiumManager.getInstance(RuntimeEnvironment.getApplication()).billingStatus.setHasSubscriptions(false, false)
    }

    /**
     * Twenty rounds of a 20 ms real sleep followed by draining the main looper, about 400 ms in
     * all. This lets work done on other threads post its results back before the views are read.
     */
    private fun idle() {
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val config = SubscriptionRemoteConfigRepository.getInstance()
    /**
     * Read once for each test instance, by blocking on the suspending config call, and used both
     * to list the product and to set the purchase.
     */
    private val premiumSku = runBlocking { config.getPremiumSubscriptionConfig(false).yearlySku }

    private fun offerIntent(): android.content.Intent {
        // The Academy plan and its reference product are the stand-in's listed ones (R$ 69,90 and R$ 199,90).
        PlayStoreStandIn.addProduct(premiumSku, "subs", "R$ 99,90", 99_900_000, "P1Y")
        // The screen opens with the free plan shown and the premium plan preselected.
        return PremiumAndAcademySubscriptionActivity.createIntent(
            RuntimeEnvironment.getApplication(), AcademyInAppPurchaseSource.StudentHome(),
            showFreePlan = true, selectedPlan = InAppPurchaseProductPlatform.LETRAS_PREMIUM,
        )
    }

    @Test
    fun aPurchaseSetByTheTestEndsOnThePremiumThankYouScreen() {
        val intent = offerIntent()
        // use closes the controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(PremiumAndAcademySubscriptionActivity::class.java, intent).setup().use { controller ->
            idle()
            val activity = controller.get()
            // Registered after the screen has loaded and before the click, so the purchase flow
            // the click starts returns this subscription.
            PlayStoreStandIn.setPurchase(premiumSku, "subs")
            activity.findViewById<View>(R.id.purchase_button).performClick()
            idle()
            assertEquals(LetrasPremiumPurchasedActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            assertTrue(PremiumManager.isUserPremium())
        }
    }

    @Test
    fun academyCardShowsTheReferencePriceAboveThePriceToPay() {
        Robolectric.buildActivity(PremiumAndAcademySubscriptionActivity::class.java, offerIntent()).setup().use { controller ->
            idle()
            val academyCard = controller.get().findViewById<LetrasSubscriptionCardView>(R.id.letras_academy_offer_card)
            // orEmpty lets a missing title fail the assertion with an empty message instead of a
            // NullPointerException.
            val title = academyCard.productTitle.orEmpty()
            // "199" is the reference price, and "R$ 69,90" is the price to pay.
            assertTrue(title, title.contains("199") && title.contains("R$ 69,90"))
        }
    }

    /** Under the dark theme the offer screen stays white, its cards light: their prices and names read dark on them. */
    @Test
    @Config(qualifiers = "+night")
    fun theCardsReadInTheDarkTheme() {
        Robolectric.buildActivity(PremiumAndAcademySubscriptionActivity::class.java, offerIntent()).setup().use { controller ->
            idle()
            val card = controller.get().findViewById<View>(R.id.letras_academy_offer_card)
            // The card's solid fill, read as the default colour of the GradientDrawable's
            // ColorStateList. The !! fails if the drawable has no solid colour.
            val box = (card.findViewById<View>(R.id.background).background as GradientDrawable).color!!.defaultColor
            for (id in listOf(R.id.product_title, R.id.product_description)) {
                // 4.5:1 is the WCAG AA contrast minimum for normal text, checked for both the
                // title and the description.
                assertTrue(ColorUtils.calculateContrast(card.findViewById<TextView>(id).currentTextColor, box) > 4.5)
            }
        }
    }

    @Test
    fun duringBlackFridayTheAcademyCardShowsThePromoPriceAndTheCrossedOutOne() {
        // The window open around now, and the Academy plan without a reference product (a reference price wins over Black Friday).
        val academyConfig = JsonParser.parseString(AcademySubscriptionConfig.defaultJson).asJsonObject
            .apply { remove("subscription_reference_product_id") }
        System.setProperty("remoteconfig.academy_subscription_config", academyConfig.toString())
        System.setProperty("remoteconfig.black_friday_data",
            """{"start_date": "2020-11-01T00:00:00-0300", "end_date": "2099-12-01T00:00:00-0300", "is_enabled": true}""")
        // fetch(0) asks for no minimum fetch interval, and activate() makes the fetched values
        // current before the screen opens.
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        // An account with a contract (as BasicUserInfoRepository caches it) is offered the Academy card.
        AcademyPreferencesStore(RuntimeEnvironment.getApplication()).setHasContract(true)
        // The SKU comes from the same edited JSON the screen is given, so the product registered
        // below is the one it asks for.
        val academySku = academyConfig["current_yearly_sku"].asString
        // The "blackfriday" offer has two phases, the promotional price first and then the regular
        // one.
        PlayStoreStandIn.addProduct(academySku, "subs", "R$ 69,90", 69_900_000, "P1Y",
            offerId = "blackfriday", offerPhases = listOf("R$ 49,90" to 49_900_000L, "R$ 69,90" to 69_900_000L))
        // finally restores the properties and the active remote config even when an assertion
        // fails, so later tests get the default Academy config.
        try {
            Robolectric.buildActivity(PremiumAndAcademySubscriptionActivity::class.java, offerIntent()).setup().use { controller ->
                idle()
                val academyCard = controller.get().findViewById<LetrasSubscriptionCardView>(R.id.letras_academy_offer_card)
                val promo = academyCard.findViewById<TextView>(R.id.black_friday_price)
                val full = academyCard.findViewById<TextView>(R.id.full_price)
                assertTrue(promo.text.toString(), promo.text.contains("49") && promo.isShown)
                // The full price must carry the strike-through flag in its paint.
                assertTrue(full.text.toString(), full.text.contains("69") && full.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            }
        } finally {
            System.clearProperty("remoteconfig.academy_subscription_config")
            System.clearProperty("remoteconfig.black_friday_data")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        }
    }

    @Test
    fun offerScreenShowsStorePlansAndUnpaidPurchaseGrantsNoPremium() {
        val intent = offerIntent()
        Robolectric.buildActivity(PremiumAndAcademySubscriptionActivity::class.java, intent).setup().use { controller ->
            idle()
            val activity = controller.get()
            val premiumCard = activity.findViewById<LetrasSubscriptionCardView>(R.id.letras_premium_offer_card)
            // The price registered in PlayStoreStandIn must appear in the premium card's title.
            assertTrue(premiumCard.productTitle.orEmpty().contains("R$ 99,90"))
            val purchaseButton = activity.findViewById<View>(R.id.purchase_button)
            assertEquals(View.VISIBLE, purchaseButton.visibility)

            // The stand-in store answers the purchase flow with a cancel: no premium, no thank-you
            // screen, the offer stays open.
            purchaseButton.performClick()
            idle()
            // After the cancel, the user is not premium, no thank-you screen was started, and the
            // offer screen is not finishing.
            assertFalse(PremiumManager.isUserPremium())
            assertNull(shadowOf(activity).nextStartedActivity)
            assertFalse(activity.isFinishing)
        }
    }
}
