/*
 * Hosts the app's bottom-navigation tabs, showing one tab fragment at a time in the main content
 * area and keeping the highlighted tab in step with the fragment back stack. Every tab switch goes
 * through showBottomNavFragment, which reuses or creates the fragment and merges the launch extras
 * into its arguments. It commits a replace whose back-stack name equals the fragment tag, and the
 * back-stack listener relies on that to find the current tab. Startup work happens in onCreate in
 * a fixed order: bind views, wire navigation, read the extras, then load the first tab. Lifecycle
 * callbacks refresh the nav badges and visibility, run the player-integration popup flow once, and
 * register and release the Spotify, login and notification-listener callbacks.
 */
package com.fennenex.player.letras.mainactivity.presenter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.snackbar.Snackbar
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.fennenex.player.letras.AppLifecycleObserver
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.academy.AcademyHomeActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.Analytics
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerFacade.PlayerMode
import com.fennenex.player.letras.backend.spotify.ConnectionError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.broadcastreceivers.LetrasNotificationListenerBroadcastReceiver
import com.fennenex.player.letras.customviews.MainBottomNavView
import com.fennenex.player.letras.enums.StopwatchAttribute
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.mainactivity.domain.usecases.playersintegration.PlayersIntegrationPopUpType
import com.fennenex.player.letras.models.MainBottomNavModel
import com.fennenex.player.letras.models.MainBottomNavModel.Item
import com.fennenex.player.letras.utils.CheckNetworkConnectivity
import com.fennenex.player.letras.videocontribsubtitle.ContribVideoSubtitleActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AcademyErrors
import unnamed.AcademyFeatureVisibilityManager
import unnamed.AcademyListener
import unnamed.AcademyListenerOwner
import unnamed.AcademyPreferencesStore
import unnamed.AcademyRemoteConfigRepository
import unnamed.AnalyticsPage
import unnamed.AppBridge
import unnamed.BackPressDispatcher
import unnamed.BackPressHandler
import unnamed.BottomNavVisibilityListener
import unnamed.ChoosePlayersIntegrationPopUpToShowUseCase
import unnamed.IntegrationPopup
import unnamed.LoginListener
import unnamed.MainRepository
import unnamed.NavVisibilityHelper
import unnamed.NetworkDisconnectedEvent
import unnamed.NotificationListenerEvent
import unnamed.PermissionHelper
import unnamed.PlayerIntegrations
import unnamed.AcademyVisibilityListener
import unnamed.PositionedFragment
import unnamed.PremiumProductList
import unnamed.ProductEligibility
import unnamed.ScrollableContent
import unnamed.Session
import unnamed.ShowSubscriptionScreenOnAppVersionChangeUseCase
import unnamed.SnackbarDisplayer
import unnamed.StartupTracker
import unnamed.StopwatchProvider
import unnamed.SubscriptionStateListener
import unnamed.WelcomeItemProvider

/**
 * Besides hosting the tabs, the activity is the registration point that pages use for Academy
 * listeners, page back handlers and scroll targets, and it receives integration popup events.
 */
