/*
 * Tests the payment screen with the payment method placed in device storage beforehand, a card
 * through CreditCardStorage and a payer through BoletoStorage, instead of through the form. Each
 * test creates a contract over MutationRepository, opens paymentFragment with its id and pays. It
 * then checks the destination reached and the contract as read back with raw GraphQL queries. The
 * boleto test also opens TeacherArea's contract-management page and changes the transaction's
 * status with a test mutation to see the page follow. onIo and waitFor both keep the main looper
 * draining while they wait.
 */
package com.talmeto.teachers.teachers.payment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.backend.BoletoStorage
import com.talmeto.teachers.backend.CreditCardStorage
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.payment.utils.Brand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BoletoInfo
import com.talmeto.teachers.teachers.TeacherArea
import unnamed.BrazilianAddress
import unnamed.Cpf
import unnamed.CreditCardForm
import unnamed.MutationRepository
import unnamed.mutate
import java.net.HttpURLConnection
import java.net.URL

/** Paying a contract from the payment screen, by the stored card with its CVV and by boleto, against the Academy stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {

    @get:Rule
    val standIn = AcademyStandIn()

    /**
     * One address is used for both the stored card and the boleto payer.
     */
    private val address = BrazilianAddress("01310-100", "Avenida Paulista", "1000", "", "Bela Vista", "Sao Paulo", "SP")

    /**
     * Runs a suspend block on IO and spins with no deadline, idling the main looper every 10 ms.
     * getCompleted returns the value, or rethrows if the block failed.
     */
    private fun <T> onIo(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.getCompleted()
    }

    /**
     * Like onIo, but bounded to 60 000 ms, with the condition asserted at the end, so a timeout
     * fails the test instead of hanging.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** A plan of 8 classes a month for 12 months, which the options offer at 12 x R$ 83.79 (R$ 98.00 less R$ 14.21). */
    private fun createContract(): String {
        // Any result other than ApiResult.Success fails the cast on the next line.
        val created = onIo {
            MutationRepository.createStandardContract("pay", "t1", "tl1", "c1", ClassDuration.SIXTY, 8, 12).mutate()
        }
        return (created as ApiResult.Success).data.createContract!!.contract!!.id
    }

    /** The contract as the stand-in holds it, read over its GraphQL endpoint. */
    private fun storedPayment(contractId: String, fields: String = "status"): String =
        graphQL("{ contract(id: \\\"$contractId\\\") { paymentData { status pendingTransaction { $fields } } } }")

    /**
     * The query goes into the JSON body verbatim, so callers write inner quotes pre-escaped as
     * \\\", as storedPayment does around the contract id. The raw reply text is returned for
     * substring checks.
     */
    private fun graphQL(query: String): String {
        val url = System.getProperty("remoteconfig.academy_graphql_url")
        val connection = URL(url).openConnection() as HttpURLConnection
        // doOutput makes the request a POST.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-Authorization", AcademyStandIn.authorization())
        connection.outputStream.write("{\"query\":\"$query\"}".toByteArray())
        return connection.inputStream.bufferedReader().readText()
    }

    /**
     * Returns at once; callers wait for the screen's views themselves.
     */
    private fun openPayment(contractId: String): Pair<TeacherMainActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        host.navController.navigate(R.id.paymentFragment, bundleOf("contractId" to contractId))
        return activity to host
    }

    /** Pays with the chosen stored card: paying asks for its CVV first. */
    private fun payWithCvv(root: View, host: NavHostFragment) {
        // With a stored card chosen, paying opens the CVV sheet instead of charging.
        root.findViewById<View>(R.id.pay_button).performClick()
        // Waits until the sheet's view exists, not just the fragment, before looking into it.
        waitFor { host.childFragmentManager.fragments.any { it is CvvBottomSheetFragment && it.view != null } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<CvvBottomSheetFragment>().single().requireView()
        // Three digits, which the sheet accepts.
        sheet.findViewById<EditText>(R.id.input_edit_text).setText("123")
        sheet.findViewById<View>(R.id.confirm_button).performClick()
    }

    /**
     * The brand is fixed to VISA whatever the number, which is why the labels below read "Visa
     * final" followed by the number's last four digits.
     */
    private fun storeCard(number: String) = onIo {
        CreditCardStorage.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).addCreditCard(
            CreditCardForm(Cpf("529.982.247-25"), number, "Ana Souza", "12/30", "", Brand.VISA,
                "(11) 98765-4321", address, "ana@academy.example"), true
        )
    }

    @Test
    fun storedCardWithItsCvvPaysAndShowsCourseHired() {
        val contractId = createContract()
        storeCard("4111111111111111")
        val (activity, host) = openPayment(contractId)
        val root = activity.window.decorView
        // The stored card is offered and chosen; paying asks for its CVV first.
        waitFor { root.findViewById<TextView>(R.id.total_text)?.text?.toString() == "Visa final 1111" }
        waitFor { root.findViewById<View>(R.id.pay_button).isEnabled }
        // The plan's price, with the card's R$ 3.00 fees a month.
        assertEquals("12x de R$ 86.79", root.findViewById<TextView>(R.id.total_value_with_taxes).text.toString())
        // The savings shown are the R$ 14.21 off the plan's R$ 98.00 price.
        assertEquals("- R$ 14.21", root.findViewById<TextView>(R.id.installment_savings_view).text.toString())
        payWithCvv(root, host)

        waitFor { host.navController.currentDestination?.id == R.id.courseHiredFragment }
        assertTrue(storedPayment(contractId).contains("\"status\": \"ACTIVE\""))
        // 12 × R$ 86.79 = R$ 1041.48, recorded as 104148 without the decimal point.
        assertTrue(graphQL("{ contract(id: \\\"$contractId\\\") { paymentData { paymentHistory { amount } } } }").contains("\"amount\": 104148"))
    }

    /**
     * A card that the stand-in refuses says so and the app goes on: the contract stays pending, and Apollo's call
     * tracker lets the payment call go (it threw on the OkHttp thread, ending the app, when each call of the
     * mutation named it anew).
     */
    @Test
    fun refusedCardSaysSoAndTheAppGoesOn() {
        val contractId = createContract()
        // Stored as VISA like the others, so its label below is "Visa final 0002".
        storeCard("4000000000000002")
        val (activity, host) = openPayment(contractId)
        val root = activity.window.decorView
        waitFor { root.findViewById<TextView>(R.id.total_text)?.text?.toString() == "Visa final 0002" }
        waitFor { root.findViewById<View>(R.id.pay_button).isEnabled }
        payWithCvv(root, host)

        // The payment-failed dialog ("Pagamento recusado") over the payment screen.
        waitFor { host.navController.currentDestination?.id == R.id.paymentFailedDialog }
        assertTrue(storedPayment(contractId).contains("\"status\": \"PENDING\""))
        // Passes only once Apollo reports no call in flight, so the test ends with the payment
        // call finished.
        waitFor { ApiClient.apolloClient().activeCallsCount() == 0 }
    }

    @Test
    fun boletoPaymentShowsTheStandInsPendingBoleto() {
        val contractId = createContract()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val boletos = BoletoStorage.getInstance(context)
        onIo { boletos.addBoletoInfo(BoletoInfo("Ana Souza", address, Cpf("529.982.247-25"), "ana@academy.example", "(11) 98765-4321")) }
        val (activity, host) = openPayment(contractId)
        val root = activity.window.decorView

        // The boleto row appears only after the screen has loaded, so it is waited for before
        // clicking.
        waitFor { root.findViewById<View>(R.id.boleto_group)?.visibility == View.VISIBLE }
        root.findViewById<View>(R.id.boleto_group).performClick()
        waitFor { root.findViewById<View>(R.id.pay_button).isEnabled }
        root.findViewById<View>(R.id.pay_button).performClick()

        waitFor { host.navController.currentDestination?.id == R.id.courseHiredByBoletoFragment }
        val stored = storedPayment(contractId)
        // Matched as exact text, so the server's spacing and key order matter.
        assertTrue(stored.contains("\"pendingTransaction\": {\"status\": \"waiting_payment\"}"))
        assertTrue(stored.contains("\"status\": \"PENDING\""))
        val code = root.findViewById<TextView>(R.id.invoice_code).text.toString()
        // Only checks that the screen shows some code; its value is not compared with the
        // server's.
        assertTrue(code.isNotEmpty())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.see_invoice).visibility)

        // The contract's page (my teachers' manage contract) shows the pending boleto with its due date and code, its
        // history the payment; once the stand-in marks it paid, the history alone.
        fun contractPage() = TeacherArea(page = 0).apply {
            // Each contractPage() call builds a new TeacherArea, so the page after the status
            // change loads afresh instead of reusing the pending one.
            navController.navigate(R.id.actionToContractManagement, bundleOf("contractId" to contractId))
        }
        // Captures the pending transaction's id and its 44-digit bar code; the !! fails the test
        // if the reply has neither.
        val (transaction, barCode) = Regex("\"id\": \"([^\"]+)\", \"boletoBarCode\": \"(\\d{44})\"")
            .find(storedPayment(contractId, "id boletoBarCode"))!!.destructured
        val pending = contractPage()
        // The pending page has loaded once the bar code and the history heading both show.
        pending.waitFor { barCode in pending.allTexts() && "Histórico de pagamentos" in pending.allTexts() }
        assertTrue(pending.allTexts().any { it.startsWith("O boleto do seu curso de English com John Miller vence em") })
        // Sets the transaction to paid on the server directly, as a paid boleto would.
        graphQL("mutation { updateTeacherTestTransaction(input: {transactionID: \\\"$transaction\\\", status: paid}) { clientMutationId } }")
        val paid = contractPage()
        paid.waitFor { "Histórico de pagamentos" in paid.allTexts() && "Boleto" in paid.allTexts() }
        // On failure, the message lists every text found on the page.
        assertTrue(paid.allTexts().toString(), barCode !in paid.allTexts())
    }
}
