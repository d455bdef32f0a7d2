/*
 * Base for the app's activities: it connects each screen to the player and media services, keeps
 * the chosen app language applied, shows foreground push-notification banners and sends page
 * analytics. On every resume the readiness flag is cleared and both services are initialized
 * again. onPlayerServiceAvailable and onMediaLibraryLoadSucceeded each check whether the other
 * side is already ready, so whichever callback arrives second marks the pair ready. onCreate
 * applies and records the language setting, and onResume compares that record with the current
 * setting, recreating the activity when they differ. Subclasses supply the analytics page and may
 * call setUpMiniPlayer, whose fragment's video view is handed to the video player once the service
 * arrives.
 */
package com.fennenex.player.letras.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioManager
import android.os.Bundle
import android.os.LocaleList
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.ImageLoader
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.NotificationServiceConnection
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.Services.media.MediaServiceManager.MediaServiceAvailableListener
import com.fennenex.player.letras.activities.playlist.CurrentPlaylistActivity
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.models.MediaLibrary
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.PlayerMediaBridge.PlayerServiceListener
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.customviews.player.MiniPlayerFragment
import com.fennenex.player.letras.customviews.player.PlayerFragment
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.pushnotification.presenter.FcmMessageReceiver
import com.fennenex.player.letras.pushnotification.presenter.ForegroundPushNotificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.ActivityResumeTracker
import unnamed.AdsVisibilityListener
import unnamed.AnalyticsPage
import unnamed.AppContextHolder3
import unnamed.openLinkInBrowser
import unnamed.ContextColors
import unnamed.FragmentHost
import unnamed.ListenerHost
import unnamed.NotificationData
import unnamed.PermissionHelper
import unnamed.PushNotificationView
import unnamed.ScreenViewEvent
import unnamed.SongHitReporter
import unnamed.SubscriptionNavigator
import unnamed.UrlBuilder
import unnamed.WindowMetrics

