package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.fennenex.player.letras.AppLifecycleObserver
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun runLooper(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun setFirstSession(first: Boolean) {
        AppLifecycleObserver::class.java.getDeclaredField("firstSession").apply { isAccessible = true }
            .set(AppLifecycleObserver, first)
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.app_start_ads_config")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        PremiumManager.getInstance(app).billingStatus.setHasSubscriptions(false, false)
    }

    @Test
    fun hotStartAsksTheNetworkOnASecondSessionAndReportsNoFill() {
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
        assertEquals(1, MobileAds.requestCount - before)
        assertEquals(1, failures)

        // A subscriber: no request.
        PremiumManager.getInstance(app).billingStatus.setHasSubscriptions(true, false)
        before = MobileAds.requestCount
        manager.onEnterBackground()
        runLooper(500)
        assertEquals(0, MobileAds.requestCount - before)
    }
}
