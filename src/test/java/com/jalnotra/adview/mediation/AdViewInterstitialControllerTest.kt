/*
 * Drives the controller's static load with a listener that records only failures, then destroys
 * the controller before opening the interstitial activity. That order matters, because the screen
 * is expected to finish itself once it finds nothing to show. Both steps advance the main looper
 * by a second so delayed callbacks can fire.
 */
package com.jalnotra.adview.mediation

import android.os.Looper
import com.jalnotra.loader.loaderInterface.AdViewInstlListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The AdView interstitial: a load's outcome reaches the adapter; its screen closes when there is nothing to show. */
@RunWith(RobolectricTestRunner::class)
class AdViewInterstitialControllerTest {

    @Test
    fun aLoadWithoutFillIsReportedAndTheScreenClosesWithNothingToShow() {
        val failures = mutableListOf<String?>()
        // Only onAdFailedReceived records anything; the other callbacks are no-ops, so the
        // assertion below counts failures alone.
        AdViewInterstitialController.load(RuntimeEnvironment.getApplication(), "key", "placement", object : AdViewInstlListener {
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdDisplayed() {}
            override fun onAdFailedReceived(error: String?) { failures += error }
            override fun onAdReady() {}
            override fun onAdReceived() {}
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Exactly one failure is expected, so a failure must not be reported twice.
        assertEquals(1, failures.size)

        // Runs before the activity is built, so the screen starts with the controller already
        // emptied.
        AdViewInterstitialController.destroy()
        val screen = Robolectric.buildActivity(AdViewInterstitialActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.isFinishing)
    }
}
