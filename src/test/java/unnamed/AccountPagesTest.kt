package unnamed

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.fennenex.loginccid.Activities.LoginCCIDActivity
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.SignUpData
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.talmeto.teachers.subscription.AccountsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in page, its password recovery page and the account page, against the account stand-in over a copy of its data. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {

    @get:Rule
    val accounts = AccountsStandIn()

    /** The sign-in page's terms and privacy links read on its white page (Dark too); Forgot your password? opens a page titled for recovery, its hint dark. */
    @Test
    @Config(qualifiers = "+night")
    fun theSignInLinksReadAndTheRecoveryPageNamesRecovery() {
        AuthManager.signOut()
        val login = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val terms = login.findViewById<TextView>(R.id.terms_of_use)
        assertTrue(ColorUtils.calculateContrast(terms.linkTextColors.defaultColor, Color.WHITE) >= 4.5)

        login.findViewById<View>(R.id.recover_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val recovery = (login as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<EmailEditFragment>().single()
        assertEquals(login.getString(R.string.forgot_password_title), recovery.topBar.textView.text.toString())
        assertTrue(Color.red(recovery.email.currentHintTextColor) < 0x80)
    }

    /** The account page of an account with its e-mail unconfirmed and none pending: its banner offers to resend, not to cancel a change. */
    @Test
    fun theAccountPageOffersToCancelOnlyAPendingEmail() {
        accounts.signInExampleAccount()
        val account = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(account.findViewById<View>(R.id.verify_email_button).isShown)
        assertFalse(account.findViewById<View>(R.id.cancel_email_button).isShown)
    }

    /** A pending e-mail change cancelled on the account page: the banner goes back to the account's own e-mail, its cancel button gone. */
    @Test
    fun aCancelledEmailChangeLeavesTheBannerOnTheAccountsEmail() {
        accounts.signInExampleAccount()
        var code: ApiCode? = null
        val change = SignUpData().apply { email = "ana.new@academy.example"; password = "secret123" }
        AccountApiManager.getInstance().changeEmail(change, object : AccountApiManager.ApiCallback {
            override fun onResult(apiCode: ApiCode) { code = apiCode }
        })
        PlayerTestSupport.runUntil { code != null }
        val account = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val title = account.findViewById<TextView>(R.id.verify_email_title)
        assertTrue(title.text.contains("ana.new@academy.example"))

        account.findViewById<View>(R.id.cancel_email_button).performClick()
        PlayerTestSupport.runUntil(15_000) { title.text.contains("ana@academy.example") }
        assertTrue(account.findViewById<View>(R.id.verify_email_button).isShown)
        assertFalse(account.findViewById<View>(R.id.cancel_email_button).isShown)
    }

    /** The account page's status bar icons contrast with the bar's colour (dark icons on a light bar, light on a dark one). */
    @Test
    fun theAccountPagesStatusBarIconsReadOnItsColour() {
        accounts.signInExampleAccount()
        val account = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val window = account.window
        val darkIcons = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0
        assertEquals(ColorUtils.calculateLuminance(window.statusBarColor) > 0.5, darkIcons)
    }
}