abstract class LetrasBaseActivity : Hilt_LetrasBaseActivity(), PlayerServiceListener,
    MediaServiceAvailableListener, MediaLibrary.LoadListener, ListenerHost, AdsVisibilityListener {
    /**
     * Language setting recorded by setAppLanguage in onCreate; checkForLanguageChangeAndReload
     * reads it with !!, so it must be set before onResume runs.
     */
    private var appLanguageSetWhenCreated: Settings.TranslationLanguageSetting? = null

    /**
     * Assigned in onCreate from Coil's shared loader and used to bind banner images, so reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader

    private val foregroundPushNotificationViewModel by viewModels<ForegroundPushNotificationViewModel>()

    /**
     * The single FragmentHost that receives onActivityResult calls; setListener replaces any
     * earlier host.
     */
    private var onActivityResultListener: FragmentHost? = null

    /**
     * Cleared on each resume and set once both the player service and the media library report
     * ready, so the two guarded calls below reach onPlayerServiceAndMediaServiceLoaded at most
     * once per resume cycle.
     */
    private var onPlayerAndMediaServiceReadyCalled = false
    /**
     * Limits the ScreenViewEvent to the first resume of this activity instance, while the plain
     * page event is sent on every resume.
     */
    private var wasUniqueTrackPageSent = false

    /**
     * Banner currently added to the content view, kept so the next notification emission can
     * remove it before adding another.
     */
    private var currentNotificationView: PushNotificationView? = null

    /**
     * Set by setUpMiniPlayer; its video view becomes the video player's static container when the
     * player service becomes available.
     */
    var playerFragment: PlayerFragment? = null

    /**
     * Page sent on every resume; returning null skips both page events.
     */
    abstract fun getAnalyticsPage(): AnalyticsPage?

    private fun initPlayerAndMediaService() {
        // Registers this activity as both availability and library-load listener; onDestroy
        // removes both registrations.
        MediaServiceManager.loadService(context = this, serviceAvailableListener = this, loadListener = this)
        // An IllegalStateException from the bridge init is reported to Crashlytics and swallowed,
        // so the resume continues without that player service callback.
        try {
            PlayerMediaBridge.getInstance().init(this, listener = this)
        } catch (e: IllegalStateException) {
            CrashlyticsHelper.recordException(e)
        }
    }

    override fun onPlayerServiceAvailable(service: PlayerService) {
        // Callbacks that arrive while the activity is finishing do nothing.
        if (isFinishing) {
            return
        }
        service.playerFacade.videoPlayer?.onPlayerServiceAvailable()
        // If the library finished loading first, this callback completes the pair;
        // onMediaLibraryLoadSucceeded covers the opposite order.
        if (isMediaLibraryLoaded && !onPlayerAndMediaServiceReadyCalled) {
            onPlayerServiceAndMediaServiceLoaded()
        }
        updateGenericPlayerState()
        val spotify = SpotifyConnection.getInstance(service)
        // The auto-connect setting and the connection state are checked on the IO dispatcher, then
        // connectFromActivity runs back on Main because it takes the activity.
        lifecycleScope.launch(Dispatchers.IO) {
            if (SpotifyConnection.isAutoConnectEnabled(service) && !spotify.isConnected()) {
                withContext(Dispatchers.Main) {
                    spotify.connectFromActivity(this@LetrasBaseActivity, false)
                }
            }
        }
        // Runs last, after the facade has been told the service is available.
        updateCurrentMiniPlayerVideoContainer(service)
    }

    /**
     * Synchronized on the activity instance because the two readiness callbacks can each reach
     * this call.
     */
    @Synchronized
    fun onPlayerServiceAndMediaServiceLoaded() {
        onPlayerAndMediaServiceReadyCalled = true
    }

    override fun onMediaServiceAvailable() {
        // Nothing here
    }

    override fun onMediaLibraryLoadFailed(failCode: MediaLibrary.FailCode) {
        // Nothing here
    }

    override fun onMediaLibraryLoadSucceeded() {
        if (isFinishing) {
            return
        }
        // Mirror of the check in onPlayerServiceAvailable for the case where the player service
        // was bound first.
        if (isPlayerServiceAvailable && !onPlayerAndMediaServiceReadyCalled) {
            onPlayerServiceAndMediaServiceLoaded()
        }
    }

    /**
     * Example: created while the setting held one language, the user picks another on a settings
     * screen and returns; the values differ and recreate() rebuilds the activity so onCreate
     * applies the new locale.
     */
    private fun checkForLanguageChangeAndReload() {
        val currentLanguageIso = Settings.getTranslationLanguageSetting(baseContext).value
        val appLanguageIso = appLanguageSetWhenCreated!!.value
        if (currentLanguageIso != appLanguageIso) {
            recreate()
        }
    }

    /////////////////
    // Ads
    /////////////////

    override fun onShouldShowAdsChanged(shouldDisplayAds: Boolean) {
        // nothing here
    }

    override fun onResume() {
        // The ad unit is refreshed before super.onResume.
        SubscriptionNavigator.adUnitProvider.create(this).refresh()
        super.onResume()
        checkForLanguageChangeAndReload()
        ActivityResumeTracker.track(this)
        WindowMetrics.updateFromActivity(this)
        // Cleared before initPlayerAndMediaService so the callbacks from this new init can set it
        // again.
        onPlayerAndMediaServiceReadyCalled = false
        initPlayerAndMediaService()
        NotificationServiceConnection.startNotificationServiceIfNeeded(this)
        SongHitReporter.flushPendingHits()
        showRateAppPopupIfPossible()
        // Runs on every resume; the unique event inside it still fires only once per instance.
        sendTrackPageEvents()
        CCIDManager.removeAuthListener()
        // Registers the FCM listener on every resume, then reloads any stored notification into
        // the view model.
        setupPushNotificationForeground()
    }

    private fun sendTrackPageEvents() {
        val page = getAnalyticsPage() ?: return

        AnalyticsMgr.sendEvent(page)
        sendUniqueTrackPageEvent(page)
    }

    private fun sendUniqueTrackPageEvent(page: AnalyticsPage) {
        if (!wasUniqueTrackPageSent) {
            wasUniqueTrackPageSent = true
            AnalyticsMgr.sendEvent(ScreenViewEvent(page.pageName))
        }
    }

    // Once per activity, from onCreate: observers and collectors added on every resume would pile up,
    // and a banner's tap would open its page once for each resume.
    private fun observePushNotificationForeground() {
        // Each emission removes the current banner and adds a new one when the value is non-null,
        // so a null emission only clears the screen.
        foregroundPushNotificationViewModel.notification.observe(this) {
            removeCurrentPushNotificationForegroundView()
            it?.let {
                addPushNotificationForegroundView(it)
            }
        }
        // Collector bound to lifecycleScope; it starts every intent the view model emits, such as
        // the target of a banner tap.
        lifecycleScope.launch {
            foregroundPushNotificationViewModel.intentFlow.collect {
                startActivity(it)
            }
        }
    }

    private fun setupPushNotificationForeground() {
        // Messages received while this activity holds the listener go to the view model, whose
        // notification LiveData drives the observer above.
        FcmMessageReceiver.setListener(
            object : FcmMessageReceiver.MessageListener {
                override fun onMessage(notification: NotificationData) {
                    foregroundPushNotificationViewModel.showNotification(notification)
                }
            },
        )
        foregroundPushNotificationViewModel.loadStoredNotification()
    }

    private fun addPushNotificationForegroundView(notification: NotificationData) {
        lifecycleScope.launch {
            // The banner is added as an extra child of the content view, full width and wrapping
            // its height.
            val notificationView = PushNotificationView(this@LetrasBaseActivity)
            notificationView.bind(imageLoader, notification)
            notificationView.listener = getNotificationForegroundListener()
            currentNotificationView = notificationView
            val params = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
            addContentView(notificationView, params)
        }
    }

    private fun removeCurrentPushNotificationForegroundView() {
        currentNotificationView?.let { notificationView ->
            (notificationView.parent as ViewGroup?)?.removeView(notificationView)
            currentNotificationView = null
        }
    }

    /**
     * Routes banner events to the view model; expanding or collapsing passes the expanded flag as
     * the read state.
     */
    private fun getNotificationForegroundListener(): PushNotificationView.Listener {
        return object : PushNotificationView.Listener {
            override fun onDismiss() = foregroundPushNotificationViewModel.dismissNotification()

            override fun onExpandedChanged(isExpanded: Boolean) {
                foregroundPushNotificationViewModel.setNotificationRead(isExpanded)
            }

            override fun onCardClick() {
                foregroundPushNotificationViewModel.onNotificationClicked()
            }
        }
    }

    private fun showRateAppPopupIfPossible() {
        val activity = this
        // Type checks also match subclasses, so the rate popup is skipped on the lyrics, bottom
        // sheet and current playlist screens and anything derived from them.
        if (activity !is LyricsActivity &&
            activity !is BottomSheetActivity &&
            activity !is CurrentPlaylistActivity
        ) {
            RateLetrasPopUpPresenter.showPopupIfPossible(this)
        }
    }

    private fun updateCurrentMiniPlayerVideoContainer(service: PlayerService) {
        // Does nothing when no mini player was set up, its view is not created yet, or it has no
        // video view.
        playerFragment?.takeIf { it.view != null }?.getVideoView()?.let {
            service.playerFacade.videoPlayer?.setStaticContainer(it)
        }
    }

    override fun onStart() {
        CrashlyticsHelper.trackActivityLifecycle(
            this::class.java.simpleName,
            CrashlyticsHelper.LifeCyclePeriod.ON_START,
        )
        // The ad unit is attached to this activity before super.onStart.
        SubscriptionNavigator.adUnitProvider.create(this).attach(this, this)
        super.onStart()
        WindowMetrics.updateFromActivity(this)
    }

    override fun onStop() {
        CrashlyticsHelper.trackActivityLifecycle(
            this::class.java.simpleName,
            CrashlyticsHelper.LifeCyclePeriod.ON_STOP,
        )
        super.onStop()
    }

    @Suppress("detekt:ImplicitDefaultLocale")
    private fun setAppLanguage() {
        val language = Settings.getTranslationLanguageSetting(baseContext)
        // A chosen language becomes a Locale from its ISO 639-1 code; any other setting falls back
        // to the system configuration's locale.
        if (language is Settings.TranslationLanguageSetting.ChosenLanguage) {
            updateLocaleConfiguration(Locale(language.language.iso639_1Code))
        } else {
            val defaultLocale = Resources.getSystem().configuration.locale
            updateLocaleConfiguration(defaultLocale)
        }
        // Recorded after the locale is applied, for the comparison made on each resume.
        appLanguageSetWhenCreated = language
    }

    private fun updateLocaleConfiguration(newLocale: Locale) {
        // Both the application context and this activity's base context get the new locale, so
        // resources loaded through either one match.
        updateLocaleConfigurationForContext(newLocale, applicationContext)
        updateLocaleConfigurationForContext(newLocale, baseContext)
    }

    private fun updateLocaleConfigurationForContext(
        newLocale: Locale,
        context: Context,
    ) {
        // Besides the context's resources, this also changes the process-wide default Locale and
        // LocaleList.
        val resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        val config: Configuration = resources.configuration
        config.setLocale(newLocale)
        val localeList = LocaleList(newLocale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        Locale.setDefault(newLocale)
        // Updates the resources in place, keeping the current display metrics.
        resources.updateConfiguration(config, metrics)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after super so PermissionHelper sees every result delivered to this activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WindowMetrics.updateFromActivity(this)
    }

    /**
     * setAppLanguage runs after super.onCreate and after imageLoader is set, and the push
     * observers are added here once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageLoader = Coil.imageLoader(this)
        WindowMetrics.updateFromActivity(this)

        imageLoader = Coil.imageLoader(this)

        // Hardware volume keys then adjust the music stream on this screen.
        volumeControlStream = AudioManager.STREAM_MUSIC
        AppContextHolder3.setCurrentActivity(this)
        // CCIDManager is initialized only once, with the activity just stored as current; the
        // analytics listener is set again on every creation.
        if (!CCIDManager.isInitialized()) {
            CCIDManager.initialize(AppContextHolder3.requireCurrentActivity())
        }
        CCIDManager.setAnalyticsListener(analyticsService)
        setAppLanguage()
        observePushNotificationForeground()
    }

    override fun onDestroy() {
        // Undoes the listener registrations and bindings made by initPlayerAndMediaService;
        // WindowMetrics is then cleared with null.
        MediaServiceManager.removeLoadListener(this)
        MediaServiceManager.removeAvailableListener(this)
        MediaServiceManager.unbindMediaService(this)
        PlayerMediaBridge.getInstance().unbind(this)
        WindowMetrics.updateFromActivity(null)

        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The registered host sees the result before the default handling runs.
        onActivityResultListener?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Every attached fragment is passed to the rate popup presenter.
        RateLetrasPopUpPresenter.attachPresenter(fragment)
    }

    fun redirectToBrowser(
        @StringRes linkResId: Int,
        utmMedium: String,
    ) {
        val link = getString(linkResId)
        // The string resource is turned into a URL with the given utm medium before it is opened.
        val url = UrlBuilder.build(text = link, utmMedium = utmMedium)
        openLinkInBrowser(url)
    }

    /**
     * This getter and the three below read the shared bridge and media manager on each call, so
     * they reflect the current binding rather than a cached value.
     */
    val facade: PlayerFacade?
        get() = PlayerMediaBridge.getInstance().playerFacade

    val playerService: PlayerService?
        get() = PlayerMediaBridge.getInstance().playerService

    val isPlayerServiceAvailable: Boolean
        get() = PlayerMediaBridge.getInstance().isServiceAlive()

    val isMediaLibraryLoaded: Boolean
        get() = MediaServiceManager.isLibraryLoaded()

    override fun onBackPressed() {
        val isMainActivity = this is MainActivity
        // When this is the task's only activity and not MainActivity, MainActivity is started in a
        // new back stack before this one finishes, so back lands on the main screen instead of
        // leaving the app.
        if (isTaskRoot && !isMainActivity) {
            val upIntent = Intent(this, MainActivity::class.java)
            TaskStackBuilder.create(this)
                .addNextIntent(upIntent)
                .startActivities()
        }
        super.onBackPressed()
    }

    fun setStatusBarColor(
        @ColorRes statusBarColor: Int?,
    ) {
        // Nothing happens when the window is null; a null color id falls back to the default
        // status bar color.
        val window = window ?: return
        val statusBarColorInt =
            ContextColors.getColor(
                context = this,
                id = statusBarColor ?: R.color.default_status_bar_color,
            )
        window.statusBarColor = statusBarColorInt
    }

    override fun setListener(listener: FragmentHost) {
        onActivityResultListener = listener
    }

    override fun removeListener(listener: FragmentHost) {
        // Cleared only when the same instance is registered, so an older host removing itself does
        // not drop a newer one.
        if (onActivityResultListener === listener) {
            onActivityResultListener = null
        }
    }

    /**
     * Sets up the mini-player. It is located at the bottom of the view.
     */
    fun setUpMiniPlayer() {
        // First we check to see if the given fragment tag already exists on the fragment manager
        val fm = supportFragmentManager
        // Reusing a fragment already registered under the tag, for example one restored after
        // recreation, avoids stacking a second mini player.
        val miniPlayerFrag =
            fm.findFragmentByTag(MINI_PLAYER_FRAG_TAG)
                ?: // if not, we create a new instance of the mini player.
                MiniPlayerFragment()
        // Whatever is found under the tag must be a PlayerFragment, otherwise this cast throws
        // ClassCastException.
        playerFragment = miniPlayerFrag as PlayerFragment
        // then, we replace the new (or old if it already existed) with whatever fragment was shown before
        val fmTransaction = fm.beginTransaction()
        fmTransaction
            .replace(R.id.mini_player_container, miniPlayerFrag, MINI_PLAYER_FRAG_TAG)
            .commit()
    }

    /**
     * Every time an activity gets started from here (except from the lyrics screen) it passes
     * along whether this one was opened by the app redirector.
     */
    override fun startActivity(
        intent: Intent,
        options: Bundle?,
    ) {
        // The redirector flag is copied from this activity's extras, defaulting to false when
        // absent; nothing is added from LyricsActivity or when this intent has no extras.
        val thisIntent = this.intent
        if (thisIntent.extras != null &&
            this !is LyricsActivity
        ) {
            intent.putExtra(
                BK_IS_FROM_REDIRECTOR,
                thisIntent.extras!!.getBoolean(BK_IS_FROM_REDIRECTOR, false),
            )
        }

        super.startActivity(intent, options)
    }

    private fun updateGenericPlayerState() {
        // Called on each player service availability, so the generic integration follows the
        // current setting; nothing happens without a facade.
        val facade = facade ?: return
        if (Settings.isSystemOnOffEnabled(this, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION)) {
            facade.connectGenericIntegration()
        } else {
            facade.stopGenericIntegration()
        }
    }

    companion object {
        private val TAG = LetrasBaseActivity::class.java.simpleName
        /**
         * Shared by all activities through the companion: page names are forwarded to
         * AnalyticsMgr.trackPage, while screen events are only logged.
         */
        private val analyticsService = object : CCIDManager.AnalyticsListener {
            override fun onEvent(pageName: String) {
                Log.d(TAG, "TrackPage $pageName")
                AnalyticsMgr.trackPage(pageName)
            }

            override fun onScreen(eventName: String) {
                Log.d(TAG, "CCID Event : $eventName")
            }
        }

        const val BK_IS_FROM_REDIRECTOR = "bk_is_from_app_redirector"
        const val MINI_PLAYER_FRAG_TAG = "mini_player_frag_tag"

        @JvmStatic
        fun navigateUpOrBack(
            currentActivity: Activity,
            parentActivityClass: Class<out Activity>?,
        ) {
            // The manifest-declared parent is tried first; parentActivityClass is used only when
            // that gives no intent, and a NameNotFoundException is printed and leaves the intent
            // null.
            var upIntent = NavUtils.getParentActivityIntent(currentActivity)
            if (upIntent == null && parentActivityClass != null) {
                try {
                    upIntent = NavUtils.getParentActivityIntent(currentActivity, parentActivityClass)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            // With no parent intent this falls back to back navigation; otherwise it either
            // synthesizes a back stack in a new task or navigates up within the current task.
            if (upIntent == null) {
                currentActivity.onBackPressed()
            } else if (NavUtils.shouldUpRecreateTask(currentActivity, upIntent)) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(currentActivity) // Add all of this activity's parents to the back stack
                    .addNextIntent(upIntent) // Navigate up to the closest parent
                    .startActivities()
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(currentActivity, upIntent)
            }
        }
    }
}
