package com.fennenex.player.letras.backend.ads.fullscreenads.presenter

import android.content.ContextWrapper
import android.os.Looper
import com.android.billingclient.api.PlayStoreStandIn
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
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
import unnamed.FullScreenAdInfoDataStore
import unnamed.FullScreenAdsRepository
import unnamed.PremiumManager
import unnamed.RemoteConfig

@RunWith(RobolectricTestRunner::class)
class InterstitialLyricsManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs for millis of wall-clock time; each pass sleeps 20 ms, then advances the main looper by
     * 100 ms of shadowed time, so both delayed tasks and off-thread work can finish. For 300 ms,
     * that is at most about 15 passes and 1.5 s of looper time.
     */
    private fun runLooper(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** A manager of its own, driven by the test's lifecycle calls (the app's one sees no resume). */
    private fun managerWithConfig(lyricsInterstitial: String): Pair<InterstitialLyricsManager, LyricsActivity> {
        // The fetch with ignoreCache right after this makes the override take effect before the
        // manager is built.
        System.setProperty("remoteconfig.interstitial_config_v2", """{"lyricsInterstitial": $lyricsInterstitial}""")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        val manager = InterstitialLyricsManager(ContextWrapper(app), FullScreenAdsRepository())
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).create().get()
        // The app is in the foreground (an earlier test may have left the process in the background).
        AppLifecycleObserver.onStart(activity)
        // Created is sent before any resume, in the lifecycle order an activity callback receives.
        manager.onActivityCreated(activity, null)
        runLooper(300)
        return manager to activity
    }

    /**
     * Counts the requests made in the 1.5 s of wall-clock time after one resume; any request made
     * in that window counts, whichever manager sends it.
     */
    private fun requestsOnResume(manager: InterstitialLyricsManager, activity: LyricsActivity): Int {
        val before = MobileAds.requestCount
        manager.onActivityResumed(activity)
        runLooper(1500)
        return MobileAds.requestCount - before
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.interstitial_config_v2")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        PlayStoreStandIn.clear()
        // Both subscription flags are reset so the subscriber case does not carry into later
        // tests.
        PremiumManager.getInstance(app).billingStatus.setHasSubscriptions(false, false)
    }

    @Test
    fun freeUserGetsARequestUntilTheDailyCapThatTheDataStoreKeeps() {
        val (manager, activity) = managerWithConfig(
            """{"id": "lyrics-unit", "isEnabled": true, "amountPerDay": 1, "secondsToRetryOnFail": 30}"""
        )
        // With amountPerDay 1 and nothing shown yet today, exactly one request is made.
        assertEquals(1, requestsOnResume(manager, activity))

        // One interstitial seen today, as the manager's own store counts a shown ad.
        val store = InterstitialLyricsManager::class.java.getDeclaredField("interstitialDataStore")
            .apply { isAccessible = true }.get(manager) as FullScreenAdInfoDataStore
        // The increment brings today's count to 1, equal to amountPerDay, so the next resume
        // requests nothing.
        runBlocking { store.incrementAmountPerDay() }
        assertEquals(0, requestsOnResume(manager, activity))
    }

    @Test
    fun disabledConfigAndSubscribersMakeNoRequest() {
        val (disabled, activity) = managerWithConfig("""{"id": "lyrics-unit", "isEnabled": false}""")
        assertEquals(0, requestsOnResume(disabled, activity))

        // A subscriber, as the store reports the purchase.
        PlayStoreStandIn.setPurchase("letras_premium_mensal", "subs")
        PremiumManager.getInstance(app).restorePurchases()
        runLooper(1000)
        val (enabled, lyrics) = managerWithConfig("""{"id": "lyrics-unit", "isEnabled": true}""")
        assertEquals(0, requestsOnResume(enabled, lyrics))
    }

    @Test
    fun sectionCapRefusesUntilTheAppHasBeenInTheBackground() {
        val (manager, activity) = managerWithConfig(
            """{"id": "lyrics-unit", "isEnabled": true, "amountPerSession": 1, "secondsToRetryOnFail": 30}"""
        )
        // One interstitial seen in this section, as the manager counts a shown ad.
        val state = InterstitialLyricsManager::class.java.getDeclaredField("interstitialInfo").apply { isAccessible = true }
        // copy keeps the other state fields and sets showedPerSection to 1, which reaches
        // amountPerSession 1.
        state.set(manager, (state.get(manager) as InterstitialLyricsManager.InterstitialInfoState).copy(showedPerSection = 1))
        assertEquals(0, requestsOnResume(manager, activity))

        // Leaving for the background ends the section.
        AppLifecycleObserver.onStop(activity)
        // A stop followed by a start is the background round trip that must reset the section
        // count for the next resume to request again.
        AppLifecycleObserver.onStart(activity)
        // (Other ad managers of this JVM hear the move too; their requests settle first.)
        runLooper(500)
        assertEquals(1, requestsOnResume(manager, activity))
    }
}
