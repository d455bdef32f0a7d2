/*
 * Runs the teacher app's credit-card form in Robolectric against the GraphQL server behind the
 * AcademyStandIn rule. The payment tests first create a contract over the API and clear any card
 * saved on the device. They then navigate straight to the payment screen and click through to the
 * form, fill it in and submit it. Afterwards they check the destination the navigation lands on
 * and the contract's payment data, read back over raw HTTP. The update-card tests launch the
 * activity with intent extras for contract k1 and check which fields it hides, its submit, and how
 * its bar and boxes look in each theme. Anything that waits on the network or on posted UI work
 * goes through waitFor, which keeps the main looper running.
 */
package com.talmeto.teachers.teachers.payment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.backend.CreditCardStorage
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.assertReadsOnItsBar
import com.talmeto.teachers.teachers.pixelInWindow
import com.google.android.material.shape.MaterialShapeDrawable
import com.talmeto.teachers.teachers.payment.utils.Brand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPausedLooper
import unnamed.ApiResult
import unnamed.MutationRepository
import unnamed.mutate
import java.net.HttpURLConnection
import java.net.URL

/** The card form against the Academy stand-in: a card added while paying pays the contract, a contract's card is changed. */
@RunWith(RobolectricTestRunner::class)
class AddCreditCardFragmentTest {

    /**
     * JUnit applies the rule around each test, so whatever AcademyStandIn prepares is in place
     * before createContract or the activity first reaches the API.
     */
    @get:Rule
    val standIn = AcademyStandIn()

    /**
     * Loops until the condition holds or 60 000 ms pass, then asserts it, so a timeout fails with
     * an assertion error instead of hanging. The condition is re-run after each round, so it may
     * carry side effects such as the repeated click in openCardFormFromPayment.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        // The condition is tested before any looper work, so one that already holds returns at
        // once.
        while (!condition() && System.currentTimeMillis() < end) {
            // Wakes as soon as a message is posted to the main looper and runs it, as a device's looper does.
            (shadowOf(Looper.getMainLooper()) as ShadowPausedLooper).poll(20)
            // idle() then runs everything already due, including messages posted by the one just
            // handled, before the condition is tested again.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Tested once more after the loop; when the deadline has passed, this is the line that
        // fails the test.
        assertTrue(condition())
    }

    /**
     * The mutation suspends on network I/O, so it runs on an IO coroutine while waitFor keeps the
     * main looper draining. Any result other than ApiResult.Success fails the cast, and a missing
     * contract fails the !! checks.
     */
    private fun createContract(): String {
        val created = CoroutineScope(Dispatchers.IO).async {
            MutationRepository.createStandardContract("card", "t1", "tl1", "c1", ClassDuration.SIXTY, 4, 12).mutate()
        }
        // Polls isCompleted instead of blocking on the Deferred, so main-thread work queued
        // meanwhile still runs.
        waitFor { created.isCompleted }
        // getCompleted is valid here only because waitFor has just asserted completion; it throws
        // if the Deferred is still active.
        return (created.getCompleted() as ApiResult.Success).data.createContract!!.contract!!.id
    }

    /**
     * Queries the contract directly over HttpURLConnection, apart from the app's own client, so
     * the assertions see what the server stored. The raw JSON text is returned, and callers match
     * substrings such as "\"status\": \"ACTIVE\"", so the server's spacing must match exactly.
     */
    private fun contractPaymentData(contractId: String): String {
        val connection = URL(System.getProperty("remoteconfig.academy_graphql_url")).openConnection() as HttpURLConnection
        // Setting doOutput makes HttpURLConnection send the request as a POST.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-Authorization", AcademyStandIn.authorization())
        // The query sits inside a JSON string, so the quotes around the id are written \\\" in
        // Kotlin to reach the body as \".
        connection.outputStream.write(
            "{\"query\":\"{ contract(id: \\\"$contractId\\\") { paymentData { status cardLastDigits } } }\"}".toByteArray()
        )
        // Reading inputStream sends the request and waits for the reply; an HTTP error status
        // makes it throw instead of returning a body.
        return connection.inputStream.bufferedReader().readText()
    }

    /**
     * Sets the text directly, so the field's text watchers fire but no key events are sent.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The tests treat an enabled error on the layout as an error shown under that field.
     */
    private fun View.errorShown(id: Int) = findViewById<CosmosTextInputLayout>(id).getErrorEnabled()

