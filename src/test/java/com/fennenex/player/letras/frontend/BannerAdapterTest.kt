/*
 * Checks with Robolectric that banner slots request one ad each, hide when no ad comes back, and
 * disappear for subscribers, and that a cached banner view leaves the cache with its activity.
 * Each test first calls activityWithBanners. It writes the banner placements to a system property,
 * refetches the remote config and creates the BannerManager, in that order. tearDown clears the
 * property, refetches and resets the subscription flags, so the next test starts as a
 * non-subscriber. Ad requests are counted as the change in MobileAds.requestCount across a step,
 * and runLooper gives background work time to finish between steps.
 */
package com.fennenex.player.letras.frontend

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PlayStoreStandIn
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LyricsActivityBannerContainer
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.BannerManager
import unnamed.PremiumManager
import unnamed.RemoteConfig
import unnamed.SubscriptionNavigator

@RunWith(RobolectricTestRunner::class)
class BannerAdapterTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Alternates real 20 ms sleeps, which let background threads run, with 100 ms of simulated
     * main-looper time until the wall-clock budget runs out. For example, runLooper(500) makes at
     * most about 25 rounds, so the main looper's clock moves ahead by up to about 2.5 s.
     */
    private fun runLooper(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.banners_ad_config")
        // After the property is cleared, the config is fetched again the same way
        // activityWithBanners does it, so the next read happens without the property.
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        PlayStoreStandIn.clear()
        // Turns off the subscription that the second test turns on through restorePurchases.
        PremiumManager.getInstance(app).billingStatus.setHasSubscriptions(false, false)
    }

    /** BannerManager is one per process and reads the placements once: every test gives the same. */
    private fun activityWithBanners(): ActivityController<AppCompatActivity> {
        System.setProperty(
            "remoteconfig.banners_ad_config",
            """{"banners": [{"type": "home_top", "network": "ad_mob", "id": "home-top-unit", "isEnabled": true},
                {"type": "lyrics_original_top", "network": "ad_mob", "id": "lyrics-top-unit", "isEnabled": true}]}"""
        )
        // The fetch comes before BannerManager.getInstance below, so the manager's first creation
        // sees both placements.
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        BannerManager.getInstance(controller.get())
        // Runs the looper so that whatever the manager's creation queued has finished before a
        // test takes its request baseline.
        runLooper(300)
        return controller
    }

    @Test
    fun lyricsPageBannerContainerAsksForItsTopSlotAndHidesItOnNoFill() {
        val activity = activityWithBanners().get()
        // Position "0" is the only attribute. With it the container fills its original slot and
        // leaves the translation slot empty, as the asserts below check.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.bannerPosition, "0").build()
        // The baseline is taken before the container is built, so the difference below counts only
        // the requests this container makes.
        val before = MobileAds.requestCount
        val container = LyricsActivityBannerContainer(activity, attrs)
        val original = container.findViewById<LetrasBaseBannerContainer>(R.id.original_banner_container)
        val translation = container.findViewById<LetrasBaseBannerContainer>(R.id.translation_banner_container)
        assertTrue(original.hasBannerContent())
        assertFalse(translation.hasBannerContent())
        runLooper(500)

        // There is one request for the one filled slot, and with no ad returned that slot ends up
        // GONE.
        assertEquals(1, MobileAds.requestCount - before)
        assertEquals(View.GONE, original.visibility)
    }

    @Test
    fun bannerSlotAsksForItsBannerAndHidesOnNoFillWhileSubscribersGetNoSlot() {
        val activity = activityWithBanners().get()
        val manager = BannerManager.getInstance(activity)

        val adapter = BannerAdapter(BannerType.HOME_TOP, SubscriptionNavigator.getInstance(app))
        assertEquals(1, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(RecyclerView(activity), 0)
        // Taken after the holder is created, so the single request counted comes from binding.
        val before = MobileAds.requestCount
        adapter.onBindViewHolder(holder, 0)
        assertTrue(holder.container.hasBannerContent())
        runLooper(500)

        assertEquals(1, MobileAds.requestCount - before)
        // The banner view stays cached even though its container is hidden.
        assertTrue(manager.getCachedBannerView(manager.getBanner(BannerType.HOME_TOP)!!) != null)
        assertEquals(View.GONE, holder.container.visibility)

        // A subscriber, as the store reports the purchase.
        PlayStoreStandIn.setPurchase("letras_premium_mensal", "subs")
        // The purchase set just above is read through restorePurchases. A second of looper time
        // lets that finish before refreshPremium rereads the state and the adapter drops its only
        // item.
        PremiumManager.getInstance(app).restorePurchases()
        runLooper(1000)
        adapter.refreshPremium()
        assertEquals(0, adapter.itemCount)
    }

    /** The banner view made for an activity leaves the cache when that activity is destroyed. */
    @Test
    fun aBannerViewLeavesTheCacheWhenItsActivityIsDestroyed() {
        val controller = activityWithBanners()
        val manager = BannerManager.getInstance(controller.get())
        val banner = manager.getBanner(BannerType.HOME_TOP)!!
        // A view cached for another test's activity would be reused for this one.
        manager.removeBannerView(banner)
        val adapter = BannerAdapter(BannerType.HOME_TOP, SubscriptionNavigator.getInstance(app))
        adapter.onBindViewHolder(adapter.onCreateViewHolder(RecyclerView(controller.get()), 0), 0)
        runLooper(500)
        assertTrue(manager.getCachedBannerView(banner) != null)

        // Walks the activity through pause, stop and destroy in lifecycle order. The cache is
        // checked right afterwards without running the looper, so the view must be removed during
        // the destroy callbacks themselves.
        controller.pause().stop().destroy()
        assertEquals(null, manager.getCachedBannerView(banner))
    }
}
