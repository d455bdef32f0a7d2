/*
 * Loads, shows and rate-limits one interstitial ad tied to LyricsActivity, driven by activity
 * lifecycle callbacks and ad SDK callbacks. When the first LyricsActivity is created, its ad
 * config is fetched into interstitialInfo. Each resume refreshes the persisted daily count and may
 * start a load. Destroying the activity shows the ad if it is loaded and every condition passes.
 * Calls share two mutable fields: the InterstitialInfoState value, which is replaced with copies,
 * and the loaded InterstitialAd, which is cleared after dismissal or failure. Nothing loads or
 * shows until the config has arrived and the user is a free user.
 */
package com.fennenex.player.letras.backend.ads.fullscreenads.presenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import java.lang.ref.WeakReference
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BillingHelper
import kotlinx.coroutines.Dispatchers
import unnamed.FullScreenAdInfoDataStore
import unnamed.FullScreenAdsRepository
import unnamed.InterstitialAllowedEvent
import unnamed.InterstitialInfo
import unnamed.InterstitialLoadedEvent
import unnamed.InterstitialShownEvent

/**
 * Lifecycle callbacks reach this manager only if appContext is the Application, because init
 * registers them only in that case.
 */
class InterstitialLyricsManager(
    private val appContext: Context,
    private val fullScreenAdsRepository: FullScreenAdsRepository
) : InterstitialBaseManager(), Application.ActivityLifecycleCallbacks {

    private val premiumManager = BillingHelper.getInstance(appContext)
    /**
     * Weak, so the manager does not keep a finished activity alive; failed-load retries use it to
     * find an activity to load with.
     */
    private var activityReference: WeakReference<Activity>? = null

    /**
     * Persists the number of shows per day, so the daily cap survives process restarts;
     * showedPerDay mirrors it in memory.
     */
    private val interstitialDataStore = FullScreenAdInfoDataStore(
        context = appContext,
        dataStoreName = "interstitial_lyrics_info_datastore",
        amountKeyName = "interstitial_lyrics_amount",
        dateKeyName = "interstitial_lyrics_date"
    )

    /**
     * Stays null until the repository load in onActivityCreated completes; most methods do nothing
     * while it is null.
     */
    private var interstitialInfo: InterstitialInfoState? = null
    private var interstitialAd: InterstitialAd? = null

    /**
     * nextTimeToShowInMs is an epoch time compared with System.currentTimeMillis(); 0 means no
     * wait. delayTimeIndex picks the next entry of the configured delayMinutes list.
     */
    data class InterstitialInfoState(
        val interstitialInfo: InterstitialInfo? = null,
        val delayTimeIndex: Int = 0,
        val nextTimeToShowInMs: Long = 0,
        val showedPerSection: Int = 0,
        val showedPerDay: Int = 0
    )

    companion object {
        private val TAG = InterstitialLyricsManager::class.simpleName
    }

    init {
        // On each AppLifecycleObserver action, the per-section show count and the next allowed
        // show time are cleared; resetSectionCount skips the time reset when keepSectionCount is
        // true or unset.
        AppLifecycleObserver.addListener(object : AppLifecycleObserver.BaseAction() {
            override fun execute() {
                resetDelayInfo()
                resetSectionCount()
            }
        })

        if (appContext is Application) {
            appContext.registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * The conditions are checked first, so a passing check sends InterstitialAllowedEvent even if
     * no ad is loaded yet.
     */
    private fun canShowInterstitial(interstitialInfoState: InterstitialInfoState): Boolean =
        checkAdConditions(interstitialInfoState) && isInterstitialLoaded()

    private fun isInterstitialLoaded(): Boolean {
        val isLoaded = interstitialAd != null
        if (isLoaded) {
            Log.d(TAG, "The interstitial was already loaded")
        } else {
            Log.d(TAG, "The interstitial wasn't loaded yet.")
        }

        return isLoaded
    }

    /**
     * The result arrives asynchronously through createAdLoadCallback, not through this function's
     * return.
     */
    private suspend fun loadAd(
        activity: Activity,
        id: String,
        prebid: List<String>
    ) {
        InterstitialAd.load(activity, id, buildAdRequest(), createAdLoadCallback())
    }

    private fun logAdClicked() {
        Log.d(TAG, "Interstitial clicked")
    }

    /**
     * Clearing the ad makes isInterstitialLoaded false, so the next resume can load a fresh ad.
     */
    private fun logAdDismissed() {
        Log.d(TAG, "Interstitial dismissed")
        dispatchDismiss()
        clearInterstitialAd()
    }

    /**
     * dispatchReady runs even on failure. A retry is scheduled only when reloadDelaySeconds is
     * configured.
     */
    private fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(TAG, "Interstitial failed to load [errorCode: $adError]")
        clearInterstitialAd()
        dispatchReady()

        interstitialInfo?.interstitialInfo?.reloadDelaySeconds?.let { delaySeconds ->
            GlobalScope.launch(Dispatchers.Main) {
                delay(delaySeconds.toDuration(DurationUnit.SECONDS))
                // Reads the field when the delay ends, not when it was scheduled. The retry is
                // skipped if no activity reference remains.
                loadInterstitialForInfo(interstitialInfo)
            }
        }
    }

    private fun onAdFailedToShow(adError: AdError) {
        Log.d(TAG, "Interstitial failed to show [errorCode: ${adError.code}]")
        clearInterstitialAd()
    }

    private fun onAdLoaded(interstitialAd: InterstitialAd) {
        this.interstitialAd = interstitialAd
        Log.d(TAG, "Interstitial successfully loaded")
        dispatchReady()
        AnalyticsMgr.sendEvent(InterstitialLoadedEvent())
    }

    /**
     * The state is updated in a fixed order: next show time, then section count, then daily count,
     * each applied to the copy returned by the step before.
     */
    private fun onAdShown() {
        Log.d(TAG, "Interstitial was shown")
        dispatchShow()
        interstitialInfo?.let {
            var newInterstitialInfo = computeNextShowTime(it)
            newInterstitialInfo = incrementSectionCount(newInterstitialInfo)
            newInterstitialInfo = incrementDailyCount(newInterstitialInfo)
            interstitialInfo = newInterstitialInfo
            Log.d(TAG, "InterstitialInfo after showed ${interstitialInfo} ")
        }
        AnalyticsMgr.sendEvent(InterstitialShownEvent())
    }

    /**
     * Only showedPerSection is reset here; the delay index and next show time are kept.
     */
    private fun resetDelayInfo() {
        interstitialInfo = interstitialInfo?.copy(showedPerSection = 0)
    }

    private fun showInterstitial(activity: Activity) {
        // Callbacks must be attached before show() so that dismiss, failure and shown events reach
        // this manager.
        setAdCallbacks()
        interstitialAd?.show(activity)
        Log.d(TAG, "Showing interstitial")
    }

    /**
     * Returns early for a null ad unit id, a non-free user, missing state, failed conditions or an
     * ad that is already loaded, so a second load never starts while one ad is held.
     */
    private fun tryLoadInterstitial(activity: Activity, id: String?, prebid: List<String>) {
        if (id == null) {
            return
        }

        if (!premiumManager.isFreeUser()) return

        interstitialInfo?.let {
            if (checkAdConditions(it) && !isInterstitialLoaded()) {
                GlobalScope.launch(Dispatchers.Main) {
                    loadAd(activity, id, prebid)
                }
            }
        }
    }

    private fun loadInterstitialForInfo(interstitialInfo: InterstitialInfoState?) {
        if (interstitialInfo == null) {
            return
        }
        val info = interstitialInfo.interstitialInfo ?: return

        val prebidIds = info.prebidIds ?: emptyList()

        // If no activity reference is held, for example after onActivityDestroyed cleared it,
        // nothing is loaded.
        activityReference?.get()?.let { activity ->
            tryLoadInterstitial(activity, info.adUnitId, prebidIds)
        }
    }

    /**
     * Despite its name, this clears nextTimeToShowInMs, so the time delay no longer blocks the
     * next show.
     */
    private fun resetSectionCount() {
        val keepSectionCount = interstitialInfo?.interstitialInfo?.keepSectionCount ?: return
        if (keepSectionCount) return

        interstitialInfo = interstitialInfo?.copy(nextTimeToShowInMs = 0)
    }

    private fun incrementSectionCount(interstitialInfo: InterstitialInfoState): InterstitialInfoState {
        return interstitialInfo.copy(showedPerSection = interstitialInfo.showedPerSection + 1)
    }

    private fun incrementDailyCount(interstitialInfo: InterstitialInfoState): InterstitialInfoState {
        // The persisted increment runs asynchronously, while the returned copy increments
        // showedPerDay at once.
        GlobalScope.launch(Dispatchers.Main) {
            interstitialDataStore.incrementAmountPerDay()
        }
        return interstitialInfo.copy(showedPerDay = interstitialInfo.showedPerDay + 1)
    }

    /**
     * Example with delayMinutes [1, 5]: index 0 gives now + 60000 ms, index 1 gives now + 300000
     * ms, and index 2 or more reuses the last entry (5). The index always increases by one.
     */
    private fun computeNextShowTime(interstitialInfo: InterstitialInfoState): InterstitialInfoState {
        val now = System.currentTimeMillis()
        // While a delay is still pending, the show does not advance the delay schedule.
        if (now < interstitialInfo.nextTimeToShowInMs) {
            return interstitialInfo
        }

        val info = interstitialInfo.interstitialInfo ?: return interstitialInfo
        val delayMinutes = info.delayMinutes

        // With no delay list configured, nextTimeToShowInMs stays unchanged, so time never blocks
        // a show.
        if (delayMinutes == null || delayMinutes.isEmpty()) {
            return interstitialInfo
        }

        val delayMinute = if (interstitialInfo.delayTimeIndex >= delayMinutes.size) {
            delayMinutes.last()
        } else {
            delayMinutes[interstitialInfo.delayTimeIndex]
        }

        return interstitialInfo.copy(
            delayTimeIndex = interstitialInfo.delayTimeIndex + 1,
            nextTimeToShowInMs = now + delayMinute * 60 * 1000
        )
    }

    /**
     * Every created activity replaces the reference, but config loading happens only for
     * LyricsActivity.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityReference = WeakReference(activity)
        if (activity !is LyricsActivity) return

        // The config is fetched once. Later LyricsActivity instances reuse the existing state and
        // its counters.
        if (interstitialInfo != null) return

        // The load runs in the activity's lifecycleScope, so it is cancelled if that activity is
        // destroyed before the repository returns.
        activity.lifecycleScope.launch {
            val loadedInterstitialInfo = fullScreenAdsRepository.loadInterstitialInfo()
            interstitialInfo = InterstitialInfoState(loadedInterstitialInfo)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is LyricsActivity) {
            // The let block yields Unit, so the elvis return runs only when the state is null; in
            // that case activityReference is left as it was. The ad is shown on the activity being
            // destroyed.
            interstitialInfo?.let {
                if (canShowInterstitial(it)) {
                    showInterstitial(activity)
                }
            } ?: return
        }

        // Cleared for any destroyed activity, even one that is not the latest referenced activity.
        activityReference = null
    }

    override fun onActivityPaused(activity: Activity) {}

    /**
     * Refreshes showedPerDay from the data store before trying a load, so the daily cap reflects
     * persisted shows.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity !is LyricsActivity) return

        GlobalScope.launch(Dispatchers.Main) {
            // If the state is still null because the config has not loaded, it stays null and the
            // launch returns.
            interstitialInfo = interstitialInfo?.let {
                it.copy(showedPerDay = interstitialDataStore.getAmountPerDay())
            }

            val info = interstitialInfo ?: return@launch
            val interstitialData = info.interstitialInfo ?: return@launch
            val prebidIds = interstitialData.prebidIds ?: emptyList()
            tryLoadInterstitial(
                activity = activity,
                id = interstitialData.adUnitId,
                prebid = prebidIds
            )
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    private fun setAdCallbacks() {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() = logAdClicked()
            override fun onAdDismissedFullScreenContent() = logAdDismissed()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) =
                onAdFailedToShow(adError)

            override fun onAdShowedFullScreenContent() = onAdShown()
        }
    }

    private fun buildAdRequest(): AdRequest = AdManagerAdRequest.Builder().build()

    private fun clearInterstitialAd() {
        interstitialAd = null
    }

    /**
     * Forwards both results to the manager's own handlers, which update interstitialAd and signal
     * readiness.
     */
    private fun createAdLoadCallback(): InterstitialAdLoadCallback =
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@InterstitialLyricsManager.onAdLoaded(interstitialAd)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                this@InterstitialLyricsManager.onAdFailedToLoad(adError)
            }
        }

    /**
     * The checks run in order and stop at the first failure. Only when all pass is
     * InterstitialAllowedEvent sent, so every passing call sends one event.
     */
    private fun checkAdConditions(interstitialInfoState: InterstitialInfoState): Boolean {
        if (!premiumManager.isFreeUser()) {
            Log.d(TAG, "Ads are disabled because user is premium")
            return false
        }

        val info = interstitialInfoState.interstitialInfo
        if (info == null) {
            Log.d(TAG, "Ads are disabled because interstitial info has not been initialized")
            return false
        }

        // Only an explicit false disables ads; a null enabled value is treated as enabled.
        if (info.enabled == false) {
            Log.d(TAG, "Ads are disabled because interstitial are disable in interstitial config")
            return false
        }

        if (System.currentTimeMillis() < interstitialInfoState.nextTimeToShowInMs) {
            Log.d(TAG, "Interstitials are disabled because the delay time for the next display has not yet passed")
            return false
        }

        val maxPerSection = info.maxPerSection
        // A null cap means no limit. With maxPerSection 2, the third show is blocked once
        // showedPerSection reaches 2.
        if (maxPerSection != null && interstitialInfoState.showedPerSection >= maxPerSection) {
            Log.d(TAG, "Interstitials are disabled because reached the maximum number of views per section")
            return false
        }

        val maxPerDay = info.maxPerDay
        if (maxPerDay != null && interstitialInfoState.showedPerDay >= maxPerDay) {
            Log.d(TAG, "Interstitials are disabled because reached the maximum number of views per day")
            return false
        }

        // Even with every count and delay satisfied, ads are blocked unless the app session is
        // ACTIVE.
        val appLifeCycleObserver = AppLifecycleObserver
        if (appLifeCycleObserver.sessionState != AppLifecycleObserver.SessionState.ACTIVE) {
            Log.d(TAG, "Interstitials are disabled because session is not active, session is ${appLifeCycleObserver.sessionState}")
            return false
        }

        AnalyticsMgr.sendEvent(InterstitialAllowedEvent())
        return true
    }
}
