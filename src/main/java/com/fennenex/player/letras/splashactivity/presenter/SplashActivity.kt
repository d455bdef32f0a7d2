/*
 * Shows the start screen, optionally waits for an app open ad, then hands navigation to
 * RedirectorViewModel. onCreate installs the splash screen and keeps it up while adState is
 * UNKNOWN. It then reads the ad config and either registers adCallback with a timeout or exits at
 * once. The ad callbacks or the timeout move adState out of UNKNOWN, which releases the splash.
 * The exit animation's listener then shows the ad or calls exitStartScreen. Destinations emitted
 * by the view model start the next activity and may finish this one; on Android 12 the splash and
 * ad are skipped.
 */
package com.fennenex.player.letras.splashactivity.presenter

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppOpenAdManager

class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager
    private val redirectorViewModel: RedirectorViewModel by viewModels()

    private var adEnabled = false
    private var adState = AdState.UNKNOWN
    /**
     * Default wait is (8 - 3) * 1000 = 5000 ms; setUpAd replaces it when the config supplies
     * waitTimeMs.
     */
    private var timeoutMillis = (MAX_LIMIT - 3) * 1000L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only changes state; with adState no longer UNKNOWN the splash can leave, and the exit
     * listener routes TIME_OUT to exitStartScreen.
     */
    private val timeoutRunnable = Runnable {
        adState = AdState.TIME_OUT
        Log.d(TAG, "Time limit for ad loading exceeded.")
    }

    // Exclude Android 12 from SplashScreen.
    private val avoidSplash =
        Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2

    override fun onCreate(savedInstanceState: Bundle?) {
        // The body runs in a lifecycle coroutine so the suspending setUpAd can finish before
        // startAdFlow reads its results.
        lifecycleScope.launch {

            // installed before super.onCreate()
            val splashScreen = createSplashScreen()

            // add the new exit animation
            splashScreen?.setOnExitAnimationListener { splashProvider ->
                startLogoAnimation(splashProvider) {
                    splashProvider.remove()
                    // LOADED shows the ad, and exit then happens later through onDismissed or
                    // onShowFailed; every other state exits directly.
                    when (adState) {
                        AdState.UNKNOWN,
                        AdState.FAILED,
                        AdState.TIME_OUT,
                        AdState.DISMISSED,
                            -> exitStartScreen()
                        AdState.LOADED -> appOpenAdManager.showAd(this@SplashActivity)
                    }
                }
            }

            // keep the splash screen on screen while the ad state is still unknown
            splashScreen?.setKeepOnScreenCondition { adState == AdState.UNKNOWN }

            super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_app_start)

            // The order matters: setUpAd fills timeoutMillis and adEnabled, the collector is
            // attached, and only then can startAdFlow call exitStartScreen.
            setUpAd()
            setDestinationEventCollector()
            startAdFlow()
        }
    }

    private fun startLogoAnimation(
        splashScreenViewProvider: SplashScreenViewProvider,
        onEnd: () -> Unit,
    ) {
        // If the splash view throws NullPointerException, the animation is skipped and onEnd still
        // runs, so the ad-or-exit decision is never lost.
        try {
            splashScreenViewProvider.view.apply {
                animate()
                    .apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = REVEAL_ANIMATION_DURATION
                        // Over 500 ms the view lifts 24 px and shrinks to 98%; the fade-out starts
                        // with it after a 100 ms delay and lasts 300 ms, so alpha reaches 0 at
                        // about 400 ms.
                        translationY(-24f)
                        scaleX(0.98f)
                        scaleY(0.98f)
                        withStartAction {
                            fadeOutSplashView(splashScreenViewProvider)
                        }

                        withEndAction {
                            hideSplashAndNotify(splashScreenViewProvider, onEnd)
                        }
                        start()
                    }
            }
        } catch (e: NullPointerException) {
            Log.e(TAG, "animationLogoIcon: ${e.message}")
            onEnd()
        }
    }

    private fun fadeOutSplashView(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.view.apply {
            animate()
                .apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = FADE_OUT_ANIMATION_DURATION
                    startDelay = FADE_OUT_ANIMATION_DELAY
                    alpha(0f)
                    start()
                }
        }
    }

    /**
     * A lifecycle-coroutine collector
     */
    private fun setDestinationEventCollector() {
        lifecycleScope.launch {
            // Each destination starts its intent first; CLOSE_SPLASH_SCREEN then finishes with a
            // quick fade, CLOSE_APPLICATION removes the whole task, and any other action leaves
            // this activity open.
            redirectorViewModel.observeDestinations().collect { destination ->
                startActivity(destination.intent)
                when (destination.actionAfterDestination) {
                    ActionAfterDestination.CLOSE_SPLASH_SCREEN -> {
                        finish()
                        overridePendingTransition(R.anim.quick_fade_in, R.anim.quick_fade_out)
                    }
                    ActionAfterDestination.CLOSE_APPLICATION -> finishAndRemoveTask()
                    else -> {
                        // do nothing.
                    }
                }
            }
        }
    }

    /**
     * Load results only set the state that releases the splash; show failure and dismissal come
     * after LOADED was chosen, so they must exit themselves.
     */
    private val adCallback = object : AppOpenAdManager.Listener() {
        override fun onLoaded(appOpenAdManager: AppOpenAdManager) {
            cancelAdTimeout()
            Log.d(TAG, "Ad loaded.")
            adState = AdState.LOADED
        }

        override fun onLoadFailed(appOpenAdManager: AppOpenAdManager) {
            cancelAdTimeout()
            Log.d(TAG, "Unable to load the ad.")
            adState = AdState.FAILED
        }

        override fun onShowFailed(appOpenAdManager: AppOpenAdManager) {
            cancelAdTimeout()
            Log.d(TAG, "Unable to display the ad.")
            adState = AdState.FAILED
            exitStartScreen()
        }

        override fun onDismissed(appOpenAdManager: AppOpenAdManager) {
            Log.d(TAG, "Ad dismissed.")
            adState = AdState.DISMISSED
            exitStartScreen()
        }
    }
    /**
     * If any link in either call chain is null, the defaults stay: a 5000 ms timeout and ads
     * disabled.
     */
    private suspend fun setUpAd() {
        if (avoidSplash) {
            Log.d(TAG, "cannot setup ad because avoid splash")
            return
        }

        appOpenAdManager.fetchStartAdsConfig()?.waitTimeMs?.let {
            timeoutMillis = it
        }

        // check if we can load ad or not
        appOpenAdManager.fetchAdInfo()?.isEnabled()?.let {
            adEnabled = it
        }
    }

    private fun cancelAdTimeout() {
        Log.d(TAG, "Canceling ad timeout.")
        handler.removeCallbacks(timeoutRunnable)
    }

    private fun scheduleTimeout() {
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }

    /**
     * Setting alpha directly hides the view even if the fade-out has not finished when the reveal
     * ends.
     */
    private fun hideSplashAndNotify(splashScreenViewProvider: SplashScreenViewProvider, onEnd: () -> Unit) {
        splashScreenViewProvider
            .view
            .alpha = 0f  // Hides the splash screen
        onEnd()
    }

    /**
     * Removing the timeout and the listener first stops a late callback from changing adState or
     * exiting a second time.
     */
    private fun exitStartScreen() {
        Log.d(TAG, "Exit application's start screen.")
        handler.removeCallbacks(timeoutRunnable)
        appOpenAdManager.removeListener(adCallback)
        redirectorViewModel.navigateBasedOnIntent(this, intent)
    }

    /**
     * Returning null makes the safe calls in onCreate skip the exit listener and keep condition,
     * so nothing waits on adState.
     */
    private fun createSplashScreen(): SplashScreen? {
        return if (avoidSplash) {
            Log.d(TAG, "avoid splash screen workaround for Android 12.")

            setTheme(R.style.AppTheme_NoActionBar)
            null
        } else {
            // Installing splash screen transition
            installSplashScreen()
        }
    }

    /**
     * This path exits without changing adState from UNKNOWN; nothing observes it because no splash
     * was installed.
     */
    private fun startAdFlow() {
        if (avoidSplash) {
            Log.d(TAG, "The ad couldn't be loaded because avoid splash.")
            exitStartScreen()
            return
        }

        Log.d(TAG, "Waiting for the ad to load.")
        if (canLoadAd()) {
            // The timeout is posted before the listener is added; if neither load callback arrives
            // within timeoutMillis, the runnable sets TIME_OUT.
            scheduleTimeout()
            appOpenAdManager.addListener(adCallback)
        } else {
            exitStartScreen()
        }
    }

    /**
     * An app cannot perform an app open ad if it is on its first session.
     */
    private fun canLoadAd(): Boolean {
        // The first-session check runs before the enabled flag, so a first session always exits
        // without an ad.
        if (AppLifecycleObserver.isFirstSession(this)) {
            Log.d(TAG, "The ad couldn't be loaded because this is the first session.")
            return false
        }

        if (!adEnabled) {
            Log.d(TAG, "The ad couldn't be loaded because it is disabled.")
            return false
        }

        return true
    }

    /**
     * UNKNOWN is the only state that keeps the splash on screen, and LOADED is the only one that
     * shows the ad.
     */
    enum class AdState {
        UNKNOWN, FAILED, TIME_OUT, DISMISSED, LOADED
    }

    companion object {

        private const val TAG = "SplashActivityAd"
        /**
         * In seconds; subtracting 3 and multiplying by 1000 gives the default ad wait in
         * milliseconds.
         */
        const val MAX_LIMIT = 8
        const val REVEAL_ANIMATION_DURATION = 500L
        const val FADE_OUT_ANIMATION_DURATION = 300L
        const val FADE_OUT_ANIMATION_DELAY = 100L
    }
}
