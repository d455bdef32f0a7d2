package com.talmeto.teachers.fragments

import androidx.core.os.bundleOf
import androidx.startup.InitializationProvider
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.talmeto.teachers.R
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.TeacherArea
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talmeto.teachers.backend.CreditCardStorage
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.json.JSONArray
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator

/** The trial offer that the teacher profile's trial button opens, against the Academy stand-in. */
@RunWith(RobolectricTestRunner::class)
class BuyTrialClassFragmentTest {

    private val appLoginService = ServiceLocator.loginService

    // The store verified the purchase that the subscriber's test links.
    @get:Rule
    val standIn = AcademyStandIn { it.put("verifiedPurchaseTokens", JSONArray(listOf("t"))) }

    /** The app's start-up initializers run, as on a device (account library, login service). */
    @Before
    fun startUp() {
        // Registers androidx.startup's InitializationProvider under the app's authority, so the
        // initializers declared in the manifest run as they would on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        // Also created directly against this test's application, because the provider's
        // initializers may already have run earlier in this process.
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun restoreLoginService() {
        ServiceLocator.loginService = appLoginService
    }

    /**
     * Starts the area on page 0 and navigates to the trial action with the teacher's id and name.
     * It returns only once the heading built from the name is drawn; with "John Miller" that
     * heading is "Faça uma aula experimental com John Miller".
     */
    private fun openOffer() = TeacherArea(page = 0).apply {
        navController.navigate(R.id.actionToBuyTrialClass, bundleOf("teacherId" to "t1", "teacherName" to "John Miller"))
        waitFor { "Faça uma aula experimental com John Miller" in allTexts() }
    }

    @Test
    fun withoutASubscriptionTheOfferOpensTheSubscriptionScreenOrBuysTheTrial() {
        val area = openOffer()
        // The non-subscriber copy is awaited first, because both buttons tapped below belong to
        // that variant of the offer.
        area.waitFor { "Assinantes do Academy têm uma aula experimental incluída" in area.allTexts() }

        area.view(R.id.non_subscriber_button).performClick()
        // Takes the last intent started for a result. If nothing was started it is null, and
        // reading its intent fails the test.
        val started = shadowOf(area.activity).nextStartedActivityForResult
        assertEquals(AcademySubscriptionActivity::class.java.name, started.intent.component?.className)

        area.view(R.id.buy_trial_class_button).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.trialContractOptionsFragment }
        // If the entry has no arguments bundle, the left side is null and the assertion fails.
        assertEquals(false, area.navController.currentBackStackEntry?.arguments?.getBoolean("payBySubscription"))
    }

