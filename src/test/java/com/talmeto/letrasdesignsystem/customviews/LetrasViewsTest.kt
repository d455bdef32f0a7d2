/*
 * Robolectric tests that drive the design system's custom views (info, loading, button and
 * subscription card) inside one plain Activity and check what they show. Each test builds its
 * view, calls the view's own methods, then reads child views by resource id or checks visibility
 * and paint flags. LoadingView's fade-out is checked only after the main looper's clock has been
 * moved forward.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.talmeto.letrasdesignsystem.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LetrasViewsTest {
    /**
     * Built through a full create, start and resume so views can be attached with setContentView.
     * JUnit makes a new test instance for each method, so each test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun infoViewShowsEachInfoWithItsFooterAndRetriesOnTap() {
        val infoView = InfoView(activity)
        activity.setContentView(infoView)
        var retries = 0

        // The lambda counts calls. The test expects it to run when the view's first child is
        // clicked.
        infoView.showNoConnection { retries++ }
        assertEquals(View.VISIBLE, infoView.visibility)
        val title = infoView.findViewById<TextView>(R.id.info_title)
        assertEquals(activity.getString(R.string.info_no_internet_title), title.text.toString())
        assertEquals(View.VISIBLE, infoView.findViewById<View>(R.id.footer_view).visibility)
        (infoView.getChildAt(0)).performClick()
        assertEquals(1, retries)

        // The same view is reused. The second call replaces the title, and with enableFooter false
        // the footer must not be visible. The check uses != VISIBLE, so either INVISIBLE or GONE
        // passes.
        infoView.showGenericApiError(null, enableFooter = false)
        assertEquals(activity.getString(R.string.info_generic_api_error_title), infoView.findViewById<TextView>(R.id.info_title).text.toString())
        assertTrue(infoView.findViewById<View>(R.id.footer_view).visibility != View.VISIBLE)
    }

    @Test
    fun loadingViewShowsAtOnceAndFadesOut() {
        val loadingView = LoadingView(activity)
        activity.setContentView(loadingView)

        loadingView.showLoading()
        assertEquals(View.VISIBLE, loadingView.visibility)
        loadingView.hideLoading()
        // hideLoading's result is only asserted after the paused main looper has advanced one
        // second, which lets the fade run to its end state of GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, loadingView.visibility)
    }

    @Test
    fun loadingViewLaidOutGoneCanBeMadeInvisible() {
        // Builds the attribute set a layout would pass when it declares the view with visibility
        // gone.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.visibility, "gone").build()
        val loadingView = LoadingView(activity, attrs)

        // Checks that a view created gone still takes INVISIBLE as set, rather than keeping GONE.
        loadingView.visibility = View.INVISIBLE
        assertEquals(View.INVISIBLE, loadingView.visibility)
    }

    @Test
    fun buttonTakesItsTextAndRefusesOtherCornerRadii() {
        val button = LetrasButton(activity)
        button.buttonText = "Subscribe"
        assertEquals("Subscribe", button.findViewById<TextView>(R.id.text_view).text.toString())
        button.setButtonCornerRadius(4)
        // A radius of 4 is accepted and 6 throws. runCatching turns the throw into a failed
        // Result, so the test can assert it instead of crashing.
        assertTrue(runCatching { button.setButtonCornerRadius(6) }.isFailure)
    }

    @Test
    fun subscriptionCardListsFeaturesAndStrikesTheFullPrice() {
        val card = LetrasSubscriptionCardView(activity)
        card.productTitle = "Premium"
        card.features = listOf("No ads", "Offline lyrics")
        // Called after features is assigned, so the list view is filled from the two strings.
        card.showFeatures()
        card.setPrices("R$ 9,90", "R$ 19,90", "50% off")

        val features = card.findViewById<SubscriptionFeaturesView>(R.id.features)
        assertEquals(View.VISIBLE, features.visibility)
        assertEquals(3, features.childCount) // the divider and one row a feature
        val fullPrice = card.findViewById<TextView>(R.id.full_price)
        // The masked flag is non-zero only when strike-through is set on the full price, which is
        // the second argument of setPrices.
        assertTrue(fullPrice.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG != 0)
        card.hideFeatures()
        assertEquals(View.GONE, features.visibility)
    }
}
