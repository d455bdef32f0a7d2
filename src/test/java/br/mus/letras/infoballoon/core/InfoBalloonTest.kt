/*
 * Robolectric tests of the balloon InfoBalloonFactory2 builds. It appears as a popup window below
 * a button, shows its text and closes on a click. When shown with true as showBelow's last
 * argument, it also hides and returns with its anchor's visibility.
 */
package br.mus.letras.infoballoon.core

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.InfoBalloonFactory2

@RunWith(RobolectricTestRunner::class)
class InfoBalloonTest {
    @Test
    fun balloonShowsItsTextBelowTheAnchorAndDismissesOnClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = Button(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor) })
        // Lets the pending layout pass run before the balloon is shown.
        shadowOf(Looper.getMainLooper()).idle()

        val balloon = InfoBalloonFactory2().createBalloonWithText(activity, "Fee info", true, true)
        balloon.showBelow(anchor, 0, false)
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric's shadow application records the most recently shown popup window.
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val text = findText(popup.contentView)
        assertEquals("Fee info", text?.text.toString())
        popup.contentView.performClick()
        assertFalse(popup.isShowing)
    }

    /**
     * Searches depth-first over the children in order; a Button also counts, being a TextView.
     */
    private fun findText(view: android.view.View): TextView? = when (view) {
        is TextView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun balloonHiddenWhileItsAnchorIsOffScreenShowsAgainWhenTheAnchorComesBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = Button(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor) })
        shadowOf(Looper.getMainLooper()).idle()

        val balloon = InfoBalloonFactory2().createBalloonWithText(activity, "Fee info", true, true)
        balloon.showBelow(anchor, 0, true)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(activity.application).latestPopupWindow

        anchor.visibility = android.view.View.INVISIBLE
        // Runs the tree's draw listeners at once, so the balloon can react without a real frame
        // being drawn.
        anchor.viewTreeObserver.dispatchOnDraw()
        assertFalse(popup.isShowing)
        anchor.visibility = android.view.View.VISIBLE
        anchor.viewTreeObserver.dispatchOnDraw()
        assertTrue(popup.isShowing)
    }
}
