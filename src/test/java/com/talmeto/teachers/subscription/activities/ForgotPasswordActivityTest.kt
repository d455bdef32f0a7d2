package com.talmeto.teachers.subscription.activities

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    @Test
    fun emptyEmailShowsTheFormErrorAndSendsNothing() {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val emailLayout = activity.findViewById<TextInputLayout>(R.id.email_input_layout)
        assertFalse(emailLayout.isErrorEnabled)

        activity.findViewById<EditText>(R.id.email_edit_text).onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(emailLayout.isErrorEnabled)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.forgot_password_nav_host) as NavHostFragment
        assertEquals(R.id.forgotPasswordFragment, navHost.navController.currentDestination?.id)
    }
}
