package com.talmeto.teachers.subscription.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.PlayStoreStandIn
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import com.talmeto.teachers.subscription.AccountsStandIn
import com.talmeto.teachers.teachers.searchCityPage.AcademyCity
import com.talmeto.teachers.teachers.AcademyStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.startup.InitializationProvider
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ApiResult
import unnamed.R
import unnamed.ServiceLocator
import unnamed.UserAcademySubscriptionDataQuery
import unnamed.get

/** The Academy plans screen over the billing stand-in and the Academy stand-in. */
@RunWith(RobolectricTestRunner::class)
class AcademySubscriptionActivityTest {

    /** The app's start-up initializers run, as on a device (account service, Academy bridge). */
    @Before
    fun startUp() {
        // Registers androidx.startup's InitializationProvider under the app's authority, so the
        // manifest's initializers run.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        // AppInitializer runs each initializer once a process: run these for this test's application.
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
        // The bridge initializer is run here too, for the same once-a-process reason.
        AppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        // Captured after the initializers have run, so clearStore restores the service the app
        // itself built.
        appLoginService = ServiceLocator.loginService
    }

    // The store verified the purchases that these tests' own billing calls set.
    @get:Rule
    val academy = AcademyStandIn(account = null) { it.put("verifiedPurchaseTokens", JSONArray(listOf("token-test", "token-signup"))) }

    @get:Rule
    val accounts = AccountsStandIn()

    private val yearlySku = "letras_academy_anual_69_90"

    /**
     * Null until startUp sets it. The safe call in clearStore then skips the logout.
     */
    private var appLoginService: AcademyLoginServiceInterface? = null

    @After
    fun clearStore() {
        // Removes the products and purchases a test set, so the next test's store starts empty.
        PlayStoreStandIn.clear()
        ServiceLocator.loginService = appLoginService
        // The account signed in by a test's log-in or sign-up signs out, as the next test starts signed out.
        appLoginService?.logout()
    }

    private fun awaitTrue(check: () -> Boolean) {
        // The deadline is 60 seconds from now. If check never turns true, the loop ends and the
        // final assertion fails.
        val end = System.currentTimeMillis() + 60_000
        while (!check() && System.currentTimeMillis() < end) {
            // Each pass runs the main thread's pending work, and the sleep gives background calls
            // time to answer. A check that turns true after 300 ms takes about 15 passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /**
     * Casts to AcademySubscriptionActivity, so passing any other activity throws a
     * ClassCastException.
     */
    private fun navHost(activity: Activity) =
        (activity as AcademySubscriptionActivity).supportFragmentManager
            .findFragmentById(R.id.academy_nav_host) as NavHostFragment

    /** Opens the plans screen and taps the yearly plan's button once its price has loaded. */
    private fun buyYearlyPlan(): Activity {
        // Registered before the activity is built, so the screen's product lookup finds the yearly
        // plan and its price.
        PlayStoreStandIn.addProduct(yearlySku, "subs", "R$ 69,90")
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(AcademySubscriptionActivity::class.java).setup().get()
        val navController = navHost(activity).navController
        assertEquals(R.id.oneTimePaymentFragment, navController.currentDestination?.id)
        val button = activity.findViewById<View>(R.id.purchase_button)
        // The button buys only once the store's product details have arrived.
        awaitTrue { button.hasOnClickListeners() }
        return activity
    }

    /**
     * runBlocking waits for the query. The cast fails the test on any result other than Success,
     * and a null canAccess counts as no access.
     */
    private fun academyAccess(): Boolean = runBlocking {
        val result = UserAcademySubscriptionDataQuery().get()
        (result as ApiResult.Success).data.listAcademyPlans.infoLetrasAcademy?.canAccess == true
    }

    @Test
    fun withoutAPurchaseBuyingEndsCancelledOnThePlansScreen() {
        val activity = buyYearlyPlan()
        activity.findViewById<View>(R.id.purchase_button).performClick()
        // No purchase was set, so there is nothing to link. Twenty passes of 20 ms give the flow
        // about 400 ms to settle before the checks.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertFalse(activity.isFinishing)
        assertEquals(R.id.oneTimePaymentFragment, navHost(activity).navController.currentDestination?.id)
        assertFalse(academyAccess())
    }

    /**
     * Collects the text of every TextView in the tree, depth first. EditText, Button and CheckBox
     * extend TextView, so their texts are included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun restoringWithNothingBoughtEndsOnTheFailureMessageAfterLogIn() {
        val activity = buyYearlyPlan()
        activity.findViewById<View>(R.id.restore_button).performClick()
        val navController = navHost(activity).navController
        awaitTrue { navController.currentDestination?.id == R.id.subscriptionLoginFragment }
        // Waits for the login button as well as the destination, because the destination can
        // change before the fragment's views exist.
        awaitTrue { activity.findViewById<View>(R.id.login_button) != null }
        activity.findViewById<EditText>(R.id.email_edit_text).setText("ana@academy.example")
        activity.findViewById<EditText>(R.id.password_edit_text).setText("secret123")
        activity.findViewById<View>(R.id.login_button).performClick()

        // The server can't verify the empty purchase token: the login screen shows its failure message.
        awaitTrue { "Something went wrong. Try again." in texts(activity.window.decorView) }
        // The failed login leaves the user on the login screen.
        assertEquals(R.id.subscriptionLoginFragment, navController.currentDestination?.id)
        assertFalse(academyAccess())
    }

    @Test
    fun aPurchaseSetByTheTestIsLinkedToTheSignedInAccount() {
        // Signs in before buying, so the purchase can be linked without going through log-in.
        ServiceLocator.loginService = AcademyStandIn.signedIn()
        val activity = buyYearlyPlan()
        // Set after buyYearlyPlan, so the click below finds a purchase with a verified token.
        PlayStoreStandIn.setPurchase(yearlySku, "subs", "token-test")
        activity.findViewById<View>(R.id.purchase_button).performClick()

        val navController = navHost(activity).navController
        awaitTrue { navController.currentDestination?.id == R.id.subscriptionConcludedFragment }
        assertTrue(academyAccess())
    }

    @Test
    fun aPurchaseWithoutASignedInAccountIsLinkedAfterSignUp() {
        val activity = buyYearlyPlan()
        // No account is signed in here, so the purchase sends the user to the login screen first.
        PlayStoreStandIn.setPurchase(yearlySku, "subs", "token-signup")
        activity.findViewById<View>(R.id.purchase_button).performClick()
        val navController = navHost(activity).navController
        awaitTrue { navController.currentDestination?.id == R.id.subscriptionLoginFragment }
        awaitTrue { activity.findViewById<View>(R.id.sign_up_text_view) != null }

        activity.findViewById<View>(R.id.sign_up_text_view).performClick()
        awaitTrue { activity.findViewById<View>(R.id.name_edit_text) != null }
        activity.findViewById<EditText>(R.id.name_edit_text).setText("Bia Lima")
        activity.findViewById<EditText>(R.id.email_edit_text).setText("bia@academy.example")
        activity.findViewById<EditText>(R.id.password_edit_text).setText("secret123")
        activity.findViewById<EditText>(R.id.repeat_password_edit_text).setText("secret123")
        // The city comes back from the city picker.
        activity.findViewById<View>(R.id.city_input).performClick()
        // Runs the click's pending work, so the picker's start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchCityActivity::class.java.name, picker.intent.component?.className)
        // Hands the activity the result the city picker would return, carrying an AcademyCity
        // under SELECTED_CITY_RESULT_CONTENT.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("SELECTED_CITY_RESULT_CONTENT", AcademyCity(3550308, "São Paulo", 35, "SP")))
        activity.findViewById<CheckBox>(R.id.terms_check_box).isChecked = true
        activity.findViewById<View>(R.id.continue_button).performClick()

        awaitTrue { navController.currentDestination?.id == R.id.subscriptionConcludedFragment }
        assertTrue(academyAccess())
    }

    /** Opens the log-in page through the plans screen's Restore purchase. */
    private fun openLogInPage(): Activity {
        val activity = buyYearlyPlan()
        activity.findViewById<View>(R.id.restore_button).performClick()
        // The sign-up link marks the log-in page as drawn.
        awaitTrue { activity.findViewById<View>(R.id.sign_up_text_view) != null }
        return activity
    }

    @Test
    fun aTouchOnTheSignUpsCityOpensTheCitySearchAndThePickedCityFillsIt() {
        val activity = openLogInPage()
        activity.findViewById<View>(R.id.sign_up_text_view).performClick()
        awaitTrue { activity.findViewById<View>(R.id.city_input) != null }
        // Uses a touch gesture rather than performClick, so the field's touch handling is what
        // opens the picker.
        CatalogueTestSupport.fingerTap(activity.findViewById(R.id.city_input))
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchCityActivity::class.java.name, picker.intent.component?.className)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("SELECTED_CITY_RESULT_CONTENT", AcademyCity(3509502, "Campinas", 35, "SP")))
        // The field shows the picked city's name, then " / ", then its state abbreviation.
        assertEquals("Campinas / SP", activity.findViewById<EditText>(R.id.city_edit_text).text.toString())
    }