class MainActivity : Hilt_MainActivity(), AcademyListenerOwner, BackPressDispatcher,
    SubscriptionStateListener,
    IntegrationPopup.PopupListener {

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    /**
     * Each popular flag is read from the launch extras and consumed by the next PositionedFragment
     * shown, where it becomes a start position.
     */
    private var openPopularSongsFlag = false
    private var openPopularArtistsFlag = false
    private var openPopularAlbumsFlag = false
    /**
     * When set on a fresh launch, onCreate opens the contributed-video subtitle screen with the
     * three values below.
     */
    private var openSubtitleContribVideoFlag = false
    private var subtitleContribDns: String? = null
    private var subtitleContribUrl: String? = null
    private var subtitleContribVideoId: String? = null
    /**
     * The Spotify re-authentication snackbar, kept so the connection listener can dismiss it once
     * the connection is fully restored.
     */
    private var snackbar: Snackbar? = null
    /**
     * Non-null only while a receiver is registered; it is cleared once the listener permission is
     * granted or the activity is destroyed.
     */
    private var letrasNotificationReceiver: LetrasNotificationListenerBroadcastReceiver? = null
    /**
     * The page that most recently called onEnter; it is scrolled to the top when an
     * already-existing tab fragment is shown again.
     */
    private var scrollableContent: ScrollableContent? = null
    private var playerFragmentListener: AcademyVisibilityListener? = null
    /**
     * True between opening the Academy tab and the first switch to another tab, so onAcademyClosed
     * fires once per visit.
     */
    private var academyModeActive: Boolean = false
    /**
     * Bound in bindViews; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomNavigationView: MainBottomNavView
    private lateinit var rootView: ConstraintLayout
    private lateinit var snackbarContentView: View
    /**
     * Assigned at the start of onCreate and removed from Session in onDestroy.
     */
    private lateinit var loginListener: LoginListener

    @Inject
    lateinit var checkNetworkConnectivity: CheckNetworkConnectivity

    @Inject
    lateinit var basicUserInfoRepository: AcademyPreferencesStore

    @Inject
    lateinit var choosePlayersIntegrationPopUpToShowUseCase: ChoosePlayersIntegrationPopUpToShowUseCase

    @Inject
    lateinit var showSubscriptionScreenOnAppVersionChangeUseCase: ShowSubscriptionScreenOnAppVersionChangeUseCase

    @Inject
    lateinit var mainRepository: MainRepository
    /**
     * Starts true and is only ever set to false, so the integration popup flow starts at most once
     * per activity instance, and never after the Search tab has been shown.
     */
    private var popupShowingAllowed = true

    /**
     * Created once at construction, so the same instance is added in onCreate and removed in
     * onDestroy.
     */
    private val spotifyConnectionListener = createSpotifyConnectionListener()

    /**
     * Collects Academy listeners; in onBackPressed it gets the first chance to consume the press,
     * ahead of the page handler.
     */
    private val backPressHandler = BackPressHandler()

    override fun addListener(listener: AcademyListener) {
        backPressHandler.addListener(listener)
    }

    override fun removeListener(listener: AcademyListener) {
        backPressHandler.removeListener(listener)
    }

    /** The shown page that takes the back press first (the folders page goes up a folder). */
    private var pageBackPressHandler: BackPressHandler? = null

    /**
     * Only one page handler is held at a time; a newly registered page replaces the previous one.
     */
    override fun addBackPressHandler(handler: BackPressHandler) {
        pageBackPressHandler = handler
    }

    override fun removeBackPressHandler(handler: BackPressHandler) {
        // Clears only when the same handler is removed, so an old page that unregisters late does
        // not drop the handler of the page that replaced it.
        if (pageBackPressHandler == handler) pageBackPressHandler = null
    }

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onContentRefreshRequested() {
        // no-op
    }

    /**
     * As with the page back handler, only the latest entered content is kept.
     */
    override fun onEnter(content: ScrollableContent) {
        scrollableContent = content
    }

    override fun onExit(content: ScrollableContent) {
        // The identity check keeps a later page's registration when an earlier page exits after
        // it.
        if (scrollableContent === content) {
            scrollableContent = null
        }
    }

    override fun onPopupShown(shouldHide: Boolean) {
        // A false value leaves the screen unchanged; a true one shows a SnackbarDisplayer message
        // anchored to the shared snackbar content view.
        if (shouldHide) {
            SnackbarDisplayer().show(this, snackbarContentView)
        }
    }

    /**
     * Reports itself active until the activity starts finishing and treats any permission list as
     * fulfilled.
     */
    private val permissionsListener = object : PermissionHelper.PermissionListenerAdapter() {
        override fun isActive(): Boolean {
            return !isFinishing
        }

        override fun isFulfilled(permissions: List<String>): Boolean {
            return true
        }
    }

    /**
     * Works because showBottomNavFragment names each back-stack entry with the same tag it gives
     * the fragment, so the top entry's name finds the shown fragment.
     */
    private fun findCurrentFragment(): Fragment? {
        val lastIndex = supportFragmentManager.backStackEntryCount
        // An empty back stack has no current fragment, so null is returned.
        if (lastIndex.isBackStackNotEmpty().not()) return null

        // Entries are zero-based, so with a count of three the top entry is at index two.
        val backEntry = supportFragmentManager.getBackStackEntryAt(lastIndex-1)
        val tag = backEntry.name
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Calls after the first return at once; the coroutine gathers setting snapshots, then lets the
     * global lyrics-notification setting drive which popup, if any, appears.
     */
    private fun handlePopupShowing() {
        if (!popupShowingAllowed) return
        popupShowingAllowed = false
        lifecycleScope.launch {
            val onGlobalSettingReceived = getBooleanOnGlobalSettingReceived()
            Settings.observeGlobalBooleanSetting(
                this@MainActivity,
                Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS,
                onGlobalSettingReceived
            )
        }
    }

    /**
     * Uses the subtitle values saved by readLaunchExtras; openContribVideoSubtitle does nothing
     * but log if any of them is missing.
     */
    fun reopenContribVideoSubtitle() {
        openContribVideoSubtitle(subtitleContribDns, subtitleContribUrl, subtitleContribVideoId)
    }

    private fun hasSingleBackStackEntry(): Boolean{
        val lastIndex = supportFragmentManager.backStackEntryCount
        return lastIndex == 1
    }

    /**
     * Both sources must report enabled; either false gives false.
     */
    private fun arePlayersPermissionsEnabled(
        isPlayersPermissionEnabledOnPreferences: Boolean,
        isPlayersPermissionEnabledOnSystemValue: Boolean
    ): Boolean {
        return isPlayersPermissionEnabledOnPreferences && isPlayersPermissionEnabledOnSystemValue
    }

    /**
     * The answer is whether the Academy bottom tab should be shown, and setupBottomNavVisibleItems
     * passes that value on as the integration flag.
     */
    private suspend fun checkPlayersIntegrationEnabled(): Boolean {
        val academyVisibilityManager = AcademyFeatureVisibilityManager(
            this@MainActivity,
            AppBridge.userInfoRepository,
            AppBridge.sessionManager
        )
        return academyVisibilityManager.shouldShowAcademyBottomTab()
    }

    private fun Int.isBackStackNotEmpty(): Boolean {
        return this > 0
    }

    private fun String?.isHomeFragmentTag(): Boolean {
        return this != null && this == Item.HOME.fragTag
    }

    @Synchronized
    private fun showBottomNavFragment(item: Item, bundle: Bundle?, addToBackStack: Boolean) {

        when (item) {
            // Tells the player listener the Academy opened and remembers it, so the next switch to
            // any other tab sends the matching close.
            Item.LETRAS_ACADEMY -> {
                playerFragmentListener?.onAcademyOpened(playerFragment)
                academyModeActive = true
            }

            else -> {
                if (academyModeActive) {
                    playerFragmentListener?.onAcademyClosed(playerFragment)
                    academyModeActive = false
                }
            }
        }

        // Opening Search stops the integration popup flow from starting later in this activity.
        if (item === Item.SEARCH) popupShowingAllowed = false

        val fm = supportFragmentManager

        // Flushing earlier commits first makes findFragmentByTag below see the fragment state they
        // produced.
        if (addToBackStack) {
            fm.executePendingTransactions()
        }

        val ft = fm.beginTransaction()

        var fragment: Fragment? = null
        // An existing fragment with the tab's tag is reused; only a missing one is built through
        // the item.
        fragment = fm.findFragmentByTag(item.fragTag)
        if (fragment == null) {
            try {
                fragment = item.createInstance(fm)
            } catch (e: Exception) {
                e.printStackTrace()
                // A creation failure is printed and leaves the shown fragment as it was.
                return
            }
        } else {
            scrollableContent?.scrollToTop()
        }

        // The caller's bundle is copied so that adding the start position does not change the
        // intent extras it came from.
        val newArgs = Bundle()
        if (bundle != null) {
            newArgs.putAll(bundle)
        }

        if (fragment is PositionedFragment) {
            // Only the first set flag is used, in the order songs, artists, albums; with the songs
            // and albums flags both set, position 0 is sent and the albums flag stays set for the
            // next PositionedFragment.
            if (openPopularSongsFlag) {
                newArgs.putInt("bk_start_position", 0)
                openPopularSongsFlag = false
            } else if (openPopularArtistsFlag) {
                newArgs.putInt("bk_start_position", 1)
                openPopularArtistsFlag = false
            } else if (openPopularAlbumsFlag) {
                newArgs.putInt("bk_start_position", 2)
                openPopularAlbumsFlag = false
            }
        }
        // Arguments already attached to a reused fragment are edited in place; a fragment without
        // arguments gets the new bundle directly.
        val args = fragment!!.arguments
        if (args != null) {
            //do not clear arguments if it is a NavHostFragment
            if (fragment !is NavHostFragment) {
                args.clear()
            }
            args.putAll(newArgs)
        } else {
            fragment.arguments = newArgs
        }

        // The back-stack name equals the fragment tag, which findCurrentFragment and the
        // back-stack listener use to map the top entry to a tab.
        ft.setPrimaryNavigationFragment(fragment)
        ft.replace(R.id.main_content, fragment, item.fragTag)
        ft.addToBackStack(item.fragTag)
        ft.commit()

        if (addToBackStack) {
            fm.executePendingTransactions()
        }
    }

    /**
     * Runs for the launch intent and for new intents that carry a tab name; the name is read from
     * the ik_open_fragment extra.
     */
    private fun loadInitialFragment(context: Context, bundle: Bundle?) {
        var item: Item? = null
        try {
            // A null bundle, a missing key or a name that is not an Item all leave item null, and
            // resolveItem decides the tab instead.
            item = Item.valueOf(bundle!!.getString("ik_open_fragment")!!)
        } catch (ignored: Exception) {
        }
        val itemModel = MainBottomNavModel()

        // The tab is picked inside a coroutine, and the fragment is then shown with the current
        // intent extras rather than the bundle argument; onNewIntent calls setIntent first, so
        // both hold the same extras.
        lifecycleScope.launch {
            val selectedItem = bottomNavigationView.getSelectedItem()
            val itemToSelect = itemModel.resolveItem(item, selectedItem)

            showBottomNavFragment(itemToSelect, intent.extras, true)
        }

    }

    /**
     * Runs on every resume; the setting is written as enabled only when both the stored preference
     * and the current system value already report enabled.
     */
    private fun migratePermissionsAlreadyGivenToUserValue() {
        lifecycleScope.launch {
            val permissionEnabledOnPreferences = mainRepository.isPlayersPermissionEnabled()
            val isPlayersPermissionEnabledOnSystemValue = Settings.isSystemSettingEnabled(
                this@MainActivity,
                Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION
            )
            if (arePlayersPermissionsEnabled(
                    permissionEnabledOnPreferences,
                    isPlayersPermissionEnabledOnSystemValue
                )
            ) {
                Settings.setSystemOnOffSetting(
                    this@MainActivity,
                    Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION,
                    true
                )

            }
        }
    }

    private fun registerNotificationListener() {

        // The receiver is used only on restricted devices; onDestroy releases it under the same
        // check.
        if (!Settings.isDeviceRestricted()) return

        // Dropping any earlier receiver first keeps repeated calls from leaving two receivers
        // registered.
        letrasNotificationReceiver?.unregister(this)

        letrasNotificationReceiver = LetrasNotificationListenerBroadcastReceiver()
        letrasNotificationReceiver?.setListener(object : LetrasNotificationListenerBroadcastReceiver.Listener {
            override fun onNotificationListenerEnabled() {

                val activity = this@MainActivity

                // The receiver unregisters itself on its first callback, so the grant is handled
                // once.
                letrasNotificationReceiver?.unregister(activity)
                letrasNotificationReceiver = null

                Analytics.logEvent(NotificationListenerEvent.PermissionGranted())

                // Granting the listener permission turns on both the lyrics-notification setting
                // and the generic player integration.
                Settings.setGlobalBooleanSetting(
                    activity, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, true
                )

                Settings.setSystemOnOffSetting(
                    activity, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION, true
                )

                val restartIntent = Intent(activity, MainActivity::class.java)
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings the existing instance of this activity
                // forward instead of stacking a new one; its intent has no tab extra, so
                // onNewIntent does not switch tabs.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(
                    restartIntent
                )
            }
        })
        letrasNotificationReceiver?.register(this)
    }

    /**
     * Called from the back-stack listener for fragments that belong to a nav tab, so the
     * highlighted tab follows back navigation.
     */
    private fun onNavBottomSelectedItemChanged(fragment: Fragment) {

        bottomNavigationView.selectByFragTag(fragment.tag)

        val currentItem = bottomNavigationView.getSelectedItem()
        val shouldShowNewsBadge = currentItem === Item.LETRAS_ACADEMY
        val isAcademyWelcomeShown = WelcomeItemProvider.WelcomeItem.AcademyWelcomeItem.isShown(this)

        // The Academy news badge is cleared only on the first visit to the Academy tab before its
        // welcome item is marked shown.
        if (shouldShowNewsBadge && !isAcademyWelcomeShown) {

            lifecycleScope.launch {
                val academyConfig = AcademyRemoteConfigRepository.getOrCreate().getAcademyFrameworkEnabled(false)

                // News is marked seen only when the remote config shows the Academy; the welcome
                // item is marked shown and the indicators refreshed either way.
                if (academyConfig.isVisible) {
                    basicUserInfoRepository.setAcademyNewsSeen(true)
                }

                WelcomeItemProvider.WelcomeItem.AcademyWelcomeItem.markShown(this@MainActivity)
                refreshBottomNavItems()
            }
        }
    }

    fun openContribVideoSubtitle(dns: String?, url: String?, videoId: String?) {
        // All three values must be non-empty; a null or empty one logs a warning and opens
        // nothing.
        if (dns.isNullOrEmpty() || url.isNullOrEmpty() || videoId.isNullOrEmpty()) {
            Log.w(
                TAG,
                "Failed to open Contrib Video Subtitle Activity due to lack of data"
            )
            return
        }
        startActivity(
            ContribVideoSubtitleActivity.createIntent(
                this,
                videoId,
                dns,
                url,
                null
            )
        )
    }

    /**
     * Runs from onStart, onResume and the NavVisibilityHelper listener, and animates the nav with
     * a slide and fade whenever its wanted state differs from its current one.
     */
    private fun updateBottomNavVisibility() {

        val isPodcastPlayerVisible = NavVisibilityHelper.shouldHideBottomNav(this)
        val shouldHideBottomNav = isPodcastPlayerVisible
        // Early exit if the bottom nav is already in the wanted state
        if (shouldHideBottomNav == (bottomNavigationView.visibility != View.VISIBLE)) return

        // Cloning the root's current constraints means only the nav view's visibility differs when
        // the set is applied.
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)

        val transitionSet = TransitionSet()
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the slide and the fade play at the
        // same time.
        transitionSet.setOrdering(0)

        val slideTransition = Slide(Gravity.BOTTOM)
        slideTransition.addTarget(bottomNavigationView)

        val fadeTransition = Fade()
        fadeTransition.addTarget(bottomNavigationView)

        transitionSet.addTransition(slideTransition)
        transitionSet.addTransition(fadeTransition)

        // Hiding uses GONE, so the nav takes no space and the constraints tied to it can take it
        // back.
        if (shouldHideBottomNav) {
            constraintSet.setVisibility(bottomNavigationView.id, View.GONE)
        } else {
            constraintSet.setVisibility(bottomNavigationView.id, View.VISIBLE)
        }

        val applyLayoutTransition = Runnable {
            applyBottomNavLayoutTransition(
                this,
                transitionSet,
                constraintSet
            )
        }
        // Hiding applies at once, while showing is posted to the root view's queue and runs after
        // the current message finishes.
        if (shouldHideBottomNav) {
            applyLayoutTransition.run()
        } else {
            rootView.post(applyLayoutTransition)
        }
    }

    private fun applyBottomNavLayoutTransition(
        activity: MainActivity,
        transitionSet: TransitionSet,
        constraintSet: ConstraintSet
    ) {
        // The delayed transition must begin before the constraints are applied so that the change
        // is animated rather than instant.
        TransitionManager.beginDelayedTransition(activity.rootView, transitionSet)
        constraintSet.applyTo(activity.rootView)
    }

    /**
     * Shows each Academy error event once as a long snackbar while the activity is at least
     * started, as LiveData observation is tied to this activity's lifecycle.
     */
    private fun observeAcademySnackbarErrors(context: Context) {
        val academyErrors = AcademyErrors.getErrorEvents()
        academyErrors.observe(
            this
        ) { errorEvent ->
            val event = errorEvent.getContentIfNotHandled() ?: return@observe
            // The event's string resource is formatted with the teacher name as its argument.
            val message = context.getString(
                event.messageResId,
                event.teacherName
            )
            val contentView = findViewById<View>(R.id.snackbar_letrasacademy_content_view)
            CosmosSnackbar.makeWithText(contentView, message, CosmosSnackbar.Duration.LONG)
                .show()
        }
    }

    /**
     * Must run before anything that reads the three lateinit views, as onCreate's order ensures.
     */
    private fun bindViews() {
        snackbarContentView = findViewById(R.id.snackbar_content_view)
        bottomNavigationView = findViewById(R.id.navigation)
        rootView = findViewById(R.id.container)
    }

    /**
     * Logs an analytics event only when there is no connection at startup.
     */
    private fun trackNetworkDisconnected() {
        if (!checkNetworkConnectivity.isConnected(this)) {
            Analytics.logEvent(NetworkDisconnectedEvent())
        }
    }

    private fun initAcademyLoginListener() {
        // The application context outlives this activity, and starting an activity from it
        // requires FLAG_ACTIVITY_NEW_TASK.
        val context = applicationContext
        loginListener = object : LoginListener {
            override fun onLoginSuccess() {
                super.onLoginSuccess()
                // After any successful login, the Academy home screen is opened in a new task.
                context.startActivity(Intent(context, AcademyHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        Session.addLoginListener(loginListener)
    }


    /**
     * The welcome item is enabled for all only when the remote config shows Academy news and the
     * user has not yet seen it.
     */
    private fun setAcademyNewsOnFrameworkEnabledForAll() {
        lifecycleScope.launch {
            val academyConfig = AcademyRemoteConfigRepository.getOrCreate().getAcademyFrameworkEnabled(false)
            val isAcademyNewsEnabled = academyConfig.isVisible
            val isAcademyNewsSeen = basicUserInfoRepository.isAcademyNewsSeen()
            val showBadOnAcademyIcon = isAcademyNewsEnabled && !isAcademyNewsSeen

            if (showBadOnAcademyIcon) {
                WelcomeItemProvider.WelcomeItem.AcademyWelcomeItem.enableForAll(this@MainActivity)
            }
        }
    }

    fun setPlayerFragmentListener(playerFragmentListener: AcademyVisibilityListener?) {
        this.playerFragmentListener = playerFragmentListener
    }

    private fun setupBottomNavVisibleItems() {
        // screenLayout packs several fields; the mask keeps only the size bits, which are compared
        // with SCREENLAYOUT_SIZE_SMALL.
        val screenSize: Int = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val itemModel = MainBottomNavModel()
        val isSmallScreenSize = screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL

        // The visible items depend on a suspending check, so they are set only once that check
        // finishes.
        lifecycleScope.launch {
            val playersIntegrationEnabled = checkPlayersIntegrationEnabled()
            val itemsList = itemModel.buildBottomNavItems(
                playersIntegrationEnabled,
                isSmallScreenSize
            )
            bottomNavigationView.setVisibleItems(itemsList)
        }
    }

    private fun setupBottomNavListener() {
        bottomNavigationView.listener = object : MainBottomNavView.OnItemClickListener {
            override fun onItemClick(item: Item) {
                // Traces are trimmed before the fragment switch, so a launch trace survives only
                // when its own tab is picked.
                updateStopwatchTraces(item)
                showBottomNavFragment(item, this@MainActivity.intent.extras, true)
            }
        }
    }

    /**
     * Order matters only in that all of these need bindViews to have run first.
     */
    private fun initNavigation() {
        setupBottomNavListener()
        registerBackStackListener()
        NavVisibilityHelper.addListener(this, bottomNavVisibilityListener)
    }

    private fun registerSpotifyConnectionListener() {
        SpotifyConnection.getInstance(this).addConnectionListener(
            spotifyConnectionListener
        )
    }

    /**
     * The listener keeps the tag of the fragment seen when exactly one entry was left, which
     * decides what an empty back stack means.
     */
    private fun registerBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            // Example: with the stack holding only HOME, a back press empties it,
            // previousFragmentTag is HOME and the activity finishes; with only SEARCH left, Home
            // is shown again instead.
            var previousFragmentTag: String? = null
            override fun onBackStackChanged() {
                val currentFragment: Fragment? = findCurrentFragment()
                if (supportFragmentManager.backStackEntryCount == 0) {
                    //Checking if last previous fragment is the same as home
                    if (previousFragmentTag.isHomeFragmentTag()) {
                        finish()
                    } else {
                        // addToBackStack is false here, so the two fm.executePendingTransactions() calls are skipped while
                        // recovering from an empty stack.
                        showBottomNavFragment(
                            Item.HOME,
                            this@MainActivity.intent.extras,
                            false
                        )
                    }
                    // Nothing else runs for an empty stack; the Home fragment shown here triggers
                    // the listener again with one entry.
                    return
                } else {
                    if (currentFragment == null) return
                    if (hasSingleBackStackEntry()) {
                        //set previous fragment tag
                        previousFragmentTag = currentFragment.tag
                    }
                    // Entries whose tag is not a nav tab, such as detail pages, leave the selected
                    // tab unchanged.
                    if (bottomNavigationView.containsFragTag(currentFragment.tag).not()) return
                    onNavBottomSelectedItemChanged(currentFragment)
                }
            }

        })
    }

    /**
     * The connection popup can be closed and dismisses itself, and the day it was shown is saved
     * as a yyyy-MM-dd string for later popup decisions.
     */
    private fun showGenericConnectionsPopUp() {
        val title = getString(R.string.connect_integration_popup_title)
        val description = getString(R.string.connect_integration_popup_description)
        val buttonText = getString(R.string.connect_integration_popup_enable_now)

        val popup = IntegrationPopup.create()
        popup.setTitle(title)
        popup.setDescription(description)
        popup.setButtonText(buttonText)
        popup.setClosable(true)
        popup.setAutoDismiss()

        popup.show(supportFragmentManager)
        lifecycleScope.launch {
            mainRepository.saveConnectionPopUpDate(formatCurrentDate())
        }

    }

    /**
     * The informative popup is recorded as shown so showPlayerIntegrationInformativePopUp does not
     * show it again.
     */
    private fun showGenericInformationPopUp() {
        val title = getString(R.string.integration_popup_title)
        val description = getString(R.string.integration_popup_description)
        val buttonText = getString(R.string.integration_popup_lets_go)

        val popup = IntegrationPopup.create()
        popup.setTitle(title)
        popup.setDescription(description)
        popup.setButtonText(buttonText)

        popup.show(supportFragmentManager)
        popup.dismissInformation()
        lifecycleScope.launch {
            mainRepository.setInformativePopUpShown(true)
        }
    }

    /**
     * Turns the generic player integration on before asking for the connection, then waits for the
     * notification-listener grant on restricted devices.
     */
    private fun showInformationAndConnectionPopUps() {
        initPlayerIntegration()

        //Shows the popup asking user to activate the integration
        showGenericConnectionsPopUp()

        registerNotificationListener()
    }

    private fun showPlayerIntegrationInformativePopUp() {
        lifecycleScope.launch {
            // Only the first time: once the popup is recorded as shown, later calls neither show
            // it nor update the player state.
            val hasShownInformativePlayersIntegrationPopup = mainRepository.hasShownInformativePopUp()
            if (!hasShownInformativePlayersIntegrationPopup) {
                showGenericInformationPopUp()
                // update the player integration state
                updateGenericPlayerState()
            }
        }
    }

    /**
     * Called when the player service becomes available; if Spotify's auth settings changed, an
     * indefinite snackbar offers to reconnect.
     */
    private fun showSpotifyConnectionAlertIfNeeded() {
        val spotifyConnection: SpotifyConnection = SpotifyConnection.getInstance(this)
        lifecycleScope.launch {
            if (spotifyConnection.didSpotifyChangeAuthSettings()) {
                val view: View = snackbarContentView
                snackbar = Snackbar.make(view, R.string.spotify_error_failed, Snackbar.LENGTH_INDEFINITE).setAction(
                    R.string.spotify_action_connect_again
                ) {
                    // The action reconnects Spotify from this activity; the result comes back
                    // through onActivityResult and the listener dismisses the snackbar on full
                    // connection.
                    spotifyConnection.connectFromActivity(this@MainActivity, true)
                }
                snackbar?.show()
            }
        }
    }

    private fun showSubscriptionScreenOnAppVersionChanged(isFirstTimeUser: Boolean) {
        lifecycleScope.launch {
            showSubscriptionScreenOnAppVersionChangeUseCase.execute(isFirstTimeUser, this@MainActivity)
        }
    }

    private fun initPlayerIntegration() {
        PlayerIntegrations.AppIntegration.GenericPlayerAppsIntegration.enable(this)
    }

    /**
     * Every key falls back to false or null, so a bundle with no launch extras clears earlier
     * flags and subtitle values.
     */
    private fun readLaunchExtras(bundle: Bundle) {
        openPopularSongsFlag = bundle.getBoolean("ik_open_popular_songs_flag", false)
        openPopularArtistsFlag = bundle.getBoolean("ik_open_popular_artists_flag", false)
        openPopularAlbumsFlag = bundle.getBoolean("ik_open_popular_albums_flag", false)
        openSubtitleContribVideoFlag = bundle.getBoolean(
            "ik_open_popup_download_subtitle_contrib_video_flag", false
        )
        subtitleContribDns = bundle.getString("ik_subtitle_contrib_dns", null)
        subtitleContribUrl = bundle.getString("ik_subtitle_contrib_url", null)
        subtitleContribVideoId = bundle.getString("ik_subtitle_contrib_video_id", null)
    }

    private fun refreshBottomNavItems() {
        // The legacy indicator applies when either product list reports the user eligible.
        val productList1Eligibility = ProductEligibility().isEligible(this)
        val premiumProductListEligibility =
            PremiumProductList().isEligible(this)
        val isLegacyEligible = productList1Eligibility || premiumProductListEligibility

        val itemModel = MainBottomNavModel()
        val welcomeItem = WelcomeItemProvider().shouldShow(this@MainActivity)

        val items = itemModel.buildNewsIndicatorItems(isLegacyEligible, welcomeItem)

        bottomNavigationView.setNewsIndicators(items)
    }

    /**
     * Restores the player mode only when a facade exists, no mode is active and a song is loaded,
     * choosing the mode from that song.
     */
    private fun updatePlayerModeIfNeeded() {
        val playerFacade = facade ?: return

        if (playerFacade.playerMode != PlayerMode.NONE) return
        val currentSong = playerFacade.currentSong() ?: return

        val currentMode = PlayerMode.fromSong(currentSong)
        lifecycleScope.launch {
            when {
                // YouTube mode is entered only when the video settings allow it; media mode needs
                // no check, and any other mode leaves the player as it is.
                currentMode.isYoutubeMode -> {
                    val videoModeState =
                        Settings.Video.resolveAllowedModeAsync(this@MainActivity)
                    if (videoModeState.isAllowed) {
                        playerFacade.switchToYoutube(false)
                    }
                }

                currentMode.isMediaMode -> playerFacade.switchToMediaMode(false)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request code 1512 is forwarded to SpotifyConnection and 100 (the genres chooser the Home
        // filter starts from this activity) to the Home tab; every result still reaches super.
        if (requestCode == 1512) {
            SpotifyConnection.getInstance(this)
                .onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == 100) {
            supportFragmentManager.findFragmentByTag(Item.HOME.fragTag)?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A registered Academy listener or the shown page can consume the press; otherwise
        // default back handling runs.
        if (backPressHandler.handleBackPressed() || pageBackPressHandler?.onBackPressed() == true) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Registered before super.onCreate, so loginListener is set before any later step and
        // before onDestroy removes it.
        initAcademyLoginListener()
        // Starting the traces before super.onCreate and setContentView lets their timing include
        // creating and inflating the activity.
        StopwatchProvider.stopwatch.startTraces(
            StopwatchTrace.DISPLAY_HOME_ON_APP_LAUNCH,
            StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val isFirstRun: Boolean = AppLifecycleObserver.isFirstRun(this)
        StopwatchProvider.stopwatch
            .putAttribute(
                StopwatchAttribute.IS_FIRST_RUN, isFirstRun, StopwatchTrace.DISPLAY_HOME_ON_APP_LAUNCH,
                StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH
            )
        // Runs in its own coroutine, so the welcome item may be enabled after the nav items are
        // first drawn.
        setAcademyNewsOnFrameworkEnabledForAll()
        bindViews()
        observeAcademySnackbarErrors(this@MainActivity)
        initNavigation()
        setupBottomNavVisibleItems()
        // The launch extras are read before the first tab is loaded, so the popular flags are
        // ready when the tab fragment is created.
        val bundle = intent.extras
        if (bundle != null) {
            readLaunchExtras(bundle)
        }
        loadInitialFragment(this, bundle)
        updatePlayerModeIfNeeded()
        // A null saved state means a fresh start, so recreating the activity, for example on
        // rotation, does not reopen the subtitle screen.
        if (openSubtitleContribVideoFlag && savedInstanceState == null) {
            reopenContribVideoSubtitle()
        }
        // Comes after setContentView and loading the first tab, once the layout exists.
        setUpMiniPlayer()
        registerSpotifyConnectionListener()
        trackNetworkDisconnected()
        showSubscriptionScreenOnAppVersionChanged(isFirstRun)
        StartupTracker.track(this)
    }

    override fun onDestroy() {
        val spotifyConnection: SpotifyConnection = SpotifyConnection.getInstance(this)
        // Each callback registered in onCreate is released here so the singletons do not keep
        // calling a destroyed activity.
        Session.removeLoginListener(loginListener)
        spotifyConnection.removeConnectionListener(spotifyConnectionListener)
        // Mirrors the restricted-device check in registerNotificationListener, so a receiver is
        // released only where it could have been registered.
        if (Settings.isDeviceRestricted()) {
            letrasNotificationReceiver?.let {
                letrasNotificationReceiver?.unregister(this)
                letrasNotificationReceiver?.setListener(null)
                letrasNotificationReceiver = null
            }
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent.extras, by tab taps and by
        // loadInitialFragment, see the newest extras.
        setIntent(intent)
        // An intent that names a tab (a link's: Home with its genre, the Academy) opens it, as at start.
        if (intent.hasExtra("ik_open_fragment")) loadInitialFragment(this, intent.extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up button follows the same path as the back button, including the Academy
        // and page handlers.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPlayerServiceAvailable(playerService: PlayerService) {
        super.onPlayerServiceAvailable(playerService)
        // The Spotify alert waits for the service, and the player listener is forwarded for later
        // Academy open and close notifications.
        showSpotifyConnectionAlertIfNeeded()
        setPlayerFragmentListener(playerService.getPlayerListener())
    }

    override fun onResume() {
        super.onResume()
        // Badges and nav visibility are refreshed on every resume, because settings or eligibility
        // may have changed in another screen.
        refreshBottomNavItems()
        updateBottomNavVisibility()
        migratePermissionsAlreadyGivenToUserValue()
        // Runs last; on resumes after the first it returns at once.
        handlePopupShowing()
    }

    override fun onStart() {
        super.onStart()
        updateBottomNavVisibility()
    }

    override fun onStop() {
        //Remove all traces that haven't been closed explicitly
        StopwatchProvider.stopwatch
            .removeTraces(
                StopwatchTrace.DISPLAY_HOME_ON_APP_LAUNCH,
                StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH
            )
        super.onStop()
    }

    /**
     * The flag is not used; the wanted state is always worked out again from NavVisibilityHelper.
     */
    private val bottomNavVisibilityListener = object : BottomNavVisibilityListener {
        override fun onVisibilityChanged(shouldToggleBottomNavState: Boolean) {
            updateBottomNavVisibility()
        }
    }

    /**
     * A launch trace is kept only for the tab it measures: Home drops the library trace, Library
     * drops the home trace, and any other tab drops both.
     */
    private fun updateStopwatchTraces(item: Item) {
        when (item) {
            Item.HOME -> {
                StopwatchProvider.stopwatch.removeTraces(StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH)
            }
            Item.LIBRARY -> {
                StopwatchProvider.stopwatch.removeTraces(StopwatchTrace.DISPLAY_HOME_ON_APP_LAUNCH)
            }
            else -> {
                StopwatchProvider.stopwatch.removeTraces(
                    StopwatchTrace.DISPLAY_HOME_ON_APP_LAUNCH,
                    StopwatchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH
                )
            }
        }
    }

    /**
     * Errors are ignored; only reaching CONNECTED_ALL matters, and it dismisses any pending
     * reconnect snackbar.
     */
    private fun createSpotifyConnectionListener(): SpotifyConnection.ConnectionStateListener {
        return object : SpotifyConnection.ConnectionStateListener {
            override fun onError(error: ConnectionError) {
            }

            override fun onStateChanged(
                oldState: SpotifyConnection.State,
                newState: SpotifyConnection.State
            ) {
                if (newState === SpotifyConnection.State.CONNECTED_ALL) {
                    snackbar?.dismiss()
                }
            }
        }
    }

    /**
     * Applies the current system integration setting to the player facade, connecting or stopping
     * the generic integration; without a facade it does nothing.
     */
    private fun updateGenericPlayerState() {
        val facade: PlayerFacade = this.facade ?: return

        val enablePlayerIntegration =
            Settings.isSystemOnOffEnabled(
                this,
                Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION
            )

        if (enablePlayerIntegration) {
            facade.connectGenericIntegration()
        } else {
            facade.stopGenericIntegration()
        }
    }

    /**
     * The integration state, restriction, last app version and date are captured once, so the
     * returned listener decides with values from when it was built.
     */
    private suspend fun getBooleanOnGlobalSettingReceived(): Settings.SettingListener<Boolean> {
        val isSpotifyConnectionActive =
            Settings.isSystemOnOffEnabled(this, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION)
        val isDeviceRestricted = Settings.isDeviceRestricted()

        val lastAppVersion = mainRepository.getLastAppVersion()
        val currentDate = formatCurrentDate()

        return object : Settings.SettingListener<Boolean> {
            override fun onSettingReceived(isGlobalSettingEnabled: Boolean) {
                val showPopUp = choosePlayersIntegrationPopUpToShowUseCase.execute(
                    isGlobalSettingEnabled,
                    isDeviceRestricted,
                    lastAppVersion,
                    currentDate,
                    isSpotifyConnectionActive
                )

                // CONNECTION shows the connection popup and starts integration, INFORMATIVE shows
                // the one-time information popup, and any other result shows nothing.
                when (showPopUp) {
                    PlayersIntegrationPopUpType.CONNECTION -> {
                        showInformationAndConnectionPopUps()
                    }
                    PlayersIntegrationPopUpType.INFORMATIVE -> {
                        showPlayerIntegrationInformativePopUp()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun formatCurrentDate(): String {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, giving a
        // zero-padded year-month-day string.
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
    }
}
