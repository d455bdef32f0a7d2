package com.talmeto.teachers.subscription.activities

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.R
import unnamed.ServiceLocator
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.talmeto.teachers.subscription.AccountsStandIn
import androidx.startup.InitializationProvider

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    @Test
    fun emptyEmailShowsTheFormErrorAndSendsNothing() {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val emailLayout = activity.findViewById<TextInputLayout>(R.id.email_input_layout)
        // The error starts off, so turning it on below can only come from the submit.
        assertFalse(emailLayout.isErrorEnabled)

        // The done action submits the form as the keyboard would.
        activity.findViewById<EditText>(R.id.email_edit_text).onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(emailLayout.isErrorEnabled)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.forgot_password_nav_host) as NavHostFragment
        // The navigation is still on the first screen, so the empty address did not move the flow
        // on.
        assertEquals(R.id.forgotPasswordFragment, navHost.navController.currentDestination?.id)
    }

    @get:Rule
    val accounts = AccountsStandIn()

    /**
     * Read when the test instance is built, before any initializer in this class runs.
     */
    private val appLoginService = ServiceLocator.loginService

    @After
    fun restoreLoginService() {
        ServiceLocator.loginService = appLoginService
    }

    @Test
    fun aStoredEmailsRecoveryIsAcceptedByTheAccountServerAndTheSentScreenFollows() {
        // The app's start-up initializers run, as on a device (account library, login service).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
        // The activity is built only after the initializers, so it finds the login service they
        // created.
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val email = activity.findViewById<EditText>(R.id.email_edit_text)
        email.setText("ana@academy.example")
        email.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.forgot_password_nav_host) as NavHostFragment).navController
        // Polls for up to 60 seconds, running main-thread work on each pass while the account
        // server answers.
        val end = System.currentTimeMillis() + 60_000
        while (navController.currentDestination?.id != R.id.recoverPasswordFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reports the destination actually reached if the wait ran out.
        assertEquals(R.id.recoverPasswordFragment, navController.currentDestination?.id)
    }
}