    /** The payment screen of a new contract with no card saved on the device, and from there its card form. */
    private fun openCardFormFromPayment(): Triple<String, View, NavHostFragment> {
        // With no stored card, the payment screen has nothing to preselect, so the card added by
        // the test is the one it offers afterwards.
        CreditCardStorage.getInstance(RuntimeEnvironment.getApplication()).deleteCreditCard()
        val contractId = createContract()
        // setup() takes the activity through create, start, resume and visible before the
        // navigation below.
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        // Jumps straight to the payment destination with the contractId argument, skipping the
        // screens that normally lead to it.
        host.navController.navigate(R.id.paymentFragment, bundleOf("contractId" to contractId))
        val root = activity.window.decorView
        // The card row opens the form once the payment options are in.
        waitFor {
            // boleto_view appears only once the options have loaded, so the ?. makes the click a
            // no-op until then. The click repeats each round until the destination changes.
            if (host.navController.currentDestination?.id == R.id.paymentFragment) root.findViewById<View>(R.id.boleto_view)?.performClick()
            // Done only when the form is current and its submit button is inflated, so the caller
            // can type into its fields at once.
            host.navController.currentDestination?.id == R.id.creditCardInfoFragment && root.findViewById<View>(R.id.submitButton) != null
        }
        // The decor view holds whatever screen is shown, so later lookups on root find the views
        // of the current destination.
        return Triple(contractId, root, host)
    }

    /** Fills the form as the anti-fraud check asks (card, payer, address from the CEP) and saves it. */
    private fun addCard(root: View, number: String) {
        // The CEP is typed last among the payer fields because its lookup fills the street and
        // city, which are waited for before the number goes in.
        root.type(R.id.nameEditText, "ANA SOUZA")
        root.type(R.id.cardNumberEditText, number)
        root.type(R.id.expirationEditText, "12/30")
        root.type(R.id.cvvEditText, "123")
        root.type(R.id.cpfEditText, "529.982.247-25")
        root.type(R.id.emailEditText, "ana@academy.example")
        root.type(R.id.cellphoneEditText, "11987654321")
        root.type(R.id.cepEditText, "01310-100")
        // The stand-in's CEP lookup fills the address.
        waitFor { root.findViewById<TextView>(R.id.streetEditText).text.toString() == "Avenida Paulista" }
        assertEquals("Sao Paulo", root.findViewById<TextView>(R.id.cityEditText).text.toString())
        root.type(R.id.addressNumberEditText, "1000")
        // Runs work posted by the text changes before submitting, so the click sees the final
        // field values.
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(R.id.submitButton).performClick()
    }

