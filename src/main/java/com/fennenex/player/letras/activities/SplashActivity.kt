/*
 * Shows a splash logo that fades and slides in, optionally waits for an opening ad, then slides
 * the logo out and opens MainActivity. onStart decides whether an ad is awaited and arms a
 * timeout, and onResume starts the entry animation and a 2-second minimum display. An ad closing
 * or failing triggers the exit at once, while the timeout and the 2-second timer each check the
 * other's flag before exiting. animateLogoOut is guarded so that the exit and navigation start
 * only once per entry animation.
 */
package com.fennenex.player.letras.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.R
import unnamed.AdConfig
import unnamed.AdMobAppOpenManager
import unnamed.AdRegistry
import unnamed.InterstitialManager
import unnamed.PremiumChecker
import unnamed.SdkInitManager

class SplashActivity : AppCompatActivity() {

    companion object {
        private val logTag = SplashActivity::class.java.simpleName
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Guards exitAnimationStarted, the flag that lets animateLogoOut start its exit only once
     * until animateLogoIn clears it.
     */
    private val lock = Any()
    private var exitAnimationStarted: Boolean = false
    /**
     * interstitialDone becomes true once no ad is awaited (none wanted, closed, failed or timed
     * out), and timeoutElapsed once the logo has shown for 2 seconds.
     */
    private var interstitialDone = false
    private var timeoutElapsed = false
    lateinit var logoView: View

    /**
     * Runs when the ad wait exceeds getAdTimeoutMs. It unregisters from every ad source so a late
     * callback cannot trigger an exit, and exits only if the 2-second display is over. For
     * example, with a 1500 ms timeout the onResume timer sees interstitialDone at 2000 ms and
     * exits then.
     */
    private val adTimeoutRunnable = Runnable {
        SdkInitManager.removeListener(sdkInitListener)
        InterstitialManager.instance.removeListener(interstitialListener)
        AdMobAppOpenManager.getInstance()?.removeListener(adMobListener)

        if (timeoutElapsed) {
            animateLogoOut()
        }

        interstitialDone = true
    }

    /**
     * Fallback posted 1 s after the exit starts, in case the 500 ms exit animation's end action
     * does not run.
     */
    private val navigateRunnable = Runnable {
        launchMainActivity()
    }

    private val interstitialListener = object : InterstitialManager.Listener {
        override fun onAdLoaded(ad: InterstitialManager.Ad) {
        }

        override fun onAdFailed(ad: InterstitialManager.Ad) {
        }

        // Only dismissal ends the wait here, because load and failure callbacks do nothing, so a
        // failed interstitial is covered by the timeout.
        override fun onAdDismissed() {
            InterstitialManager.instance.removeListener(this)
            handler.removeCallbacks(adTimeoutRunnable)

            interstitialDone = true
            animateLogoOut()
        }
    }

    private val sdkInitListener = object : SdkInitManager.Listener {
        // Used on the MOPUB path: once the SDK is ready, it registers for dismissal and asks for
        // the interstitial to be shown.
        override fun onInitializationFinished() {
            Log.d(logTag, "onInitializationFinished()")
            SdkInitManager.removeListener(this)

            val interstitialManager = InterstitialManager.instance
            interstitialManager.addListener(interstitialListener)
            interstitialManager.show(this@SplashActivity)
        }
    }

    private val adMobListener = object : AdMobAppOpenManager.Listener {
        // Closing and failing both end the wait immediately, even before the 2-second minimum has
        // passed.
        override fun onAdClosed(adMobAppOpenManager: AdMobAppOpenManager) {
            handler.removeCallbacks(adTimeoutRunnable)
            interstitialDone = true
            animateLogoOut()
        }

        override fun onAdFailed(adMobAppOpenManager: AdMobAppOpenManager) {
            handler.removeCallbacks(adTimeoutRunnable)
            interstitialDone = true
            animateLogoOut()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        PremiumChecker.initialize()

        this@SplashActivity.setContentView(R.layout.activity_splash)
        super.onCreate(savedInstanceState)

        logoView = findViewById(R.id.logo)
        // Starting state for the entry animation: invisible, 2% smaller and shifted down by the
        // logo offset.
        with(logoView) {
            alpha = 0f
            scaleX = .98f
            scaleY = .98f
            translationY = getLogoOffsetPx()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkInitManager.removeListener(sdkInitListener)
        InterstitialManager.instance.removeListener(interstitialListener)
        AdMobAppOpenManager.getInstance()?.removeListener(adMobListener)
    }

    override fun onResume() {
        super.onResume()
        animateLogoIn()
        // Minimum display of 2 seconds. If the ad wait has already ended, the logo exits now;
        // otherwise the ad callbacks or the timeout trigger the exit.
        handler.postDelayed({
            timeoutElapsed = true
            if (interstitialDone) {
                animateLogoOut()
            }
        }, 2000L)
    }

    override fun onStart() {
        super.onStart()
        val firstSessionForActivity = AppLifecycleObserver.isFirstSessionFor(this)
        // With no ad to wait for, only the 2-second timer gates the exit.
        if (firstSessionForActivity || !isAdEnabled()) {
            Log.d(logTag, "Não vai tentar carregar interstitial de abertura do app pq é a primeira sessão ou este interstitial está desabilitado")
            interstitialDone = true
            return
        }

        if (isMoPubAdProvider()) {
            SdkInitManager.addListener(sdkInitListener)
        } else {
            AdMobAppOpenManager.getInstance()?.addListener(adMobListener)
        }

        // The timeout comes from AdConfig, or is 5000 ms when there is no config.
        handler.postDelayed(adTimeoutRunnable, getAdTimeoutMs())
    }

    override fun onStop() {
        super.onStop()
        // onStart posts the timeout again if the activity is restarted.
        handler.removeCallbacks(adTimeoutRunnable)
    }

    private fun animateLogoIn() {
        // Clearing the flag lets the exit run again after a resume, for example after returning
        // from the background.
        synchronized(lock) {
            exitAnimationStarted = false
        }
        // Movement and scale run for 500 ms after a 300 ms delay, and the fade runs for 300 ms
        // after a 400 ms delay, so the logo is opaque at 700 ms and settles at 800 ms.
        logoView.animate().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L
            translationY(0f)
            scaleX(1.0f)
            scaleY(1.0f)
            startDelay = 300L
        }.start()

        logoView.animate().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300L
            startDelay = 400L
            alpha(1f)
        }.start()
    }

    private fun animateLogoOut() {
        // In the background there is no exit or navigation. The wait is marked over so that, on
        // return, onResume's 2-second timer runs the exit.
        if (AppLifecycleObserver.state == AppLifecycleObserver.State.BACKGROUND) {
            interstitialDone = true
            return
        }
        // Check-and-set under the lock so that two callers cannot both start the exit.
        synchronized(lock) {
            if (exitAnimationStarted) {
                return
            }
            exitAnimationStarted = true
        }
        logoView.animate().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L
            // Moves the logo up to one offset above its resting place, mirroring the downward
            // start position.
            translationY(-getLogoOffsetPx())
            scaleX(.98f)
            scaleY(.98f)
            withStartAction {
                logoView.animate().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 300L
                    startDelay = 100L
                    alpha(0f)
                }.start()
            }
            // Navigation normally happens here, at 500 ms; navigateRunnable is the backup at 1000
            // ms.
            withEndAction {
                launchMainActivity()
            }
        }.start()
        handler.postDelayed(navigateRunnable, 1000L)
    }

    private fun getAdTimeoutMs(): Long {
        val adConfig = getAdConfig()
        return if (adConfig == null) {
            5000L
        } else {
            adConfig.timeoutMs
        }
    }

    private fun getAdConfig(): AdConfig? {
        return AdRegistry.currentConfig()
    }

    private fun getLogoOffsetPx(): Float {
        // Converts 24 dp to pixels; for example, a density of 2.0 gives 48 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                resources.displayMetrics
        )
    }

    private fun isAdEnabled(): Boolean {
        // With no config, ads count as disabled.
        return getAdConfig()?.enabled ?: false
    }

    private fun isMoPubAdProvider(): Boolean {
        // Returns false when there is no config.
        return getAdConfig()?.provider === AdConfig.Provider.MOPUB
    }

    // Chama uma nova activity, dessa vez a MainActivity
    private fun launchMainActivity() {
        // Cancels the fallback so that navigateRunnable does not launch MainActivity a second
        // time.
        handler.removeCallbacks(navigateRunnable)
        val activityIntent = Intent(this@SplashActivity, MainActivity::class.java)
        // Forwards the extras this activity was started with, plus a flag telling MainActivity
        // whether the MOPUB provider is configured.
        activityIntent.putExtras(intent)
        activityIntent.putExtra("ik_show_interstitial", isMoPubAdProvider())
        startActivity(activityIntent)
        overridePendingTransition(R.anim.quick_fade_in, R.anim.quick_fade_out)
        finish()
    }
}
