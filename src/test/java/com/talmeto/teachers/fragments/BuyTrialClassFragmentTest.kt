package com.talmeto.teachers.fragments

import androidx.core.os.bundleOf
import androidx.startup.InitializationProvider
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.talmeto.teachers.R
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.TeacherArea
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun restoreLoginService() {
        ServiceLocator.loginService = appLoginService
    }

    private fun openOffer() = TeacherArea(page = 0).apply {
        navController.navigate(R.id.actionToBuyTrialClass, bundleOf("teacherId" to "t1", "teacherName" to "John Miller"))
        waitFor { "Faça uma aula experimental com John Miller" in allTexts() }
    }

    @Test
    fun withoutASubscriptionTheOfferOpensTheSubscriptionScreenOrBuysTheTrial() {
        val area = openOffer()
        area.waitFor { "Assinantes do Academy têm uma aula experimental incluída" in area.allTexts() }

        area.view(R.id.non_subscriber_button).performClick()
        val started = shadowOf(area.activity).nextStartedActivityForResult
        assertEquals(AcademySubscriptionActivity::class.java.name, started.intent.component?.className)

        area.view(R.id.buy_trial_class_button).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.trialContractOptionsFragment }
        assertEquals(false, area.navController.currentBackStackEntry?.arguments?.getBoolean("payBySubscription"))
    }

    @Test
    fun aSubscribersTrialIsCoveredByTheSubscription() {
        // The data's example user, signed in, links their Google Play subscription (verified in this data copy).
        ServiceLocator.loginService = AcademyStandIn.signedIn()
        val query = "mutation { createGooglePlaySubscription(input: {subscriptionID: \"academy_yearly\", token: \"t\"}) { __typename } }"
        (URL(System.getProperty("remoteconfig.academy_graphql_url")).openConnection() as HttpURLConnection).run {
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("X-Authorization", AcademyStandIn.authorization())
            outputStream.write(JSONObject().put("query", query).toString().toByteArray())
            assertEquals(200, responseCode)
        }
        val area = openOffer()
        area.waitFor { "1 aula experimental disponível" in area.allTexts() }

        area.view(R.id.first_button).performClick()
        area.waitFor { area.navController.currentDestination?.id == R.id.trialContractOptionsFragment }
        assertEquals(true, area.navController.currentBackStackEntry?.arguments?.getBoolean("payBySubscription"))
    }
}
