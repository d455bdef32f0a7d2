/*
 * Checks that the settings' super-user button pays every boleto contract. The AcademyStandIn rule
 * wraps the test, and the login flag is set for its length. The screen is opened in
 * InternalActivity with the settings fragment extras and the button is clicked. The test then
 * waits for the success toast and queries the user's contracts to find none still pending.
 */
package unnamed

import android.content.Intent
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.InternalActivity
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.talmeto.teachers.teachers.AcademyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The settings' super-user "pay all boleto contracts" button pays them on the Academy stand-in and says so in a toast. */
@RunWith(RobolectricTestRunner::class)
class SuperUserBoletoTest {

    @get:Rule
    val standIn = AcademyStandIn()

    @Test
    fun payingAllBoletoContractsToastsTheResult() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        // The button works for a signed-in user only: the state a sign-in leaves.
        AuthManager.loggedIn = true
        // The flag is reset in finally, so later tests in the same process do not see a signed-in
        // user.
        try {
            val intent = Intent(app, InternalActivity::class.java)
                .putExtra("ik_fragment_class", SettingsFragment::class.java)
                .putExtra("ik_fragment_tag", "frag_tag_settings")
            // No title extra is passed; the fragment class and tag are enough to host the
            // settings.
            val activity = Robolectric.buildActivity(InternalActivity::class.java, intent).setup().get()

            activity.findViewById<android.view.View>(R.id.super_user_pay_all_boleto_contracts).performClick()
            // The toast appears after asynchronous work, so the test polls until there is one.
            PlayerTestSupport.runUntil { ShadowToast.getTextOfLatestToast() != null }

            assertEquals(app.getString(R.string.super_user_pay_boleto_success), ShadowToast.getTextOfLatestToast())
            // The cast fails unless the query succeeded, and the !! fails if the user has no
            // contract list.
            val contracts = (runBlocking { UserContractsMinimalDataQuery().get() } as ApiResult.Success).data.user.contracts!!.nodes
            // Paid means no contract still has a pending transaction; an empty list also passes.
            assertTrue(contracts.all { it.paymentData.pendingTransaction == null })
        } finally {
            AuthManager.loggedIn = false
        }
    }
}