    /** Each text reads on the activity's page (contrast over 4.5:1). */
    private fun assertReadOnThePage(activity: Activity, vararg ids: Int) {
        // The container's background must be a ColorDrawable, or the cast throws; its color is the
        // page color the texts are measured against.
        val page = (activity.findViewById<View>(R.id.subscription_container).background as ColorDrawable).color
        for (id in ids) {
            assertTrue(ColorUtils.calculateContrast(activity.findViewById<TextView>(id).currentTextColor, page) > 4.5)
        }
    }

    @Test
    fun logInThatTheAccountServerDoesNotAnswerShowsTheFailureMessage() {
        val activity = openLogInPage()
        // The server is stopped after the log-in page is open, so only the log-in request itself
        // finds no server.
        accounts.stop()
        activity.findViewById<EditText>(R.id.email_edit_text).setText("ana@academy.example")
        activity.findViewById<EditText>(R.id.password_edit_text).setText("secret123")
        activity.findViewById<View>(R.id.login_button).performClick()

        awaitTrue { "Something went wrong. Try again." in texts(activity.window.decorView) }
        // The failed log-in leaves the navigation on the login screen.
        assertEquals(R.id.subscriptionLoginFragment, navHost(activity).navController.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "+night")
    fun theSignUpTextsReadOnItsWhitePageUnderTheDarkTheme() {
        val activity = openLogInPage()
        activity.findViewById<View>(R.id.sign_up_text_view).performClick()
        awaitTrue { activity.findViewById<View>(R.id.name_edit_text) != null }

        // Checks the sign-up title and the terms label against the page color.
        assertReadOnThePage(activity, R.id.title_text, R.id.terms_check_box_label)
    }

    @Test
    @Config(qualifiers = "+night")
    fun theLogInTextsReadOnItsWhitePageUnderTheDarkTheme() {
        // Checks the log-in title and the sign-up link against the page color.
        assertReadOnThePage(openLogInPage(), R.id.title_text_view, R.id.sign_up_text_view)
    }
}