    @Test
    fun aSubscribersTrialIsCoveredByTheSubscription() {
        // The data's example user, signed in, links their Google Play subscription (verified in this data copy).
        ServiceLocator.loginService = AcademyStandIn.signedIn()
        // Links the yearly subscription with token "t", the token the rule's data lists as
        // verified.
        val query = "mutation { createGooglePlaySubscription(input: {subscriptionID: \"academy_yearly\", token: \"t\"}) { __typename } }"
        (URL(System.getProperty("remoteconfig.academy_graphql_url")).openConnection() as HttpURLConnection).run {
            // doOutput makes the connection send a request body, which turns the request into a
            // POST. Reading responseCode below completes the exchange.
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("X-Authorization", AcademyStandIn.authorization())
            outputStream.write(JSONObject().put("query", query).toString().toByteArray())
            assertEquals(200, responseCode)
        }
        val area = openOffer()
        // Once the subscription is linked, the offer shows the available trial count instead of
        // the non-subscriber copy.
        area.waitFor { "1 aula experimental disponível" in area.allTexts() }

        area.view(R.id.first_button).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.trialContractOptionsFragment }
        // Here the trial is routed as paid by the subscription, the opposite of the non-subscriber
        // case.
        assertEquals(true, area.navController.currentBackStackEntry?.arguments?.getBoolean("payBySubscription"))
    }

    @Test
    fun theBoughtTrialIsPaidWithTheCardAddedOnThePaymentScreen() {
        // Removes any stored card, so the payment screen starts with no card and the test must add
        // one through the form.
        CreditCardStorage.getInstance(RuntimeEnvironment.getApplication()).deleteCreditCard()
        ServiceLocator.loginService = AcademyStandIn.signedIn()
        val area = openOffer()
        area.view(R.id.buy_trial_class_button).performClick()
        // "English" marks the loaded course list. The first row is picked before the action button
        // continues.
        area.waitFor { "English" in area.allTexts() }
        (area.view(R.id.recycler_view) as ViewGroup).getChildAt(0).performClick()
        area.view(R.id.action_button).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.paymentFragment && "1 aula experimental" in area.allTexts() }
        assertTrue("30 minutos por aula" in area.allTexts())

        // The card row opens the card form once the payment options are in; the card saved there
        // comes back chosen, with its CVV.
        area.waitFor {
            // The click sits inside the wait so that it repeats on every poll until the
            // destination changes. A single early click could leave the test waiting forever.
            if (area.navController.currentDestination?.id == R.id.paymentFragment) area.view(R.id.boleto_view).performClick()
            // Also requires submitButton, so the form's views exist before the fields are filled.
            area.navController.currentDestination?.id == R.id.creditCardInfoFragment && area.activity.findViewById<View>(R.id.submitButton) != null
        }
        val form = area.activity.window.decorView
        mapOf(R.id.nameEditText to "ANA SOUZA", R.id.cardNumberEditText to "4111 1111 1111 1111", R.id.expirationEditText to "12/30",
            R.id.cvvEditText to "123", R.id.cpfEditText to "529.982.247-25", R.id.emailEditText to "ana@academy.example",
            R.id.cellphoneEditText to "11987654321", R.id.cepEditText to "01310-100").forEach { (id, text) ->
            form.findViewById<EditText>(id).setText(text)
        }
        // The street is filled from the postal code. The house number is typed only after that
        // lookup has answered.
        area.waitFor { form.findViewById<TextView>(R.id.streetEditText).text.toString() == "Avenida Paulista" }
        form.findViewById<EditText>(R.id.addressNumberEditText).setText("1000")
        // Runs pending main-thread work, such as the text watchers fired by setText, before the
        // form is submitted.
        shadowOf(Looper.getMainLooper()).idle()
        area.view(R.id.submitButton).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.paymentFragment }

        // The trial's price (one class of the teacher's month price) under its subtotal, and Pay pays it.
        area.waitFor { (area.view(R.id.total_value_view) as TextView).let { it.isShown && it.text.toString() == "R$ 12.25" } }
        // Pay is pressed only once it is enabled, because a click on a disabled view does nothing.
        area.waitFor { area.view(R.id.pay_button).isEnabled }
        area.view(R.id.pay_button).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.courseHiredFragment }
        val query = "{ user { contracts { nodes { type paymentData { status paymentHistory { amount } } } } } }"
        val answer = (URL(System.getProperty("remoteconfig.academy_graphql_url")).openConnection() as HttpURLConnection).run {
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("X-Authorization", AcademyStandIn.authorization())
            outputStream.write(JSONObject().put("query", query).toString().toByteArray())
            // Reading inputStream sends the request and reads the whole reply. HttpURLConnection
            // throws an IOException here on an error status.
            JSONObject(inputStream.bufferedReader().readText())
        }
        val trial = answer.getJSONObject("data").getJSONObject("user").getJSONObject("contracts").getJSONArray("nodes")
            .let { nodes -> (0 until nodes.length()).map { nodes.getJSONObject(it) } }.single { it.getString("type") == "TEST" }
        assertEquals("ACTIVE", trial.getJSONObject("paymentData").getString("status"))
        assertEquals(1525, trial.getJSONObject("paymentData").getJSONArray("paymentHistory").getJSONObject(0).getInt("amount"))
    }
}
