package com.fennenex.player.letras.Backend.Ads

import android.os.Looper
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The fallback interstitial: its banner for a free user, no way back but its close button, and the premium offer. */
@RunWith(RobolectricTestRunner::class)
class LetrasInterstitialActivityTest {

    @Test
    fun theSubscriptionButtonOpensThePremiumOfferWhileBackIsIgnored() {
        val before = MobileAds.requestCount
        val activity = Robolectric.buildActivity(LetrasInterstitialActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A free user's banner is asked for; the network has no fill, so it folds away.
        assertTrue(MobileAds.requestCount > before)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bannerContainer).visibility)

        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.subscriptionBox).performClick()
        assertTrue(activity.isFinishing)
        val offer = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumAndAcademySubscriptionActivity::class.java.name, offer.component?.className)
        assertTrue(offer.getParcelableExtra<LetrasInAppPurchaseSource>("ak_in_app_purchase_source") is LetrasInAppPurchaseSource.InterstitialFallback)
    }
}
