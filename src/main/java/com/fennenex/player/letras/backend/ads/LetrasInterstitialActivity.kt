/*
 * Fallback interstitial screen. It reports creation through the base class, inflates its layout
 * and wires the close and subscription buttons. It then loads the INTERSTITIAL banner and fades
 * the views in one after another. Back presses are ignored, so the screen is left only through one
 * of the two buttons.
 */
package com.fennenex.player.letras.Backend.Ads

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import com.google.android.material.button.MaterialButton
import com.fennenex.player.letras.CustomViews.LetrasBannerContainer.LetrasBannerOnInterstitialContainer
import com.fennenex.player.letras.R
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity

import unnamed.AdsManager

/**
 * Fallback interstitial screen, showing a banner and a button leading to the premium subscription
 */
class LetrasInterstitialActivity : LetrasBaseInterstitialActivity() {

    /**
     * Because super is not called, the back key neither finishes the Activity nor reaches the base
     * finish() that reports onInterstitialFinished.
     */
    override fun onBackPressed() {
        /* Back navigation is disabled; the screen is closed only through the close button */
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs first, so onInterstitialCreated is reported before the layout
        // exists.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_letras_interstitial)

        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            finish()
        }

        findViewById<LetrasBannerOnInterstitialContainer>(R.id.bannerContainer).setBanner(AdsManager.Banner.INTERSTITIAL)
        findViewById<LetrasBannerOnInterstitialContainer>(R.id.bannerContainer).loadBanner()

        findViewById<MaterialButton>(R.id.subscriptionBox).setOnClickListener {
            // finish() does not stop this listener, so the subscription screen is still started
            // from here afterwards; finishing also triggers the base report to AdsManager.
            finish()

            // Overwrites the Activity's own intent property with the subscription intent before it
            // is launched.
            intent = PremiumAndAcademySubscriptionActivity.createIntent(this, LetrasInAppPurchaseSource.InterstitialFallback(), false, null)

            startActivity(intent)
        }

        startEntryAnimations()
    }

    /**
     * Sets the initial state for all elements on the screen which require animation, and runs the animation
     */
    private fun startEntryAnimations() {
        // All fades share this 300 ms duration, with start delays 700 ms apart: title 400–700 ms,
        // banner 1100–1400 ms, button 1800–2100 ms, close button 2500–2800 ms.
        val fadeDue = 300L

        findViewById<AppCompatTextView>(R.id.titleTextView).apply {
            // Each view starts invisible and 50 px higher, then animates down to its laid-out
            // position while fading in.
            alpha = 0f
            translationY = -50f

            ViewCompat.animate(this)
                .alpha(1f)
                .translationY(0f)
                .setDuration(fadeDue)
                .setStartDelay(400L)
                .start()
        }

        findViewById<LetrasBannerOnInterstitialContainer>(R.id.bannerContainer).apply {
            alpha = 0f
            translationY = -50f

            ViewCompat.animate(this)
                .alpha(1f)
                .translationY(0f)
                .setDuration(fadeDue)
                .setStartDelay(1100L)
                .start()
        }

        findViewById<MaterialButton>(R.id.subscriptionBox).apply {
            alpha = 0f
            translationY = -50f

            ViewCompat.animate(this)
                .alpha(1f)
                .translationY(0f)
                .setDuration(fadeDue)
                .setStartDelay(1800L)
                .start()
        }

        findViewById<ImageView>(R.id.closeButton).apply {
            // The close button only fades in with no slide, and it becomes visible last, at 2500
            // ms.
            alpha = 0f

            ViewCompat.animate(this)
                .alpha(1f)
                .setDuration(fadeDue)
                .setStartDelay(2500L)
                .start()
        }
    }
}
