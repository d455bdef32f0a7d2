package com.fennenex.player.letras.academy

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.google.gson.JsonParser
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.teachers.subscription.AccountsStandIn
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity
import com.talmeto.utilccid.CCIDManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Academy home for a signed-in account that has no Academy subscription, on the Academy and
 * account stand-ins: its classes and contracts show, a contract waiting for its boleto gets the
 * pending-payment card whose boleto opens in the browser, and a course leads to the subscription offer.
 * Compose keeps process-wide frame state: own JVM (pom: own-process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class AcademyHomeSignedInTest {

    @get:Rule
    val accounts = AccountsStandIn()

    // Beside Ana's contract, a second one as the stand-in keeps it after payTeacherSubscription by
    // boleto: pending, its boleto to pay.
    private val screens = CoursesScreens(subscriber = false, signedIn = false) { data ->
        JsonParser.parseString(data).asJsonObject.apply {
            val contracts = getAsJsonArray("contracts")
            contracts.add(contracts[0].deepCopy().asJsonObject.apply {
                addProperty("id", "k2")
                getAsJsonObject("paymentData").addProperty("status", "PENDING")
            })
        }.toString()
    }

    @After
    fun stop() = screens.stop()

    @Test
    fun theUsersClassesContractsAndPendingBoletoShowAndACourseLeadsANonSubscriberToTheOffer() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        accounts.signInExampleAccount()

        val activity = Robolectric.buildActivity(AcademyHomeActivity::class.java).setup().get()
        // Ana's contract's cycle holds 4 classes, 3 of them booked: its card offers the last one.
        val contractCard = "1 classes to schedule"
        var screen = screens.texts(activity)
        screens.waitFor(activity) {
            screen = screens.texts(activity)
            contractCard in screen && "English through songs" in screen && "Payment pending" in screen
        }
        assertTrue(screen.toString(), "John Miller" in screen && contractCard in screen && "Payment pending" in screen)
        while (shadowOf(app).nextStartedActivity != null) Unit

        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
            addActivityIfNotPresent(chooser)
            addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        screens.tap(activity, "View boleto", exact = true)
        @Suppress("DEPRECATION")
        val boleto = screens.nextStartedActivity(activity)?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString.orEmpty()
        assertTrue(boleto, boleto.startsWith("https://boleto.academy.example/tx1?"))

        screens.tap(activity, "English through songs", exact = true)
        assertEquals(AcademySubscriptionActivity::class.java.name, screens.nextStartedActivity(activity)?.component?.className)
    }
}