    @Test
    fun cardAddedWhilePayingIsOfferedAndPaysWithItsCvv() {
        val (contractId, root, host) = openCardFormFromPayment()
        addCard(root, "4111 1111 1111 1111")

        // Back on the payment screen the added card is chosen, and its CVV pays at once.
        waitFor { host.navController.currentDestination?.id == R.id.paymentFragment }
        // The !! fails the test if submitting did not persist a card.
        val stored = CreditCardStorage.getInstance(RuntimeEnvironment.getApplication()).card!!
        assertEquals(Brand.VISA, stored.brand)
        // The label is built from the brand and the last four digits of "4111 1111 1111 1111",
        // giving "Visa final 1111".
        waitFor { root.findViewById<TextView>(R.id.total_text)?.text?.toString() == "Visa final 1111" }
        waitFor { root.findViewById<View>(R.id.pay_button).isEnabled }
        root.findViewById<View>(R.id.pay_button).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.courseHiredFragment }
        // The ACTIVE status comes from the server, not from the screen.
        assertTrue(contractPaymentData(contractId).contains("\"status\": \"ACTIVE\""))
    }

    @Test
    fun cardTheStandInRefusesShowsThePaymentError() {
        val (contractId, root, host) = openCardFormFromPayment()
        addCard(root, "5555 5555 5555 4444")
        waitFor { host.navController.currentDestination?.id == R.id.paymentFragment }
        waitFor { root.findViewById<View>(R.id.pay_button).isEnabled }
        root.findViewById<View>(R.id.pay_button).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.paymentFailedDialog }
        assertTrue(contractPaymentData(contractId).contains("\"status\": \"PENDING\""))
    }

    @Test
    fun invalidNumberAndEmptyCvvShowTheirErrorsAndNothingIsStored() {
        val (_, root, host) = openCardFormFromPayment()
        root.type(R.id.nameEditText, "ANA SOUZA")
        root.type(R.id.cardNumberEditText, "4111 1111 1111 1112")
        root.type(R.id.expirationEditText, "12/30")
        // Lets posted text-change work run before the submit click is validated.
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(R.id.submitButton).performClick()

        assertTrue(root.errorShown(R.id.cardNumberInputLayout))
        assertTrue(root.errorShown(R.id.cvvInputLayout))
        // Only the two faulty fields show errors; the filled name and expiration do not.
        assertFalse(root.errorShown(R.id.nameInputLayout))
        assertFalse(root.errorShown(R.id.expirationInputLayout))
        // The form stays current, because failed validation does not navigate.
        assertEquals(R.id.creditCardInfoFragment, host.navController.currentDestination?.id)
        // The digits are compared without spaces; with nothing stored, card?.number is null, which
        // is also not equal, so the check passes.
        assertNotEquals("4111111111111112", CreditCardStorage.getInstance(RuntimeEnvironment.getApplication()).card?.number)
    }

    @Test
    fun contractsCardIsChangedFromTheUpdateCardPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity::class.java)
            .putExtra("page_bundle_key", 5)
            .putExtra("contract_id_param_bundle_key", "k1")
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { root.findViewById<View>(R.id.submitButton) != null }
        // Changing a contract's card asks neither CPF, phone nor address.
        assertEquals(View.GONE, root.findViewById<View>(R.id.cpfInputLayout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.cepInputLayout).visibility)
        // Only the fields this page shows are filled.
        root.type(R.id.nameEditText, "ANA SOUZA")
        root.type(R.id.cardNumberEditText, "4111111111111111")
        root.type(R.id.expirationEditText, "12/30")
        root.type(R.id.cvvEditText, "321")
        root.type(R.id.emailEditText, "ana@academy.example")
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(R.id.submitButton).performClick()

        // The page, the activity's first, leaves once the stand-in has taken the card.
        waitFor { activity.isFinishing }
        // The server now holds the last four digits of the number typed above.
        assertTrue(contractPaymentData("k1").contains("\"cardLastDigits\": \"1111\""))
    }

    /** The update-card page of contract k1, as the teacher area opens it. */
    private fun updateCardPage(): View {
        // Same launch as contractsCardIsChangedFromTheUpdateCardPage; returns once the form's
        // submit button has been inflated.
        val intent = Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity::class.java)
            .putExtra("page_bundle_key", 5)
            .putExtra("contract_id_param_bundle_key", "k1")
        val root = Robolectric.buildActivity(TeacherMainActivity::class.java, intent).setup().get().window.decorView
        waitFor { root.findViewById<View>(R.id.submitButton) != null }
        return root
    }

    /** In the light theme the form's bar reads light on its purple, with one back arrow: the toolbar's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBarReadsOnItsPurpleWithOneBackArrow() {
        val toolbar = updateCardPage().findViewById<Toolbar>(R.id.toolbar)
        toolbar.assertReadsOnItsBar()
        // Only image views that are laid out with a width and hold a drawable are counted, so an
        // empty or collapsed image slot does not count as a second arrow.
        assertEquals(1, toolbar.children.count { it is ImageView && it.width > 0 && it.drawable != null })
    }

    /** Under the dark theme the form's boxes are dark under the theme's light text (an e-mail typed in), and its back arrow shows. */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFormReadsInTheDarkTheme() {
        val root = updateCardPage()
        // Text is typed so the field's text colour is the one used for entered text.
        root.type(R.id.emailEditText, "ana@academy.example")
        val email = root.findViewById<EditText>(R.id.emailEditText)
        // The box colour is the fill of the MaterialShapeDrawable behind the field's parent; the
        // cast fails if that background is another drawable.
        val box = ((email.parent as View).background as MaterialShapeDrawable).fillColor!!.defaultColor
        // 4.5:1 is the WCAG minimum contrast for body text.
        assertTrue(ColorUtils.calculateContrast(email.currentTextColor, box) > 4.5)
        // The first ImageButton among the toolbar's children is taken as the back arrow.
        val back = root.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }
        // Equal colours give a contrast of exactly 1, so an arrow drawn in the bar's own colour
        // would fail this threshold of 3.
        assertTrue(ColorUtils.calculateContrast(back.pixelInWindow(), back.pixelInWindow(dx = 1)) > 3)
    }
}
