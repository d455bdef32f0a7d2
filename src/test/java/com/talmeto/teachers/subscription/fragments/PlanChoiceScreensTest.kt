package com.talmeto.teachers.subscription.fragments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.android.billingclient.api.PlayStoreStandIn
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import com.talmeto.teachers.subscription.AccountsStandIn
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity
import com.talmeto.teachers.subscription.customviews.PricingCardView
import com.talmeto.teachers.teachers.AcademyStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.R
import unnamed.ServiceLocator

/** The plan-choice screens of the Academy subscription over the billing stand-in's listed products. */
@RunWith(RobolectricTestRunner::class)
class PlanChoiceScreensTest {

    @Before
    fun startUp() {
        // The start-up provider runs first, then both initializers are created again directly. The
        // login service that ServiceLocator holds after them is saved for tearDown.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
        AppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        appLoginService = ServiceLocator.loginService
    }

    @get:Rule
    val academy = AcademyStandIn()

    @get:Rule
    val accounts = AccountsStandIn()

    /**
     * Null until startUp fills it; tearDown writes it back into ServiceLocator even if it is still
     * null.
     */
    private var appLoginService: AcademyLoginServiceInterface? = null

    @After
    fun tearDown() {
        // The refetch must come last: activated config keeps the campaign values until the
        // properties are cleared and config is fetched again.
        PlayStoreStandIn.clear()
        ServiceLocator.loginService = appLoginService
        System.clearProperty("remoteconfig.black_friday_data")
        System.clearProperty("remoteconfig.english_music_week_2024_data")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
    }

    /**
     * Polls for up to 60 seconds, idling the main looper and sleeping 20 ms between checks so
     * background work can finish. The final assert fails the test if the check still does not
     * hold.
     */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /**
     * setup() takes the activity through create, start and resume, so its first navigation
     * destination is already chosen when it returns.
     */
    private fun open(shouldSkipChooseYourPlan: Boolean): Activity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(AcademySubscriptionActivity::class.java,
            AcademySubscriptionActivity.createIntent(app, shouldSkipChooseYourPlan = shouldSkipChooseYourPlan)).setup().get()
    }

    /**
     * Null when the nav controller has no current destination.
     */
    private fun destination(activity: Activity) =
        ((activity as AcademySubscriptionActivity).supportFragmentManager
            .findFragmentById(R.id.academy_nav_host) as NavHostFragment).navController.currentDestination?.id

    /**
     * Depth-first search for a TextView whose whole text equals the given one; visibility is not
     * checked.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun choosingAPlanListsTheStorePricesAndTheStoreAnswersUnpaid() {
        val activity = open(shouldSkipChooseYourPlan = true)
        assertEquals(R.id.checkoutFragment, destination(activity))
        val annual = activity.findViewById<PricingCardView>(R.id.annual_pricing_card)
        val semiannual = activity.findViewById<PricingCardView>(R.id.semiannual_pricing_card)
        val monthly = activity.findViewById<PricingCardView>(R.id.monthly_pricing_card)
        awaitTrue { monthly.descriptionText.isNotEmpty() && annual.descriptionText.isNotEmpty() }

        assertEquals("R$ 69.90", annual.priceText.toString())
        assertEquals("R$ 119.90", semiannual.priceText.toString())
        assertEquals("R$ 29.90", monthly.priceText.toString())
        // The yearly plan is the cheapest a year: it is promoted with its saving on the dearest plan.
        assertTrue(annual.promotional)
        // Monthly costs 29.90 × 12 = 358.80 a year, and 358.80 − 69.90 = 288.90. The semiannual
        // plan costs 119.90 × 2 = 239.80.
        assertEquals("Save R$ 288.90 a year", annual.descriptionText.toString())
        assertEquals("R$ 239.80 a year", semiannual.descriptionText.toString())
        assertFalse(monthly.promotional)

        annual.findViewById<View>(R.id.button).performClick()
        // The purchase does not complete, so the generic error appears while checkout stays open
        // and the activity keeps running.
        val error = activity.getString(R.string.generic_error_message)
        awaitTrue { shows(activity.window.decorView, error) }
        assertEquals(R.id.checkoutFragment, destination(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun blackFridayOffersTheYearlyPlanWhileItsWindowIsOpen() {
        // The window runs from 2000 to 2999 and so contains the current time, which opens the
        // Black Friday selector.
        System.setProperty("remoteconfig.black_friday_data",
            """{"start_date": "2000-01-01T00:00:00+0000", "end_date": "2999-01-01T00:00:00+0000", "is_enabled": true}""")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        val activity = open(shouldSkipChooseYourPlan = false)
        assertEquals(R.id.blackFridayPlanSelectorFragment, destination(activity))
        val price = activity.findViewById<TextView>(R.id.price_text)
        awaitTrue { price.text.isNotEmpty() }

        assertEquals("69,90", price.text.toString())
        // 69.90 / 12 = 5.825, shown as 5.83.
        assertEquals("Only 5.83 a month", activity.findViewById<TextView>(R.id.savings_text).text.toString())

        val button = activity.findViewById<CosmosButton>(R.id.plan_button)
        button.performClick()
        awaitTrue { shows(activity.window.decorView, activity.getString(R.string.error_purchase)) }
        // After the failed purchase the plan button ends in its disabled state.
        awaitTrue { button.state is CosmosButton.ButtonState.DisabledState }
        assertEquals(R.id.blackFridayPlanSelectorFragment, destination(activity))
    }

    @Test
    fun englishMusicWeekOffersTheYearlyPlanWhileItsWindowIsOpen() {
        System.setProperty("remoteconfig.english_music_week_2024_data",
            """{"is_enabled": true, "start_date": "2000-01-01T00:00:00+0000", "end_date": "2999-01-01T00:00:00+0000"}""")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        val activity = open(shouldSkipChooseYourPlan = false)
        assertEquals(R.id.englishMusicWeekPlanSelectorFragment, destination(activity))
        val price = activity.findViewById<TextView>(R.id.subscription_price_view)
        awaitTrue { price.text.isNotEmpty() }

        assertEquals("69,90", price.text.toString())
        assertEquals("Only 5.83 a month", activity.findViewById<TextView>(R.id.monthly_subscription_price_view).text.toString())
        // The skeleton is gone once the price has loaded.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.skeleton_view).visibility)

        activity.findViewById<View>(R.id.details).performClick()
        awaitTrue { shows(activity.window.decorView, activity.getString(R.string.error_load_sku_failed)) }
        assertEquals(R.id.englishMusicWeekPlanSelectorFragment, destination(activity))
    }

    @Test
    fun withoutTheCampaignWindowTheSinglePlanOpens() {
        // This window closed in 2001. With no open campaign and the plan choice not skipped, the
        // one-time payment screen opens.
        System.setProperty("remoteconfig.black_friday_data",
            """{"start_date": "2000-01-01T00:00:00+0000", "end_date": "2001-01-01T00:00:00+0000", "is_enabled": true}""")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        assertEquals(R.id.oneTimePaymentFragment, destination(open(shouldSkipChooseYourPlan = false)))
    }
}
