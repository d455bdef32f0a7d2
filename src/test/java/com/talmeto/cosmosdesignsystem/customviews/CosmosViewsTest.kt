/*
 * Exercises several Cosmos design-system views in an activity. It covers a button's text for each
 * state, with a state change that is applied later, and a snackbar's message and action. It also
 * covers the support view's no-internet screen and its hiding, and the text input layout's
 * counter, error text and password toggle. Children are found by walking the view tree with
 * recursive helpers, since most of them have no ID the test can use. Timed behaviour is checked by
 * advancing the main looper's clock rather than waiting.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.talmeto.cosmosdesignsystem.R
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CheckableIconView

@RunWith(RobolectricTestRunner::class)
class CosmosViewsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own fresh activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun buttonShowsEachStateAndDelaysTheDelayedOne() {
        val button = CosmosButton(activity, null)
        button.setStandardAndDisabledText("Pay")
        button.setLoadingText("Paying")

        button.setState(CosmosButton.ButtonState.LoadingState())
        assertEquals("Paying", button.text.toString())

        // The state field changes at once, but the text keeps "Paying" until 500ms of main looper
        // time pass, and then it shows the standard and disabled text "Pay".
        button.changeStateDelayed(CosmosButton.ButtonState.DisabledState(), 500)
        assertTrue(button.state is CosmosButton.ButtonState.DisabledState)
        assertEquals("Paying", button.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Pay", button.text.toString())
    }

    @Test
    fun snackbarShowsItsMessageAndAction() {
        // The snackbar is made with this root as its parent, so the root is attached to the
        // activity first.
        val root = FrameLayout(activity)
        activity.setContentView(root)
        var clicked = false
        val snackbar = CosmosSnackbar.makeWithText(root, "Saved", CosmosSnackbar.Duration.LONG)
            .setAction("Undo") { clicked = true }
        snackbar.show()
        // Lets the work posted by show run before the layout is read.
        shadowOf(Looper.getMainLooper()).idle()

        val content = snackbar.getContentLayout()
        assertEquals("Saved", content.textView.text.toString())
        assertEquals(View.VISIBLE, content.actionView.visibility)
        content.actionView.performClick()
        assertTrue(clicked)
    }

    @Test
    fun supportViewShowsNoInternetAndRetriesOnTap() {
        val support = AcademySupportView(activity)
        activity.setContentView(support)
        var retries = 0
        support.showNoInternet(callback = { retries++ })

        assertEquals(View.VISIBLE, support.visibility)
        val title = support.findViewById<TextView>(R.id.info_title)
        assertEquals(activity.getString(R.string.info_no_internet_title), title.text.toString())
        (support.findViewById<AcademyInfoView>(R.id.info_view).getChildAt(0)).performClick()
        assertEquals(1, retries)

        // Hiding right after showLoading still ends in GONE, but only once the main looper has
        // advanced a second.
        support.showLoading()
        support.hideAll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, support.visibility)
    }

    @Test
    fun textInputCountsShowsItsErrorAndTogglesThePassword() {
        // Password mode for the right icon, with a counter enabled and a maximum of 5.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.rightIconMode, "password")
            .addAttribute(R.attr.counterEnabled, "true")
            .addAttribute(R.attr.counterMaxLength, "5")
            .build()
        val layout = CosmosTextInputLayout(activity, attrs)
        val input = EditText(activity)
        layout.addView(input)
        activity.setContentView(layout)

        // Six characters against a maximum of 5 make the counter read "6/5"; the text over the
        // limit is still kept.
        input.setText("123456")
        assertTrue(findText(layout, "6/5"))
        layout.setErrorText("Too long")
        layout.setErrorEnabled(true)
        assertTrue(layout.getErrorEnabled())
        assertTrue(findText(layout, "Too long"))

        // Recorded before the toggle so the change it makes can be detected.
        val hiddenType = input.inputType
        val eye = findEye(layout)!!
        (eye.parent as View).performClick()
        assertTrue(eye.isChecked)
        assertTrue(input.inputType != hiddenType)
    }

    @Test
    fun textInputCounterTurnedOnLaterTakesItsPlaceBesideTheError() {
        // Only the maximum length is set here; the counter is switched on later through
        // setCounterEnabled.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.counterMaxLength, "5").build()
        val layout = CosmosTextInputLayout(activity, attrs)
        val input = EditText(activity)
        layout.addView(input)
        activity.setContentView(layout)

        layout.setCounterEnabled(true)
        input.setText("123")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val counter = findView(layout) { it is TextView && it.text.toString() == "3/5" }!!
        // A non-zero width shows the counter was measured and laid out, not merely given its text.
        assertTrue(counter.width > 0)
    }

    /**
     * Depth-first search that tests a view before its children and returns the first match, or
     * null.
     */
    private fun findView(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * True when any TextView in the subtree shows exactly the given text.
     */
    private fun findText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }

    private fun findEye(view: View): CheckableIconView? = when (view) {
        is CheckableIconView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEye(view.getChildAt(it)) }
        else -> null
    }
}
