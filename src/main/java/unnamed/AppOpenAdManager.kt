/*
 * Manages one app open ad for the whole application, driven by activity lifecycle callbacks and
 * the app lifecycle observer. It loads an ad through the Mobile Ads SDK and shows it on the
 * tracked current activity when the app returns to the foreground. Configuration comes from the
 * repository into infoState when activities are created, and canShowAd gates every show on that
 * state, premium status, session and pacing rules. A successful show dims the activity with an
 * overlay and advances the delay schedule and show counters, while dismissal drops the held ad so
 * a new one must be loaded. Loads start after SDK initialization, on background or session end
 * when hot start is enabled, and as delayed retries after failures, and listeners hear about each
 * outcome on the main thread.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.splashactivity.presenter.SplashActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds

class AppOpenAdManager(
    private val context: Context,
    private val fullScreenAdsRepository: FullScreenAdsRepository
) : Application.ActivityLifecycleCallbacks, AppLifecycleObserver.Listener {

    companion object {
        private val TAG: String = AppOpenAdManager::class.java.simpleName
    }

    /**
     * The ad ready to show; null means nothing is loaded, which isAdLoaded and the startLoad guard
     * rely on. It is cleared after dismissal, after a failed show and before retries.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Held weakly so a finished activity can still be collected; it is the target for the overlay,
     * foreground shows and pending shows.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var previousActivity: WeakReference<Activity>? = null
    /**
     * Null until the first activity creation fetches configuration; a null state blocks every show
     * and every reload path that reads it.
     */
    private var infoState: AppOpenAdInfoState? = null
    /**
     * Set by onSessionEnded when a load had to start, so onAdLoaded shows the ad as soon as it
     * arrives.
     */
    private var isReloadPending: Boolean = false
    private val premiumChecker = BillingHelper.instance(context)
    /**
     * Persists the daily show count; the in-memory showedPerDay is seeded from it and it is
     * incremented on each show.
     */
    private val adStore = FullScreenAdInfoDataStore(
        context = context,
        dataStoreName = "app_open_ad_info_datastore",
        amountKeyName = "app_open_ad_amount",
        dateKeyName = "app_open_ad_date"
    )
    /**
     * Guarded by synchronizing on the list itself in add, remove and every dispatch.
     */
    private val listeners: MutableList<Listener> = mutableListOf()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A single dim overlay reused across shows, so it has to be detached before it can be added
     * again.
     */
    private val backgroundView = View(context)
    /**
     * Starts at Long.MAX_VALUE until recordLastTime first writes the wall-clock time.
     */
    private var lastBackgroundTimeMs: Long = Long.MAX_VALUE

    /**
     * Immutable snapshot of configuration and pacing; every change replaces infoState with a copy.
     * delayTimeIndex picks the next entry of delayMinutes, nextTimeToShowInMs is a wall-clock
     * bound before which nothing is shown, and showedPerSection counts shows since the last
     * background.
     */
    data class AppOpenAdInfoState(
        val appOpenAdInfo: AppOpenAdInfo? = null,
        val appStartAdsConfig: AppStartAdsConfig? = null,
        val delayTimeIndex: Int = 0,
        val nextTimeToShowInMs: Long = 0L,
        val showedPerSection: Int = 0,
        val showedPerDay: Int = 0
    )

    /**
     * Lifecycle registration and SDK setup happen only for an Application context; any other
     * context leaves the manager without events or loads.
     */
    init {
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(this)
            AppLifecycleObserver.addListener(this)
            initMobileAdsAndFetch()
        }
    }

    /**
     * Each guard returns silently: no unit id, premium user, first session, or an ad already held.
     * The load itself is launched on the main thread.
     */
    private fun startLoad(context: Context, adUnitId: String?, prebid: List<String>) {
        if (adUnitId == null) return
        if (!premiumChecker.isFree) return
        if (AppLifecycleObserver.isFirstSession(this.context.applicationContext)) return
        if (isAdLoaded) return
        recordLastTime()
        GlobalScope.launch(Dispatchers.Main) {
            loadAd(context, adUnitId, prebid)
        }
    }

    private fun dispatchLoaded() {
        // Each listener gets its own post to the main looper, so callbacks run after the lock is
        // released and after this method returns; a listener removed in the meantime still
        // receives a callback already posted.
        synchronized(listeners) {
            listeners.forEach {
                mainHandler.post {
                    it.onLoaded(this)
                }
            }
        }
    }

    private fun dispatchLoadFailed() {
        synchronized(listeners) {
            listeners.forEach {
                mainHandler.post {
                    it.onLoadFailed(this)
                }
            }
        }
    }

    private fun dispatchShowFailed() {
        synchronized(listeners) {
            listeners.forEach {
                mainHandler.post {
                    it.onShowFailed(this)
                }
            }
        }
    }

    private fun dispatchShown() {
        synchronized(listeners) {
            listeners.forEach {
                mainHandler.post {
                    it.onShown(this)
                }
            }
        }
    }

    private fun dispatchDismissed() {
        synchronized(listeners) {
            listeners.forEach {
                mainHandler.post {
                    it.onDismissed(this)
                }
            }
        }
    }

    /**
     * The result arrives later through the callback, so this returns before any ad is loaded.
     */
    private suspend fun loadAd(context: Context, adUnitId: String, prebid: List<String>) {
        val request = buildAdRequest()
        val callback = createLoadCallback()
        Log.d(TAG, "AppOpenAd is Loading")
        AppOpenAd.load(this.context, adUnitId, request, callback)
    }

    private fun attachBackgroundView() {
        // Adding a view that already has a parent throws, so the overlay is only added while
        // detached; with no current activity nothing is added.
        if (backgroundView.parent == null) {
            backgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    backgroundView.context,
                    R.color.letras_system_black_alpha_80
                )
            )
            currentActivity?.get()?.addContentView(
                backgroundView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * Plain request with no extra targeting.
     */
    private fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun createLoadCallback(): AppOpenAd.AppOpenAdLoadCallback {
        return object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(TAG, "AppOpenAd loaded")
                // Storing the ad before the pending check lets the showAd call below find it.
                appOpenAd = ad
                dispatchLoaded()
                // The pending flag is consumed once, and the show still has to pass canShowAd.
                if (isReloadPending) {
                    isReloadPending = false
                    currentActivity?.get()?.let(::showAd)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "AppOpenAd failed to load error: $loadAdError")
                dispatchLoadFailed()
                // Retries only when hot start is enabled and reloadSeconds is set; a null
                // reloadSeconds ends the coroutine with no retry. Each further failure schedules
                // another retry under the same conditions, so reloadSeconds 30 gives one attempt
                // every 30 seconds while loads keep failing.
                val canReload: Boolean = infoState?.appStartAdsConfig?.enableOnHotStart == true
                if (canReload) {
                    GlobalScope.launch(Dispatchers.Main) {
                        val reloadInSeconds = infoState?.appOpenAdInfo?.reloadSeconds ?: return@launch
                        clearLoadedAd()
                        Log.d(TAG, "Let's try to reload AppOpenAd in $reloadInSeconds seconds")
                        delay(reloadInSeconds.seconds)
                        retryLoad()
                    }
                }
            }
        }
    }

    private fun createShowCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            /**
             * Analytics are sent first, then the overlay is removed, listeners are told and the ad
             * is dropped.
             */
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "AppOpenAd dismissed")
                trackDismissed()
                handleDismissed()
            }

            /**
             * Dropping the ad lets a later load start, since startLoad refuses while one is held.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(TAG, "AppOpenAd failed to show $adError")
                dispatchShowFailed()
                clearLoadedAd()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "AppOpenAd showed")
                handleShown()
            }
        }
    }

    private fun initMobileAdsAndFetch() {
        // Waits off the main thread for SDK readiness, rechecks the adapter state and mutes ad
        // audio, then reads infoState on the main thread; without ad info at that moment no load
        // starts here.
        GlobalScope.launch(Dispatchers.Default) {
            val initState = initializeMobileAdsSync(context)
            val adapterState = getAdapterState(initState)
            if (isAdapterNotReady(adapterState)) return@launch
            MobileAds.setAppMuted(true)
            withContext(Dispatchers.Main) {
                val adInfo = infoState?.appOpenAdInfo ?: return@withContext
                startLoad(context, adInfo.adUnitId, adInfo.prebidIds ?: emptyList())
            }
        }
    }

    // Suspends until the MobileAds adapter reports READY.
    private suspend fun initializeMobileAdsSync(context: Context): InitializationStatus =
        withContext(Dispatchers.Main) {
            // Resumes only for a status whose adapter is READY. If the callback fires again after
            // resuming, the second resume throws IllegalStateException, which is caught and
            // logged.
            suspendCoroutine { continuation ->
                MobileAds.initialize(context) { status ->
                    if (isAdapterReady(getAdapterState(status))
                    ) {
                        try {
                            continuation.resume(status)
                        } catch (e: IllegalStateException) {
                            Log.d(
                                TAG,
                                "initializeMobileAdsSync: suspend coroutine could not resume, may be already resumed"
                            )
                        }
                    }
                }
            }
        }

    /**
     * A missing entry for the Mobile Ads adapter yields null, which counts as not ready.
     */
    private fun getAdapterState(status: InitializationStatus): AdapterStatus.State? =
        status.adapterStatusMap["com.google.android.gms.ads.MobileAds"]?.initializationState

    private fun isAdapterReady(adapterState: AdapterStatus.State?): Boolean =
        adapterState == AdapterStatus.State.READY

    private fun isAdapterNotReady(adapterState: AdapterStatus.State?): Boolean =
        !isAdapterReady(adapterState)

    private fun presentAd(
        appOpenAd: AppOpenAd,
        activity: Activity,
        callback: FullScreenContentCallback
    ) {
        Log.d(TAG, "AppOpenAd will be shown")
        // The callback is attached before show so shown, dismissed and failed events reach this
        // manager.
        appOpenAd.fullScreenContentCallback = callback
        appOpenAd.show(activity)
    }

    /**
     * With no previous state, builds one from the repository and seeds showedPerDay from the
     * store, leaving delay and section values at defaults. With an existing state only missing ad
     * info is refetched, and the copy is made from infoState as it is at that moment.
     */
    private suspend fun setUpInfoState(state: AppOpenAdInfoState?) {
        if (state != null) {
            // Only the ad info is fetched again when it is still missing.
            if (state.appOpenAdInfo == null) {
                val adInfo = fetchAdInfo()
                infoState = infoState?.copy(appOpenAdInfo = adInfo)
            }
            return
        }
        infoState = AppOpenAdInfoState(
            appOpenAdInfo = fetchAdInfo(),
            appStartAdsConfig = fetchStartAdsConfig()
        )
        infoState?.let {
            infoState = it.copy(showedPerDay = adStore.getAmountPerDay())
        }
    }

    suspend fun fetchAdInfo(): AppOpenAdInfo? = fullScreenAdsRepository.fetchAdInfo()

    suspend fun fetchStartAdsConfig(): AppStartAdsConfig? =
        fullScreenAdsRepository.fetchStartAdsConfig()

    /**
     * Checks run in a fixed order and the first failing one logs its reason and returns false; a
     * null enabled flag or a null limit does not block. The opportunity event is sent only once
     * every eligibility rule passes, just before the loaded check.
     */
    private fun canShowAd(): Boolean {
        val state = infoState
        if (state == null) {
            Log.d(TAG, "AppOpenAd is disabled because info state is null")
            return false
        }
        if (state.appOpenAdInfo == null) {
            Log.d(TAG, "AppOpenAd is disabled because its info config has not been initialized")
            return false
        }
        if (state.appOpenAdInfo.enabled == false) {
            Log.d(TAG, "AppOpenAd is disabled in its info config")
            return false
        }
        if (!premiumChecker.isFree) {
            Log.d(TAG, "AppOpenAd is disabled because user is premium")
            return false
        }
        if (AppLifecycleObserver.isFirstSession(this.context.applicationContext)) {
            Log.d(TAG, "AppOpenAd is disabled because it's first Session")
            return false
        }
        // A nextTimeToShowInMs of 0 never blocks; any other value blocks until the wall clock
        // passes it.
        if (currentTimeMillis() < state.nextTimeToShowInMs) {
            Log.d(
                TAG,
                "AppOpenAd is disabled because the delay time for the next display has not passed yet"
            )
            return false
        }
        // With maxShowsPerSection 2, a third show in the same section is refused until
        // onBackground resets the section count.
        state.appOpenAdInfo.maxShowsPerSection?.let { limit ->
            if (state.showedPerSection >= limit) {
                Log.d(
                    TAG,
                    "AppOpenAd is disabled because reached the maximum number of views per section"
                )
                return false
            }
        }
        // The daily count includes shows from earlier processes because it was seeded from the
        // store.
        state.appOpenAdInfo.maxShowsPerDay?.let { limit ->
            if (state.showedPerDay >= limit) {
                Log.d(
                    TAG,
                    "AppOpenAd is disabled because reached the maximum number of views per day"
                )
                return false
            }
        }
        if (AppLifecycleObserver.sessionState != AppLifecycleObserver.SessionState.ACTIVE) {
            Log.d(
                TAG,
                "AppOpenAd is disabled because session is not active, session is ${AppLifecycleObserver.sessionState}"
            )
            return false
        }
        AnalyticsMgr.sendEvent(AppOpenAdOpportunity())
        if (!isAdLoaded) {
            Log.d(TAG, "AppOpenAd is not loaded to be shown")
            return false
        }
        return true
    }

    private fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Leaves the state unchanged while still inside a delay window, without ad info, or without a
     * delay list. Otherwise the entry at delayTimeIndex is used and past the end the last entry
     * repeats: for delayMinutes [5, 15] the first show sets the next time to now plus 300000 ms,
     * the second and every later one to now plus 900000 ms.
     */
    private fun computeNextShowTime(appOpenInfoState: AppOpenAdInfoState): AppOpenAdInfoState {
        val currentTime = currentTimeMillis()
        if (currentTime < appOpenInfoState.nextTimeToShowInMs) {
            return appOpenInfoState
        }
        val interstitialAdInfo = appOpenInfoState.appOpenAdInfo ?: return appOpenInfoState
        if (interstitialAdInfo.delayMinutes.isNullOrEmpty()) {
            return appOpenInfoState
        }
        val nextDelay = if (appOpenInfoState.delayTimeIndex >= interstitialAdInfo.delayMinutes.size)
            interstitialAdInfo.delayMinutes.last()
        else
            interstitialAdInfo.delayMinutes[appOpenInfoState.delayTimeIndex]
        return appOpenInfoState.copy(
            delayTimeIndex = appOpenInfoState.delayTimeIndex + 1,
            nextTimeToShowInMs = currentTime + nextDelay * 60_000
        )
    }

    private fun incrementShowedPerDay(appOpenInfoState: AppOpenAdInfoState): AppOpenAdInfoState {
        // The in-memory count rises at once while the stored count is updated in a separate
        // coroutine, so the store can briefly lag.
        GlobalScope.launch(Dispatchers.Main) {
            adStore.incrementAmountPerDay()
        }
        return appOpenInfoState.copy(showedPerDay = appOpenInfoState.showedPerDay + 1)
    }

    private fun incrementShowedPerSection(appOpenInfoState: AppOpenAdInfoState): AppOpenAdInfoState {
        return appOpenInfoState.copy(showedPerSection = appOpenInfoState.showedPerSection + 1)
    }

    private fun trackDismissed() {
        AnalyticsMgr.sendEvent(AppOpenAdDismissedEvent())
    }

    private fun handleDismissed() {
        removeBackgroundView()
        dispatchDismissed()
        clearLoadedAd()
    }

    /**
     * The nested call schedules the next show time first, then raises the section and day counts,
     * and all three land in one new state.
     */
    private fun handleShown() {
        attachBackgroundView()
        dispatchShown()
        val state = infoState
        if (state != null) {
            infoState = incrementShowedPerDay(
                incrementShowedPerSection(
                    computeNextShowTime(state)
                )
            )
            Log.d(TAG, "appOpenAdInfoState after showed $infoState")
        }
    }

    private fun clearLoadedAd() {
        appOpenAd = null
    }

    private fun removeBackgroundView() {
        (backgroundView.parent as? ViewGroup)?.removeView(backgroundView)
    }

    private val isAdLoaded: Boolean
        get() = appOpenAd != null

    /**
     * Does nothing without a loaded ad; the given activity hosts the ad, not the tracked one.
     */
    fun showAd(currentActivity: Activity) {
        appOpenAd?.let {
            if (canShowAd()) {
                presentAd(it, currentActivity, createShowCallback())
            }
        }
    }

    fun addListener(listener: Listener) {
        synchronized(listeners) {
            // Adding the same listener twice has no effect.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun removeListener(listener: Listener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    private fun recordLastTime() {
        lastBackgroundTimeMs = currentTimeMillis()
    }

    private fun clearSessionState() {
        infoState = infoState?.copy(showedPerSection = 0)
    }

    /**
     * Only an explicit false for keepNextShowTime clears the delay; null or true keep the window.
     * Clearing sets the time to 0 so the next foreground can show at once, while delayTimeIndex
     * stays, so the following delay comes from the next list entry.
     */
    private fun resetNextShowTime() {
        val info = infoState?.appOpenAdInfo ?: return
        val keepNextShowTime = info.keepNextShowTime ?: return
        if (keepNextShowTime) return
        infoState = infoState?.copy(nextTimeToShowInMs = 0L)
    }

    /**
     * Drops any held ad so the loaded guard in startLoad passes, then reloads with the current
     * unit id and prebid ids.
     */
    private fun retryLoad() {
        clearLoadedAd()
        val info = infoState?.appOpenAdInfo ?: return
        startLoad(context, info.adUnitId, info.prebidIds ?: emptyList())
    }

    private fun trySetUpInfoState() {
        // The state is captured before launching, so setUpInfoState chooses between full setup and
        // refetching ad info from the value seen at this callback.
        val prevInfoState = infoState
        GlobalScope.launch(Dispatchers.Main) {
            setUpInfoState(prevInfoState)
        }
    }

    private fun trackActivity(activity: Activity) {
        // The prior reference is kept before the current one is replaced.
        previousActivity = currentActivity
        currentActivity = WeakReference(activity)
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // Every activity creation runs setup, so missing ad info is fetched again on later
        // creations.
        trySetUpInfoState()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is SplashActivity) {
            recordLastTime()
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Only activities inside the app become the show target.
        if (activity.isInsideLetrasApp()) trackActivity(activity)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Started and resumed activities are tracked only when inside the app.
        if (!activity.isInsideLetrasApp()) {
            return
        }
        trackActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Starts a new section: the section count goes to zero and the delay window may be cleared, so
     * limits for the next foreground start fresh.
     */
    override fun onBackground() {
        recordLastTime()
        clearSessionState()
        resetNextShowTime()
    }

    override fun onForeground() {
        // Each return to the foreground tries one show on the tracked activity.
        currentActivity?.get()?.let(::showAd)
    }

    override fun onEnterBackground() {
        // Preloads while going to the background only when hot start is enabled; startLoad returns
        // early if an ad is already held.
        val canHotStart: Boolean = infoState?.appStartAdsConfig?.enableOnHotStart == true
        if (!canHotStart) {
            Log.d(TAG, "AppOpenAd cannot reload because hotStart is not activated")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val adInfo = infoState?.appOpenAdInfo ?: return@launch
            startLoad(context, adInfo.adUnitId, adInfo.prebidIds ?: emptyList())
        }
    }

    override fun onSessionEnded() {
        // Uses the same hot start gate as onEnterBackground before loading.
        val canHotStart: Boolean = infoState?.appStartAdsConfig?.enableOnHotStart == true
        if (!canHotStart) {
            Log.d(TAG, "AppOpenAd cannot reload because hotStart is not activated")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val adInfo = infoState?.appOpenAdInfo ?: return@launch
            startLoad(context, adInfo.adUnitId, adInfo.prebidIds ?: emptyList())
            // Set right after startLoad, in the same main-thread coroutine, so the main-thread
            // load callback cannot run before the flag exists. An already loaded ad makes startLoad
            // return early, so the flag is not left set in that case.
            isReloadPending = !isAdLoaded
        }
    }

    /**
     * Empty default methods let a listener override only the events it needs; each call receives
     * this manager and runs on the main thread.
     */
    abstract class Listener {
        open fun onLoaded(manager: AppOpenAdManager) {}
        open fun onLoadFailed(manager: AppOpenAdManager) {}
        open fun onShown(manager: AppOpenAdManager) {}
        open fun onShowFailed(manager: AppOpenAdManager) {}
        open fun onDismissed(manager: AppOpenAdManager) {}
    }
}
