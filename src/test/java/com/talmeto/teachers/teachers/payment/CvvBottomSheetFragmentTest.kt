/*
 * Runs without AcademyStandIn, because the sheet only validates input and hands the value back
 * through the navigation back stack. The entry under the sheet is captured before navigating, so
 * its savedStateHandle can still be read after the sheet has popped.
 */
package com.talmeto.teachers.teachers.payment

import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.SingleEventWrapper

/** The CVV sheet: a 2-digit CVV shows the sheet's error, a 3-digit one goes back to the previous screen under "nav_cvv_bs". */
@RunWith(RobolectricTestRunner::class)
class CvvBottomSheetFragmentTest {

    @Test
    fun shortCvvShowsTheErrorAndAValidOneIsHandedBack() {
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        // Captured before navigate, after which the current entry is the sheet's own.
        val previous = host.navController.currentBackStackEntry!!
        host.navController.navigate(R.id.cvvBottomSheetFragment)
        // Lets the navigation add the dialog fragment and create its view before it is looked up.
        ShadowLooper.idleMainLooper()
        // single() fails if the host holds no sheet or more than one.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<CvvBottomSheetFragment>().single()
        val body = sheet.requireView()
        val input = body.findViewById<EditText>(R.id.input_edit_text)
        val layout = body.findViewById<CosmosTextInputLayout>(R.id.input_layout)
        val confirm = body.findViewById<android.view.View>(R.id.confirm_button)

        // Two digits; the same sheet and input are reused for the valid try below.
        input.setText("12")
        confirm.performClick()
        assertTrue(layout.getErrorEnabled())
        // Compared against the string resource, so the check holds in any locale.
        assertEquals(activity.getString(R.string.cvv_bottom_sheet_error), layout.getErrorText())

        input.setText("123")
        confirm.performClick()
        // Lets the pop after the confirm click run before the back stack is read.
        ShadowLooper.idleMainLooper()
        val cvv = previous.savedStateHandle.get<SingleEventWrapper<String>>("nav_cvv_bs")
        assertEquals("123", cvv?.value)
        // The destination that was current before the sheet is the one shown again.
        assertEquals(R.id.teachersListDestination, host.navController.currentDestination?.id)
    }
}
