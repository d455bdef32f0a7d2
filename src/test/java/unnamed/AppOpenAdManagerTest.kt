package unnamed

import android.os.Looper
import android.content.Intent
import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.PlayStoreStandIn
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.splashactivity.presenter.SplashActivity
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs in real time for millis; each round sleeps 20 ms, so work on other threads can finish
     * and post back, then advances the paused main looper's clock by 100 ms. A 1000 ms run
     * therefore has at most 50 rounds, about 5 s of looper time, which lets main-thread delays
     * pass faster than the wall clock.
     */
    private fun runLooper(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * The field is private, so it is opened by reflection and set on the AppLifecycleObserver
     * object itself, which serves as the receiver.
     */
    private fun setFirstSession(first: Boolean) {
        AppLifecycleObserver::class.java.getDeclaredField("firstSession").apply { isAccessible = true }
            .set(AppLifecycleObserver, first)
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.app_start_ads_config")
        // Refetching with the cache ignored makes remote config drop the value the test set,
        // rather than keep it.
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        PlayStoreStandIn.clear()
        PremiumManager.getInstance(app).billingStatus.setHasSubscriptions(false, false)
    }

    /** The system's splash window: it hands its view to the app's exit listener once the app draws a frame. */
    private class SystemSplash : SplashScreen {
        /**
         * Held so the test can fire the exit listener itself once the splash would have drawn.
         */
        var listener: SplashScreen.OnExitAnimationListener? = null
        override fun setOnExitAnimationListener(listener: SplashScreen.OnExitAnimationListener) { this.listener = listener }
        override fun clearOnExitAnimationListener() { listener = null }
        override fun setSplashScreenTheme(themeId: Int) {}
    }

    @Test
    fun splashOnASecondSessionAsksForTheAppOpenAdAndRoutesOnAtNoFill() {
        // A 60 s wait is far longer than the test runs, so the splash can only move on because the
        // ad request ends in no fill, not because of the timeout.
        System.setProperty("remoteconfig.app_start_ads_config", """{"wait_time_ms": 60000, "enable_on_hot_start": false}""")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        setFirstSession(false)
        val before = MobileAds.requestCount
        val controller = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
        val system = SystemSplash()
        ShadowActivity::class.java.getDeclaredField("splashScreen").apply { isAccessible = true }
            .set(shadowOf(controller.get()), system)
        val splash = controller.setup().get()
        runLooper(1000)
        assertTrue(MobileAds.requestCount > before)

        // No fill released the splash: its next frame draws, well before its minute of waiting runs out.
        assertFalse(splash.window.decorView.viewTreeObserver.dispatchOnPreDraw())
        // Fires the exit listener as the system would; only after this is the splash expected to
        // start its next activity.
        system.listener!!.onSplashScreenExit(SplashScreenView(splash))
        runLooper(1000)
        assertNotNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun hotStartAsksTheNetworkOnASecondSessionAndReportsNoFill() {
        // A 3 s wait with hot start enabled, so returning from the background may ask for an ad.
        System.setProperty("remoteconfig.app_start_ads_config", """{"wait_time_ms": 3000, "enable_on_hot_start": true}""")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        val manager = AppOpenAdManager(app, FullScreenAdsRepository())
        var failures = 0
        manager.addListener(object : AppOpenAdManager.Listener() {
            override fun onLoadFailed(manager: AppOpenAdManager) {
                failures++
            }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        AppLifecycleObserver.onStart(activity)
        runLooper(500)

        // The first session never asks for an ad.
        setFirstSession(true)
        var before = MobileAds.requestCount
        manager.onEnterBackground()
        runLooper(500)
        assertEquals(0, MobileAds.requestCount - before)

        setFirstSession(false)
        manager.onEnterBackground()
        runLooper(500)
        // This is still compared with the count taken before the first-session call, so 1 means
        // only the second-session call asked. The network gives no fill, hence exactly one load
        // failure.
        assertEquals(1, MobileAds.requestCount - before)
        assertEquals(1, failures)

        // A subscriber, as the store reports the purchase: no request.
        PlayStoreStandIn.setPurchase("letras_premium_mensal", "subs")
        PremiumManager.getInstance(app).restorePurchases()
        runLooper(1000)
        before = MobileAds.requestCount
        manager.onEnterBackground()
        runLooper(500)
        assertEquals(0, MobileAds.requestCount - before)
    }
}
