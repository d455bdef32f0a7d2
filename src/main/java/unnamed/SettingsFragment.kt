/*
 * Builds and runs the app's settings screen. onViewCreated binds the preference views, setupViews
 * (run from onActivityCreated) attaches their listeners, and onStart and onResume reload switch
 * states and labels from Settings, SuperUserSettings and the subscription check. Reads and writes
 * that can suspend go through lifecycleScope, loading on Dispatchers.IO and switching to the main
 * thread before touching views. Permission flows (notification access, notification listener,
 * overlay, Spotify login) leave the screen through activity result launchers or system settings,
 * and lyricsNotificationPending, floatingPermissionPending and notificationListenerReceiver record
 * what is still awaited so onResume or a broadcast can finish it. Views must be bound before
 * setupViews runs, and genericPlayersImageLooper must exist before onStart loads icons into it and
 * onStop cancels it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Switch
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.talmeto.letrasdesignsystem.customviews.HtmlMarkedTextView
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.LetrasNotificationListener
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.activities.AboutActivity
import com.fennenex.player.letras.activities.ContactActivity
import com.fennenex.player.letras.activities.InternalActivity
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.activities.LogDebugActivity
import com.fennenex.player.letras.activities.ThemeSelectionActivity
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.MoreItemType
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.TranslationLanguageManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import com.fennenex.player.letras.backend.spotify.ConnectionError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.utils.Language
import com.fennenex.player.letras.broadcastreceivers.LetrasNotificationListenerBroadcastReceiver
import com.fennenex.player.letras.customviews.settings.SettingsClickableTextItemView
import com.fennenex.player.letras.customviews.settings.SettingsItemWithButtonView
import com.fennenex.player.letras.customviews.settings.SettingsItemWithDescriptionAndSwitchView
import com.fennenex.player.letras.customviews.settings.SettingsSectionHeaderWithInfoButtonView
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import com.fennenex.player.letras.frontend.notification.otherplayers.OtherPlayerLyricsNotification
import com.fennenex.player.letras.managesubscription.presentation.ManageSubscriptionActivity
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import android.service.notification.NotificationListenerService
import android.content.ComponentName
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest as ImageLoadRequest
import coil.transform.CircleCropTransformation
import com.fennenex.player.letras.backend.vending.billing.BillingManager
import com.fennenex.player.letras.backend.vending.billing.BillingStatus

/**
 * Acts as the YesNoListener only for the clear-data dialog; the remove-ads and academy dialogs get
 * their own anonymous listeners. As EventHandler it receives premium changes through handle(), and
 * as WindowFocusListener it reacts to focus changes of the host window.
 */
class SettingsFragment : BaseFragment(), YesNoDialogFragment.YesNoListener, WindowFocusListener, EventHandler,
    IntegrationPermissionPopup.Listener {

    companion object {
        /**
         * Used as the fragment manager tag for every SelectionPopUp shown by the language and
         * region dialogs.
         */
        private val TAG = SettingsFragment::class.java.simpleName
    }

    /**
     * Set in onCreate to Coil's image loader for this context, and used only to load the circular
     * user avatar.
     */
    lateinit var imageLoader: ImageLoader

    private lateinit var toolbar: Toolbar

    // Help
    private lateinit var helpActivityCaller: HtmlMarkedTextView

    /**
     * Kept so onClearDataFinished can dismiss the confirmation dialog once clearing ends; it stays
     * null until the clear-data item is first tapped.
     */
    private var clearDataDialog: YesNoDialogFragment? = null
    private lateinit var rootView: View

    // Settings container
    private lateinit var settingsScrollView: ScrollView

    // Theme
    private lateinit var themeItemView: SettingsClickableTextItemView

    // Premium
    private lateinit var premiumSectionHeaderView: SettingsSectionHeaderWithInfoButtonView
    private lateinit var removeAdsView: SettingsClickableTextItemView

    // Music apps
    private lateinit var musicAppsConnectionSectionContainer: View
    private lateinit var musicAppsConnectionSectionHeaderView: SettingsSectionHeaderWithInfoButtonView
    private lateinit var spotifyConnectionView: SettingsItemWithButtonView
    private lateinit var genericPlayerAppsConnectionView: SettingsItemWithButtonView

    private lateinit var lyricsNotificationItemView: SettingsItemWithDescriptionAndSwitchView
    private lateinit var suggestionsNotificationItemView: SettingsItemWithDescriptionAndSwitchView
    private lateinit var audioFocusSettingItemView: SettingsItemWithDescriptionAndSwitchView

    // Language + location
    private lateinit var languageAndLocationTitleView: AppCompatTextView
    private lateinit var translationLanguageItemView: SettingsClickableTextItemView
    private lateinit var appLanguageItemView: SettingsClickableTextItemView
    private lateinit var regionItemView: SettingsClickableTextItemView

    private lateinit var advancedSearchItemView: SettingsItemWithDescriptionAndSwitchView
    private lateinit var floatingVideoItemView: Switch
    private lateinit var artistVideoAutoPlayItemView: Switch
    private lateinit var albumVideoAutoPlayItemView: Switch
    private lateinit var playlistVideoAutoPlayItemView: Switch
    private lateinit var searchVideoAutoPlayItemView: Switch
    private lateinit var librarySectionTitle: TextView
    private lateinit var floatingVideoSectionTitle: TextView

    // Recover premium
    private lateinit var recoverPremiumItem: TextView

    // User data
    private lateinit var clearDataItemView: TextView
    private lateinit var reportAIssueItemView: TextView
    private lateinit var aboutItemView: TextView
    private lateinit var sharedDataView: TextView
    private lateinit var userTermsItemView: TextView

    // Super User
    private lateinit var superUserContainer: View
    private lateinit var superUserLogItemView: Switch
    private lateinit var superUserDisableLetrasImagesItemView: Switch
    private lateinit var superUserShareTokenFcmItemView: TextView
    private lateinit var superUserShowPurchaseTokenAndSkuItemView: TextView
    private lateinit var superUserShareAdvertisingIDItemView: TextView
    private lateinit var superUserSeeAllLogsItemView: TextView
    private lateinit var superUserCrashAppItemView: TextView
    private lateinit var superUserIsAcademyForceEnabled: Switch
    private lateinit var superUserIsForceAcademyPremiumEnabled: Switch
    private lateinit var superUserIsLowNetworkForced: Switch
    private lateinit var superUserSwitchBetweenDatabases: Switch
    private lateinit var superuserEnableDebugRecurrence: Switch
    private lateinit var superuserEnableDebugPayment: Switch
    private lateinit var superUserEnableAdmin: Switch
    private lateinit var superShouldGetAllTypesOfExercise: Switch
    private lateinit var superUserShowAcademyPurchaseTokenAndSku: TextView
    private lateinit var superUserClearUserContracts: TextView
    private lateinit var superUserPayAllBoletoContracts: TextView

    // User
    private lateinit var userIconView: AppCompatImageView

    /**
     * Queried in loadGenericPlayersIcons for installed packages that appear in
     * MusicPlayerPackages.allowedPackages.
     */
    private val musicAppsFinder: MusicPlayerPackages = MusicPlayerPackages()
    private val deviceInformation: DeviceInformation = DeviceInformation()
    /**
     * Created in onActivityCreated with a callback that pushes each slideshow frame into the
     * generic player row's image; loadGenericPlayersIcons feeds it and onStop cancels it.
     */
    private lateinit var genericPlayersImageLooper: ImageSlideshow
    /**
     * At most one receiver is held at a time: listenForNotificationAccess unregisters the previous
     * one before storing a new one, the receiver clears this field after firing once, and
     * onDestroy unregisters whatever is left.
     */
    private var notificationListenerReceiver: LetrasNotificationListenerBroadcastReceiver? = null

    /**
     * Set when enabling lyrics notifications sends the user to grant notification listener access;
     * onResume clears it and shows the permission hint if the setting is still off.
     */
    private var lyricsNotificationPending = false
    /**
     * Set when the floating video switch is turned on without overlay permission; onResume clears
     * it and unchecks the switch if the permission was not granted.
     */
    private var floatingPermissionPending = false

    /**
     * Tracks the open user menu so a second tap dismisses the old sheet first; the sheet's
     * onDismiss resets it to null.
     */
    private var actionSheet: ActionSheetDialog? = null
    /**
     * Used only by the super-user purchase-token item; results come back asynchronously through
     * onPurchaseQueryResult rather than as a return value.
     */
    private lateinit var billingManager: BillingManager
    lateinit var googlePlaySubscriptionManager: GooglePlaySubscriptionManager
    /**
     * Last premium state applied to the UI; setPremiumUiState compares against it so the section
     * is touched only when the state actually changes. It starts false, matching the visible
     * premium section in the layout.
     */
    private var premiumChecked = false

    /**
     * Registered in onStart and removed in onStop, so Spotify state changes update the button only
     * while the fragment is visible; errors become a toast built from the error's message
     * resource.
     */
    private val spotifyConnectionListener = object : SpotifyConnection.ConnectionStateListener {
        override fun onError(error: ConnectionError) {
            AppToast.instance(requireContext()).showMessage(error.messageResId)
        }

        override fun onStateChanged(oldState: SpotifyConnection.State, newState: SpotifyConnection.State) {
            updateSpotifyConnectionView()
        }
    }

    /**
     * Result of the runtime notification permission request made on every onStart; whatever the
     * user answers, the switches are reloaded.
     */
    private val mNotificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            updateControlButtonsState()
        }

    /**
     * Return path from system notification settings opened by the lyrics switch; the result code
     * is ignored and the setting is stored from the real permission state, so returning without
     * granting turns the setting off.
     */
    private val mNotificationPermissionLauncherLyrics =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            updateControlButtonsState()
            setLyricsNotificationValue(Permissions.hasNotificationPermission(context))
        }

    /**
     * Same return path as the lyrics launcher, for the suggestions switch: the stored value
     * follows whether notification permission now exists.
     */
    private val mNotificationPermissionLauncherSuggestions =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            updateControlButtonsState()
            setSuggestionsNotificationValue(Permissions.hasNotificationPermission(context))
        }

    /**
     * Return path from the notification listener access screen; the result itself is ignored and
     * onMediaSessionPermissionRequestResult checks whether access is now enabled.
     */
    private val mMessageSessionDamPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onMediaSessionPermissionRequestResult
        )

    /**
     * Returns no analytics page and showPage ignores its argument, so this screen reports no page
     * of its own through that interface.
     */
    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) {}

    fun getScreenName(): String = "SettingsFragment"

    /**
     * Registers this fragment for window focus callbacks only when the host activity implements
     * WindowFocusListenerHost; onDestroy removes it under the same condition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageLoader = Coil.imageLoader(requireContext())
        (activity as? WindowFocusListenerHost)?.setListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast to ViewGroup fails with a ClassCastException if the layout root is not a
        // ViewGroup.
        return inflater.inflate(R.layout.fragment_settings, container, false) as ViewGroup
    }

    /**
     * Only looks up and stores views, plus creates the billing manager; listeners are attached
     * later in setupViews, after the activity exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = view
        settingsScrollView = view.findViewById(R.id.settings_scroll_view)
        toolbar = view.findViewById(R.id.toolbar)

        // Help
        helpActivityCaller = view.findViewById(R.id.help_activity_caller)

        // Theme
        themeItemView = view.findViewById(R.id.theme_item)

        // Premium
        premiumSectionHeaderView = view.findViewById(R.id.remove_ads_section_header)
        removeAdsView = view.findViewById(R.id.remove_ads_item)

        // Music apps
        musicAppsConnectionSectionContainer =
            view.findViewById(R.id.music_apps_connection_section_container)
        musicAppsConnectionSectionHeaderView =
            view.findViewById(R.id.music_apps_connection_section_header)
        spotifyConnectionView = view.findViewById(R.id.spotify_app_connection)
        genericPlayerAppsConnectionView = view.findViewById(R.id.generic_player_app_connection)

        // Main settings
        lyricsNotificationItemView = view.findViewById(R.id.lyrics_notification_item)
        suggestionsNotificationItemView = view.findViewById(R.id.suggestion_notifications_item)
        audioFocusSettingItemView = view.findViewById(R.id.player_focus_item)

        // Language + location
        languageAndLocationTitleView = view.findViewById(R.id.language_and_location_section_title)
        translationLanguageItemView = view.findViewById(R.id.translation_language_item)
        appLanguageItemView = view.findViewById(R.id.app_language_item)
        regionItemView = view.findViewById(R.id.region_item)

        // Floating video
        floatingVideoItemView = view.findViewById(R.id.floating_video_item)
        advancedSearchItemView = view.findViewById(R.id.advanced_search_item)
        librarySectionTitle = view.findViewById(R.id.library_section_title)
        floatingVideoSectionTitle = view.findViewById(R.id.floating_video_section_title)
        artistVideoAutoPlayItemView = view.findViewById(R.id.artist_video_autoplay_item)
        albumVideoAutoPlayItemView = view.findViewById(R.id.album_video_autoplay_item)
        playlistVideoAutoPlayItemView = view.findViewById(R.id.album_playlist_autoplay_item)
        searchVideoAutoPlayItemView = view.findViewById(R.id.album_search_autoplay_item)

        // Super User
        superUserContainer = view.findViewById(R.id.super_user_menu_container)
        superUserLogItemView = view.findViewById(R.id.super_user_log_item)
        superUserDisableLetrasImagesItemView = view.findViewById(R.id.super_user_disable_letras_images_item)
        superUserCrashAppItemView = view.findViewById(R.id.super_user_crash_app_item)
        superUserIsAcademyForceEnabled = view.findViewById(R.id.force_enable_academy)
        superUserIsForceAcademyPremiumEnabled = view.findViewById(R.id.force_academy_premium_enabled)
        superUserEnableAdmin = view.findViewById(R.id.super_user_enable_admin)
        superUserIsLowNetworkForced = view.findViewById(R.id.force_requests_delay)
        superUserSwitchBetweenDatabases = view.findViewById(R.id.switch_between_dbs)
        superuserEnableDebugPayment = view.findViewById(R.id.enable_debug_payment)
        superuserEnableDebugRecurrence = view.findViewById(R.id.enable_debug_recurrence)
        superUserClearUserContracts = view.findViewById(R.id.super_user_clear_academy_contracts)
        superUserShowAcademyPurchaseTokenAndSku =
            view.findViewById(R.id.super_user_share_academy_subscription_token)
        superUserPayAllBoletoContracts = view.findViewById(R.id.super_user_pay_all_boleto_contracts)
        superShouldGetAllTypesOfExercise = view.findViewById(R.id.super_user_enable_all_types_of_exercise)

        // Recover premium
        recoverPremiumItem = view.findViewById(R.id.recover_premium_item)

        // User data
        clearDataItemView = view.findViewById(R.id.clear_data_item)
        reportAIssueItemView = view.findViewById(R.id.report_issue_item)
        aboutItemView = view.findViewById(R.id.about_app_item)
        sharedDataView = view.findViewById(R.id.shared_data_item)
        userTermsItemView = view.findViewById(R.id.user_terms_item)

        // Super user data
        superUserShareTokenFcmItemView = view.findViewById(R.id.super_user_share_token_item)
        superUserShowPurchaseTokenAndSkuItemView = view.findViewById(R.id.super_user_share_subscription_token)
        superUserShareAdvertisingIDItemView = view.findViewById(R.id.super_user_share_advertising_id_item)
        superUserSeeAllLogsItemView = view.findViewById(R.id.super_user_log_activity_item)

        // User icon
        userIconView = view.findViewById(R.id.user_icon)

        // Setup premium
        premiumSectionHeaderView = view.findViewById(R.id.remove_ads_section_header)
        removeAdsView = view.findViewById(R.id.remove_ads_item)

        // Billing
        billingManager = BillingManager(requireContext(), lifecycleScope, object : BillingManager.BillingUpdatesListener {
            override fun onBillingReady() {}

            override fun onBillingUnavailable() {}

            // Receives the result of billingManager.queryPurchases() started from the super user
            // purchase-token item, and shares the purchases as plain text through a chooser.
            override suspend fun onPurchaseQueryResult(result: BillingManager.PurchaseQueryResult) {
                // Joins in-app and subscription purchases and folds them into one string, each
                // entry preceded by a blank line; two purchases with products A and B give
                // "\n\nsku: A\ntoken: t1\n\nsku: B\ntoken: t2". A purchase with no products prints
                // "sku: null".
                val allPurchases = result.inAppPurchasesList + result.subsPurchasesList
                val value = allPurchases.fold("") { acc, purchase ->
                    val sku = purchase.products.firstOrNull()
                    val token = purchase.purchaseToken
                    "$acc\n\nsku: $sku\ntoken: $token"
                }
                // Shares the text through a chooser so the user picks the target app; the subject
                // and chooser title use the same fixed string.
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, "Compartilhar Tokens de assinatura")
                    putExtra(Intent.EXTRA_TEXT, value)
                    type = "text/plain"
                }.let {
                    startActivity(Intent.createChooser(it, "Compartilhar Tokens de assinatura"))
                }
            }

            override fun onBillingError() {}

            override suspend fun onPurchasesUpdated2(purchases: List<Purchase>) {}
        })
    }

    /**
     * Runs after onViewCreated, so every lateinit view is bound before setupViews and setupToolbar
     * use them.
     */
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The looper has to exist before onStart, which calls loadGenericPlayersIcons and may hand
        // it image sources.
        genericPlayersImageLooper = ImageSlideshow(requireContext()) { drawable: Drawable ->
            genericPlayerAppsConnectionView.setImageDrawable(drawable)
        }
        // Xiaomi and Zenfone devices get device-specific help text; on any other device the
        // layout's own text stays.
        if (deviceInformation.isXiaomi) {
            helpActivityCaller.text = getString(R.string.welcome_screen_xiaomi_settings_text)
        } else if (deviceInformation.isZenfone) {
            helpActivityCaller.text = getString(R.string.welcome_screen_zenfone_settings_text)
        }
        // Passes requireActivity(), so this throws if the fragment is not attached at this point.
        setupViews(requireActivity())
        setupToolbar()
    }

    /**
     * Refreshes everything that can change while the user was in another screen: premium state,
     * switch values, "new" tags and pending permission results.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Applies the current subscription state before starting to observe PremiumManager, so the
        // section is right even before the first change arrives.
        refreshPremiumState(context)
        // Observes with this fragment as lifecycle owner and as handler, so handle() receives
        // later premium changes.
        PremiumManager.getInstance(context).observe(this, this)
        updateControlButtonsState()
        updateNewTags()
        MusicAppsFeatureTags.Tag.Spotify.markAsSeen(context)
        // Must run after updateControlButtonsState so that its correction of the floating video
        // switch is the last value written.
        handleFloatingPermissionResult()
    }

    /**
     * Spotify listener registration is paired with removal in onStop; the icons and the scroll
     * request depend on the view existing at start.
     */
    override fun onStart() {
        super.onStart()
        SpotifyConnection.getInstance(requireContext()).addConnectionListener(spotifyConnectionListener)
        loadGenericPlayersIcons()
        checkScrollToLanguageSection()
        // Asks for notification permission on each start; the answer arrives in
        // mNotificationPermissionLauncher, which reloads the switches.
        Permissions.requestNotificationPermission(mNotificationPermissionLauncher)
    }

    /**
     * Removes the Spotify listener and stops the slideshow before super.onStop so neither updates
     * views of a stopped fragment.
     */
    override fun onStop() {
        SpotifyConnection.getInstance(requireContext()).removeConnectionListener(spotifyConnectionListener)
        stopGenericPlayersImageLooper()
        super.onStop()
    }

    /**
     * Undoes the focus listener registration from onCreate and releases a notification listener
     * receiver that never fired.
     */
    override fun onDestroy() {
        (activity as? WindowFocusListenerHost)?.removeListener(this)
        notificationListenerReceiver?.unregister(requireContext())
        notificationListenerReceiver?.setListener(null)
        notificationListenerReceiver = null
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 172 goes to Permissions.handleSettingsResult and 1512 is forwarded to
        // SpotifyConnection; any other request code is ignored here.
        when (requestCode) {
            172 -> Permissions.handleSettingsResult(requireContext())
            1512 -> SpotifyConnection.getInstance(requireContext()).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Recomputes the music-app rows when the player service becomes available, since
     * updateMusicAppsVisibility hides both rows whenever the activity has no facade.
     */
    fun onPlayerServiceAvailable(service: PlayerService) {
        updateMusicAppsVisibility()
        updateGenericPlayerConnectionView()
    }

    override fun onNoClick() {}

    /**
     * Confirmation of the clear-data dialog. Settings.clearSettings reports through a callback,
     * which is moved to the UI thread and dropped if the fragment has been detached in the
     * meantime.
     */
    override fun onYesClick() {
        val context = context ?: return
        Settings.clearSettings(context, object : Settings.BooleanCallback {
            override fun onResult(success: Boolean) {
                // Checked before posting and again inside onClearDataFinished, because the
                // fragment can detach between the callback and the UI thread running the task.
                if (!isAdded) return
                activity?.runOnUiThread { onClearDataFinished(success) }
            }
        })
    }

    override fun onCancel() {}

    override fun onIntegrationPopupClosed() {}

    /**
     * Shows the notification permission hint on every focus change, whether the window gained or
     * lost focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        showNotificationPermissionHint()
    }

    /**
     * Called by PremiumManager; ignored once the fragment is detached.
     */
    override fun handle(hasPremium: TriBool) {
        if (!isAdded) return
        refreshPremiumState(requireContext())
    }

    /**
     * Reloads switch states only on success, shows a success or failure toast either way, and then
     * closes the confirmation dialog.
     */
    private fun onClearDataFinished(success: Boolean) {
        if (!isAdded) return
        val context = requireContext()
        if (success) {
            updateControlButtonsState()
        }
        val message = if (success) {
            context.getString(R.string.settings_data_cleared)
        } else {
            context.getString(R.string.settings_clear_data_fail)
        }
        AppToast.instance(context).showText(message)
        clearDataDialog?.dismiss()
    }

    /**
     * Public entry point used from onActivityCreated; it needs all views bound and attaches each
     * listener once per call.
     */
    fun setupViews(activity: FragmentActivity) {
        // Does nothing while the fragment is not added. The data store is read once here and captured
        // by the FCM token click handler.
        if (!isAdded) return
        val dataStore = SettingsDataStore(requireContext())
        @Suppress("DEPRECATION")
        setHasOptionsMenu(false)
        activity.invalidateOptionsMenu()
        setupMusicAppsConnection()
        setupTheme()
        setupLanguageAndLocation()
        updateUserIcon()
        setupPremiumSection(activity)
        helpActivityCaller.setOnClickListener { openHelp(activity) }
        // Turning the switch on without notification permission opens the system settings and
        // stores nothing. mNotificationPermissionLauncherSuggestions then stores the actual
        // permission state on return.
        suggestionsNotificationItemView.switchViewOnCheckChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            if (checked && !Permissions.hasNotificationPermission(context)) {
                Permissions.openNotificationSettings(activity, mNotificationPermissionLauncherSuggestions)
                return@OnCheckedChangeListener
            }
            setSuggestionsNotificationValue(checked)
        }
        // Audio focus writes go straight to Settings on the IO dispatcher with no permission check
        // and no analytics event.
        audioFocusSettingItemView.switchViewOnCheckChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            lifecycleScope.launch(Dispatchers.IO) {
                Settings.setValue(activity, Settings.OnOffSetting.PAUSE_PLAYER_WHEN_DEFOCUS, checked)
            }
        }
        // The four video autoplay switches each persist their value on the IO dispatcher through
        // their own coroutine helper.
        artistVideoAutoPlayItemView.setOnCheckedChangeListener { _, checked ->
            lifecycleScope.launch(Dispatchers.IO) {
                artistVideoAutoPlayCoroutine(activity, checked)
            }
        }
        albumVideoAutoPlayItemView.setOnCheckedChangeListener { _, checked ->
            lifecycleScope.launch(Dispatchers.IO) {
                albumVideoAutoPlayCoroutine(activity, checked)
            }
        }
        playlistVideoAutoPlayItemView.setOnCheckedChangeListener { _, checked ->
            lifecycleScope.launch(Dispatchers.IO) {
                playlistVideoAutoPlayCoroutine(activity, checked)
            }
        }
        searchVideoAutoPlayItemView.setOnCheckedChangeListener { _, checked ->
            lifecycleScope.launch(Dispatchers.IO) {
                searchVideoAutoPlayCoroutine(activity, checked)
            }
        }
        // Super-user switches write through SuperUserSettings as soon as they change;
        // updateControlButtonsState sets their checked state from the same getters.
        superUserLogItemView.setOnCheckedChangeListener { _, checked -> SuperUserSettings.setSuperUserLogEnabled(checked) }
        superUserDisableLetrasImagesItemView.setOnCheckedChangeListener { _, checked ->
            SuperUserSettings.setLetrasImagesDisabled(checked)
        }
        setupAdvancedSearch(activity)
        // The floating video switch is set up only on devices that cannot enter
        // picture-in-picture; elsewhere it and its title keep their layout visibility.
        if (!deviceInformation.canEnterPictureInPicture(requireContext())) {
            setupFloatingVideo(activity)
        }
        // Same pattern as the suggestions switch: with no permission the value is stored only on
        // return, by mNotificationPermissionLauncherLyrics.
        lyricsNotificationItemView.switchViewOnCheckChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            if (checked && !Permissions.hasNotificationPermission(context)) {
                Permissions.openNotificationSettings(activity, mNotificationPermissionLauncherLyrics)
                return@OnCheckedChangeListener
            }
            setLyricsNotificationValue(checked)
        }
        recoverPremiumItem.setOnClickListener { onRecoverPremiumClick() }
        clearDataItemView.setOnClickListener { showClearDataDialog(activity) }
        reportAIssueItemView.setOnClickListener { onReportIssueClick() }
        aboutItemView.setOnClickListener { openAboutPage() }
        sharedDataView.setOnClickListener { onSharedDataClick() }
        userTermsItemView.setOnClickListener { onUserTermsClick() }
        superUserShareTokenFcmItemView.setOnClickListener { onShareTokenClick(dataStore) }
        superUserShowPurchaseTokenAndSkuItemView.setOnClickListener { onShowPurchaseTokenClick() }
        superUserShareAdvertisingIDItemView.setOnClickListener { onShareAdvertisingIdClick() }
        superUserSeeAllLogsItemView.setOnClickListener { onSeeAllLogsClick() }
        superUserCrashAppItemView.setOnClickListener { onSuperUserCrashClick() }
        superUserIsAcademyForceEnabled.setOnCheckedChangeListener { _, checked ->
            SuperUserSettings.setAcademyForceEnabled(checked)
        }
        superUserIsForceAcademyPremiumEnabled.setOnCheckedChangeListener { _, checked ->
            SuperUserSettings.setForceAcademyPremiumEnabled(checked)
        }
        // The low network switch stores its value directly; there is no confirmation step.
        superUserIsLowNetworkForced.setOnCheckedChangeListener { _, checked -> SuperUserSettings.setLowNetworkForced(checked) }
        // The switch is labelled as the development database, so its checked state is the inverse
        // of the production flag: checked stores production disabled, and
        // updateControlButtonsState shows !isProductionDatabaseEnabled().
        superUserSwitchBetweenDatabases.text = getString(R.string.super_user_enable_development_db)
        superUserSwitchBetweenDatabases.setOnCheckedChangeListener { _, checked ->
            SuperUserSettings.setProductionDatabaseEnabled(!checked)
        }
        superuserEnableDebugPayment.setOnCheckedChangeListener { _, checked -> SuperUserSettings.setDebugPaymentEnabled(checked) }
        superuserEnableDebugRecurrence.setOnCheckedChangeListener { _, checked ->
            SuperUserSettings.setDebugRecurrenceEnabled(checked)
        }
        superUserEnableAdmin.setOnCheckedChangeListener { _, checked -> SuperUserSettings.setAdminEnabled(checked) }
        superShouldGetAllTypesOfExercise.setOnCheckedChangeListener { _, checked ->
            SuperUserSettings.setAllExerciseTypesEnabled(checked)
        }
        superUserShowAcademyPurchaseTokenAndSku.setOnClickListener { onShowAcademyTokenClick() }
        // The scope is read here and captured, so the academy dialog launches its work in this
        // fragment's lifecycle scope even when confirmed later.
        val settingsFragmentLifecycleScope = lifecycleScope
        superUserClearUserContracts.setOnClickListener {
            showAcademyClearDialog(settingsFragmentLifecycleScope, activity)
        }
        superUserPayAllBoletoContracts.setOnClickListener { onPayBoletoContracts(activity) }
        // The whole super-user block is shown or hidden once per setupViews call from
        // SuperUserSettings.isSuperUser().
        if (SuperUserSettings.isSuperUser()) {
            superUserContainer.visibility = View.VISIBLE
        } else {
            superUserContainer.visibility = View.GONE
        }
    }

    /**
     * Requires the host to be a LetrasBaseActivity, otherwise the cast throws. The title is handed
     * to ActionBarHelper while the action bar's own title display is turned off.
     */
    private fun setupToolbar() {
        val activity = requireActivity() as LetrasBaseActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.let { actionBar ->
            val actionBarHelper = ActionBarHelper.setup(actionBar, requireContext())
            actionBarHelper?.let { helper ->
                val title = getString(R.string.bar_title_settings)

                helper.setDisplayHomeAsUpEnabled(true)
                helper.setDisplayShowHomeEnabled(true)
                // With the action bar title hidden, the text shown comes from helper.setTitle
                // below.
                helper.setDisplayShowTitleEnabled(false)

                helper.setTitle(title)
            }
        }
    }

    // ======================================
    // User Icon
    // ======================================

    private fun updateUserIcon() {
        // Picks both the avatar image and the click action from login and premium state.
        val context = requireContext()

        val premium = hasPremiumAccess(context)
        val loggedIn = CCIDManager.isLoggedIn

        // Logged-out users get the default avatar. If they also lack premium, the icon only starts
        // login; a logged-out premium user continues and gets the user menu.
        if (!loggedIn) {
            userIconView.setImageResource(R.drawable.avatar_padrao)
        }
        // Logged out and without premium: the icon only offers login
        if (!loggedIn && !premium) {
            userIconView.setOnClickListener { startLogin() }
            return
        }

        // Loads the avatar only when user data exists and the fragment still has a context; the
        // default avatar is the placeholder and the error image, and the result is cropped to a
        // circle.
        val user = CCIDManager.userData
        if (user != null) {
            val currentContext = this.context
            if (currentContext != null) {
                val request = ImageLoadRequest.Builder(currentContext)
                    .data(user.avatarUrl)
                    .placeholder(R.drawable.avatar_padrao)
                    .error(R.drawable.avatar_padrao)
                    .transformations(CircleCropTransformation())
                    .crossfade(true)
                    .target(userIconView)
                    .build()
                imageLoader.enqueue(request)
            }
        }

        // Any user who reaches this point (logged in, or premium) opens the action sheet when
        // tapping the icon.
        userIconView.setOnClickListener { showUserMenu(userIconView) }
    }

    /**
     * After login ends the icon is rebuilt, whatever the callback reports.
     */
    private fun startLogin() {
        CCIDManager.startLogin(requireActivity()) { _, _ -> updateUserIcon() }
    }

    private fun showUserMenu(view: View) {
        // Dismissing first ensures only one sheet is shown at a time.
        actionSheet?.dismiss()
        val context = requireContext()
        val builder = ActionSheetDialog.Builder()
        // Actions are added in order: LOGIN or EDIT_PROFILE, then MANAGE_SUBSCRIPTION, then EXIT.
        // A logged-in premium user sees EDIT_PROFILE, MANAGE_SUBSCRIPTION and EXIT; a logged-out
        // premium user sees LOGIN and MANAGE_SUBSCRIPTION.
        if (!CCIDManager.isLoggedIn) {
            builder.addAction(DefaultAction.LOGIN)
        }
        if (CCIDManager.isLoggedIn) {
            builder.addAction(DefaultAction.EDIT_PROFILE)
        }
        if (hasPremiumAccess(context)) {
            builder.addAction(DefaultAction.MANAGE_SUBSCRIPTION)
        }
        if (CCIDManager.isLoggedIn) {
            builder.addAction(DefaultAction.EXIT)
        }

        // build may return null, in which case nothing is shown and actionSheet stays null.
        val sheet = builder
            .setListener(object : ActionSheetDialog.Listener {
                override fun onDismiss() {
                    actionSheet = null
                }

                override fun onActionClicked(item: DefaultAction) {
                    when (item) {
                        // Logout and login both rebuild the icon in their callbacks; editing the
                        // profile and managing the subscription leave it as is.
                        DefaultAction.EXIT -> CCIDManager.logout { updateUserIcon() }
                        DefaultAction.MANAGE_SUBSCRIPTION -> openManageSubscription()
                        DefaultAction.EDIT_PROFILE -> CCIDManager.resumeLogin(requireActivity())
                        DefaultAction.LOGIN -> CCIDManager.startLogin(requireActivity()) { _, _ -> updateUserIcon() }
                        else -> {}
                    }
                }
            })
            .build(requireContext())
        actionSheet = sheet
        sheet?.show(view)
    }

    private fun openManageSubscription() {
        startActivity(Intent(context, ManageSubscriptionActivity::class.java))
    }

    /**
     * Each item reads its own stored value; the region item loads asynchronously, so its label and
     * click listener appear only after the coroutine finishes.
     */
    private fun setupLanguageAndLocation() {
        setupTranslationLanguage()
        setupAppLanguage()
        setupRegion()
    }

    // ======================================
    // Music Apps Connection
    // ======================================

    private fun setupMusicAppsConnection() {
        // Only connects the info button and the two connection buttons; visibility and button text
        // are set elsewhere, in updateMusicAppsVisibility and the update*ConnectionView methods.
        musicAppsConnectionSectionHeaderView.infoButtonOnClickListener = View.OnClickListener { showMusicAppsInfo() }
        spotifyConnectionView.buttonOnClickListener = View.OnClickListener { onSpotifyConnectionClicked() }
        genericPlayerAppsConnectionView.buttonOnClickListener = View.OnClickListener { onGenericPlayerConnectionClicked() }
    }

    /**
     * Uses the deprecated fragmentManager because MusicAppsInfoDialog.show takes that manager.
     */
    @Suppress("DEPRECATION")
    private fun showMusicAppsInfo() {
        val manager = fragmentManager
        // Skipped when this fragment or its manager has already saved state, where a fragment
        // transaction would throw IllegalStateException.
        if (!isStateSaved && manager != null && !manager.isStateSaved) {
            MusicAppsInfoDialog.newInstance(true).show(manager)
        }
    }

    /**
     * Tapping the row also marks its "new" tag as seen, before the connection changes.
     */
    private fun onSpotifyConnectionClicked() {
        MusicAppsFeatureTags.Tag.Spotify.markAsSeen(requireContext())

        val spotifyConnection = SpotifyConnection.getInstance(requireContext())
        // Connected disconnects and disconnected starts a connection from this fragment; while
        // connecting neither branch runs, and updateSpotifyConnectionView also makes the button
        // unclickable in that state.
        if (spotifyConnection.isConnected()) {
            AnalyticsMgr.trackSpotify(AnalyticsMgrCommon.SpotifyEvent.SPOTIFY_USER_DISCONNECTED_SETTINGS)
            spotifyConnection.disconnect(true)
        } else if (spotifyConnection.isDisconnected()) {
            AnalyticsMgr.trackSpotify(AnalyticsMgrCommon.SpotifyEvent.SPOTIFY_USER_CONNECTED_SETTINGS)
            spotifyConnection.connectFromFragment(this, true)
        }
    }

    /**
     * Toggles the integration for players other than Spotify, through one of three branches; the
     * button view is refreshed afterwards in every case.
     */
    private fun onGenericPlayerConnectionClicked() {
        val context = this.context ?: return

        MusicAppsFeatureTags.Tag.GenericPlayers.markAsSeen(context)
        val status = Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION

        // Three cases: already on means turn it off and stop the integration; the system setting
        // not allowed means show the permission popup; otherwise the setting is switched on and
        // the integration connected.
        if (Settings.isSystemOnOffEnabled(context, status)) {
            Settings.setSystemOnOffSetting(context, status, false)
            AnalyticsMgr.trackSettings(AnalyticsMgrCommon.SettingsEvent.buildFrom(status, false))
            (activity as? LetrasBaseActivity)?.facade?.stopGenericIntegration()
        } else if (!Settings.isSystemSettingEnabled(context, status)) {
            // There is going to be a "connect now" popup
            showGenericPlayerPermissionPopUp()
        } else {
            Settings.setSystemOnOffSetting(context, status, true)
            AnalyticsMgr.trackSettings(AnalyticsMgrCommon.SettingsEvent.buildFrom(status, true))
            (activity as? LetrasBaseActivity)?.facade?.connectGenericIntegration()
        }

        // In the popup branch this shows the still-disabled state; the view changes only after
        // access is granted, when enableGenericPlayerIntegration runs.
        updateGenericPlayerConnectionView()
    }

    // ======================================
    // Theme
    // ======================================

    private fun setupTheme() {
        themeItemView.setOnClickListener { onThemeClick() }
    }

    /**
     * Marks the theme "new" tag as seen before leaving, so updateNewTags hides it on return.
     */
    private fun onThemeClick() {
        SettingsFeatureTags.Tag.Theme.markAsSeen(requireContext())
        startActivity(Intent(context, ThemeSelectionActivity::class.java))
    }

    // ======================================
    // Language + location
    // ======================================

    private fun setupRegion() {
        // The region is read with a suspend call, so the label and the click listener are set only
        // after the coroutine finishes; until then tapping the item does nothing.
        lifecycleScope.launch {
            val region = Settings.getRegionAsync(requireContext())
            setSelectedRegionOption(region)
            regionItemView.setOnClickListener { showRegionDialog() }
        }
    }

    private fun setupTranslationLanguage() {
        setTranslationLanguageValue(TranslationLanguageManager.getCurrentSetting(requireContext()))
        translationLanguageItemView.setOnClickListener { showTranslationLanguageDialog() }
    }

    /**
     * The app language item reads getTranslationLanguageSetting, and the value chosen in its
     * dialog is written through Settings.setAppLanguage.
     */
    private fun setupAppLanguage() {
        setAppLanguageValue(Settings.getTranslationLanguageSetting(requireContext()))
        appLanguageItemView.setOnClickListener { showAppLanguageDialog() }
    }

    /**
     * The selection lambda runs when the popup loads, so the highlighted option is read at that
     * moment and not when the dialog is built.
     */
    private fun showAppLanguageDialog() {
        val title = resources.getString(R.string.settings_app_language_dialog_title)
        val popUp = SelectionPopUp.newInstance(title)
        // Criando watcher pra criar as opções do dialog
        popUp.setOptions(buildAppLanguageOptions(popUp)) {
            // devolvendo a linguagem selecionada no adapter quando der load
            Settings.getTranslationLanguageSetting(requireContext())
        }

        popUp.show(parentFragmentManager, TAG)
    }

    /**
     * Same structure as the app language dialog, but reading and writing through
     * TranslationLanguageManager.
     */
    private fun showTranslationLanguageDialog() {
        val title = resources.getString(R.string.settings_translation_language_dialog_title)
        val popUp = SelectionPopUp.newInstance(title)
        // Criando watcher pra criar as opções do dialog
        popUp.setOptions(buildTranslationOptions(popUp)) {
            // devolvendo a linguagem selecionada no adapter quando der load
            TranslationLanguageManager.getCurrentSetting(requireContext())
        }

        popUp.show(parentFragmentManager, TAG)
    }

    /**
     * Both the option list and the current region come from suspend calls, so the popup is shown
     * only when both are loaded, inside the coroutine.
     */
    private fun showRegionDialog() {
        val title = resources.getString(R.string.settings_location_dialog_title)
        val popUp = SelectionPopUp.newInstance(title)
        lifecycleScope.launch {
            val options = buildRegionOptions(popUp)
            val region = Settings.getRegionAsync(requireContext())
            popUp.setOptions(options) { region }
            popUp.show(parentFragmentManager, TAG)
        }
    }

    /**
     * Sorts regions through Settings.sortRegions and wraps each one in an option that captures the
     * same context for its later write.
     */
    private suspend fun buildRegionOptions(popUp: SelectionPopUp): List<SelectionOption<Region>> {
        val context = requireContext()
        val regions = Settings.getRegions()
        return Settings.sortRegions(requireContext(), regions).toList()
            .map { createRegionOption(it, popUp, context) }
    }

    /**
     * Automatic comes first, followed by one ChosenLanguage per entry of
     * Language.supportedLanguages(), in that order.
     */
    private fun buildAppLanguageOptions(popUp: SelectionPopUp): List<SelectionOption<Settings.TranslationLanguageSetting>> {
        val options = mutableListOf<Settings.TranslationLanguageSetting>()
        options.add(Settings.TranslationLanguageSetting.AutomaticLanguage)
        options.addAll(Language.supportedLanguages().map { Settings.TranslationLanguageSetting.ChosenLanguage(it) })
        return options.map { createAppLanguageOption(it, popUp) }
    }

    /**
     * Builds the same list of settings as the app language dialog; only the selection action
     * attached to each option differs.
     */
    private fun buildTranslationOptions(popUp: SelectionPopUp): List<SelectionOption<Settings.TranslationLanguageSetting>> {
        val options = mutableListOf<Settings.TranslationLanguageSetting>()
        options.add(Settings.TranslationLanguageSetting.AutomaticLanguage)
        options.addAll(Language.supportedLanguages().map { Settings.TranslationLanguageSetting.ChosenLanguage(it) })
        return options.map { createTranslationOption(it, popUp) }
    }

    /**
     * Each option shows its setting's display name and applies that setting when chosen.
     */
    private fun createAppLanguageOption(
        setting: Settings.TranslationLanguageSetting,
        popUp: SelectionPopUp
    ): SelectionOption<Settings.TranslationLanguageSetting> =
        object : SelectionOption<Settings.TranslationLanguageSetting> {
            override val value: Settings.TranslationLanguageSetting = setting

            override fun getTitle(context: Context): String = setting.getDisplayName(context.resources)

            override fun onSelected() {
                Settings.setAppLanguage(requireContext(), setting)
                popUp.dismiss()
                // The activity is recreated so the new app language takes effect; the fragment is
                // rebuilt with it.
                requireActivity().recreate()
            }
        }

    /**
     * Unlike the app language option, choosing a translation language updates this screen's label
     * in place and does not recreate the activity.
     */
    private fun createTranslationOption(
        setting: Settings.TranslationLanguageSetting,
        popUp: SelectionPopUp
    ): SelectionOption<Settings.TranslationLanguageSetting> =
        object : SelectionOption<Settings.TranslationLanguageSetting> {
            override val value: Settings.TranslationLanguageSetting = setting

            override fun getTitle(context: Context): String = setting.getDisplayName(context.resources)

            override fun onSelected() {
                TranslationLanguageManager.saveSetting(requireContext(), setting)
                setTranslationLanguageValue(setting)
                popUp.dismiss()
            }
        }

    /**
     * appContext is captured when the list is built, so the region write does not depend on the
     * fragment when the option is chosen.
     */
    private fun createRegionOption(
        region: Region,
        popUp: SelectionPopUp,
        appContext: Context
    ): SelectionOption<Region> =
        object : SelectionOption<Region> {
            override val value: Region = region

            override fun getTitle(context: Context): String = regionLabel(region)

            override fun onSelected() {
                // The region is saved and the label updated in a coroutine, while the popup is
                // dismissed straight away without waiting for the write.
                lifecycleScope.launch {
                    Settings.setRegion(appContext, region.sid)
                    setSelectedRegionOption(region)
                }
                popUp.dismiss()
            }
        }

    /**
     * The region name follows the language from LocationManager's settings language; a null
     * language is passed as an empty string to getLanguageCode.
     */
    private fun currentRegionName(region: Region): String {
        val context = requireContext()
        val locationManager = LocationManager.getInstance(context)
        val settingsLanguage = locationManager.getSettingsLanguage(context)
        return regionNameForLanguage(locationManager.getLanguageCode(settingsLanguage ?: ""), region)
    }

    /**
     * English, Spanish and Portuguese use the matching name; UNKNOWN falls back to the English
     * name.
     */
    private fun regionNameForLanguage(languageCode: String, region: Region): String {
        return when (Language.fromCode(languageCode)) {
            Language.EN -> region.nameEn
            Language.ES -> region.nameEs
            Language.PT -> region.namePt
            Language.UNKNOWN -> region.nameEn
        }
    }

    /**
     * For "Others" and "Brazil" this returns "Others (Brazil)".
     */
    private fun formatRegionWithEffective(
        regionText: String,
        effectiveRegion: String
    ) = "$regionText ($effectiveRegion)"

    /**
     * The state is read synchronously before the coroutine, but the label is written inside
     * lifecycleScope.
     */
    private fun setSelectedRegionOption(region: Region) {
        val context = requireContext()
        val state = LocationManager.getInstance(context).resolveRegionSid()

        lifecycleScope.launch {
            val itemView = regionItemView
            // Only the unknown region with a resolved effective region gets a suffix: for example
            // an unknown selection with an effective Brazilian region shows the unknown region's
            // name followed by "(Brazil)". Any other region shows its plain name.
            val text = if (region.sid == RegionDefaults.getUnknownRegion().sid && state != null) {
                val effectiveRegion = Settings.findRegionById(state)
                formatRegionWithEffective(
                    currentRegionName(region),
                    regionLabel(effectiveRegion)
                )
            } else {
                currentRegionName(region)
            }
            itemView.selectedValueText = text
        }
    }

    /**
     * The unknown region is shown with the generic "others" string instead of its stored names.
     */
    private fun regionLabel(loadedRegion: Region): String {
        return if (loadedRegion.sid == RegionDefaults.getUnknownRegion().sid) {
            resources.getString(R.string.settings_language_others_option)
        } else {
            currentRegionName(loadedRegion)
        }
    }

    /**
     * In automatic mode the label adds the language the app is showing, such as "Automatic
     * (Português)"; a chosen language shows just its name.
     */
    private fun setTranslationLanguageValue(setting: Settings.TranslationLanguageSetting) {
        val valueText = setting.getDisplayName(resources)
        translationLanguageItemView.selectedValueText = (
            if (setting is Settings.TranslationLanguageSetting.AutomaticLanguage) {
                "$valueText (${currentAppLanguageName()})"
            } else {
                valueText
            }
        )
    }

    /**
     * Same label rule as the translation item, applied to the app language item.
     */
    private fun setAppLanguageValue(setting: Settings.TranslationLanguageSetting) {
        val valueText = setting.getDisplayName(resources)
        appLanguageItemView.selectedValueText = (
            if (setting is Settings.TranslationLanguageSetting.AutomaticLanguage) {
                "$valueText (${currentAppLanguageName()})"
            } else {
                valueText
            }
        )
    }

    /**
     * Reads the app language setting: automatic gives the settings_loaded_language string,
     * otherwise the chosen language's display name.
     */
    private fun currentAppLanguageName(): String {
        val context = requireContext()
        val setting = Settings.getTranslationLanguageSetting(context)
        return if (setting is Settings.TranslationLanguageSetting.AutomaticLanguage) {
            resources.getString(R.string.settings_loaded_language)
        } else {
            setting.getDisplayName(resources)
        }
    }

    private fun scrollToLanguageSection() {
        // Uses the title's y inside its parent, which matches the scroll offset only if the title
        // is a direct child of the scroll view's content.
        settingsScrollView.smoothScrollTo(0, languageAndLocationTitleView.y.toInt())
    }

    private fun checkScrollToLanguageSection() {
        val args = arguments
        // Reads the bk_scroll_to_language_section_on_creation argument; posting to the view defers
        // the scroll until layout has given the title its position.
        if (args != null && args.getBoolean("bk_scroll_to_language_section_on_creation", false)) {
            view?.post { scrollToLanguageSection() }
        }
    }

    // ======================================
    // Advanced search
    // ======================================

    private fun setupAdvancedSearch(context: Context) {
        // The application context is captured for the async read, so the coroutine does not depend
        // on the activity passed in.
        val appContext = context.applicationContext
        librarySectionTitle.visibility = View.VISIBLE
        advancedSearchItemView.visibility = View.VISIBLE
        advancedSearchItemView.switchViewOnCheckChangeListener = null
        // Called from setupViews and again on every updateControlButtonsState. The listener is
        // cleared first and attached only after the stored value is applied, so applying the value
        // does not reach the write listener.
        @Suppress("DEPRECATION")
        lifecycleScope.launchWhenStarted {
            advancedSearchItemView.setSwitchChecked(
                Settings.getOnOffSettingAsync(appContext, Settings.OnOffSetting.ADVANCED_SEARCH_ENABLED)
            )
            // launchWhenStarted suspends the block until the lifecycle is at least STARTED, so
            // when called before onStart the switch is filled and its listener attached only after
            // the fragment starts.
            advancedSearchItemView.switchViewOnCheckChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
                lifecycleScope.launch {
                    Settings.setValue(context, Settings.OnOffSetting.ADVANCED_SEARCH_ENABLED, checked)
                }
            }
        }
    }

    // ======================================
    // Floating Video
    // ======================================

    private fun setupFloatingVideo(activity: Activity) {
        // Makes the section visible, then sets the switch before attaching its listener so the
        // loaded value is not written back as a user change.
        floatingVideoSectionTitle.visibility = View.VISIBLE
        floatingVideoItemView.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The switch is on for any stored permission other than NOT_ALLOWED.
            floatingVideoItemView.isChecked =
                Settings.getFloatingVideoPermission(activity) != Settings.FloatingPermission.NOT_ALLOWED
            floatingVideoItemView.setOnCheckedChangeListener { _, checked ->
                onFloatingVideoToggled(activity, checked)
            }
        }
    }

    /**
     * Stores and reports the user's choice first, then checks whether the system side allows it.
     */
    private fun onFloatingVideoToggled(activity: Activity, checked: Boolean) {
        val context = requireContext()
        val permission = if (checked) {
            Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN
        } else {
            Settings.FloatingPermission.NOT_ALLOWED
        }
        val property = Settings.FloatingSetting.VIDEO
        Settings.setFloatingPermission(context, property, permission)
        AnalyticsMgr.trackSettings(AnalyticsMgrCommon.SettingsEvent.buildFrom(property, permission))

        // When switched on, a combined permission that is still NOT_ALLOWED means the overlay
        // permission is missing; the request is started and floatingPermissionPending lets
        // onResume undo the switch if it was not granted.
        if (checked) {
            if (Settings.getCombinedFloatingPermission(context, property) == Settings.FloatingPermission.NOT_ALLOWED) {
                OverlayPermission.request(activity, false)
                floatingPermissionPending = true
            }
        } else {
            // When switched off, a video already playing in YouTube video mode is stopped by
            // switching the facade to none mode; without a LetrasBaseActivity facade nothing more
            // happens.
            val facade: PlayerFacade = (activity as? LetrasBaseActivity)?.facade ?: return
            if (facade.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO) {
                facade.switchToNoneMode()
            }
        }
    }

    // ======================================
    // Premium
    // ======================================

    private fun hasPremiumAccess(context: Context): Boolean =
        SubscriptionNavigator.getInstance(context)
            .checkSubscription(
                SubscriptionFilter.Status.Active,
                ProductIdentifier.Premium,
                ProductIdentifier.AcademySubscription
            ) == TriBool.Defined.DefinedTrue

    /**
     * Premium here means an active Premium or AcademySubscription, and only a DefinedTrue answer
     * from SubscriptionNavigator counts; any other TriBool answer is treated as no premium.
     */
    private fun refreshPremiumState(context: Context) {
        setPremiumUiState(hasPremiumAccess(context))
    }

    private fun setPremiumUiState(hasPremium: Boolean) {
        // Only an actual change reaches the views, and only the change to premium hides anything.
        // On the first call premiumChecked is false, so a non-premium user returns here at once
        // and the section keeps its layout visibility.
        if (premiumChecked == hasPremium) return
        premiumChecked = hasPremium
        if (hasPremium) {
            hidePremiumSection()
        }
    }

    private fun hidePremiumSection() {
        premiumSectionHeaderView.visibility = View.GONE
        removeAdsView.visibility = View.GONE
    }

    /**
     * Listeners are attached only for users without premium; for premium users the section has
     * just been hidden.
     */
    private fun setupPremiumSection(context: Context) {
        refreshPremiumState(context)
        if (premiumChecked) return
        premiumSectionHeaderView.infoButtonOnClickListener = View.OnClickListener {
            showRemoveAdsInfo(parentFragmentManager)
        }
        removeAdsView.setOnClickListener { onRemoveAdsClick(context) }
    }

    /**
     * Opens the subscription screen tagged with the settings remove-ads source for purchase
     * analytics.
     */
    private fun onRemoveAdsClick(context: Context) {
        startActivity(
            SubscriptionNavigator.getInstance(context)
                .createSubscriptionIntent(context, LetrasInAppPurchaseSource.SettingsBannerRemoveAdsButton())
        )
    }

    /**
     * An information dialog with only an OK button; the null negative text comes with no-op
     * handlers for No and cancel.
     */
    private fun showRemoveAdsInfo(fragmentManager: FragmentManager) {
        val title = resources.getString(R.string.settings_remove_ads_section_title)
        val text = resources.getString(R.string.settings_remove_ads_info_pop_up_text)
        val okText = resources.getString(R.string.ok)

        val fragment = YesNoDialogFragment.newInstance(title, text, okText, null)
        fragment.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onYesClick() {
                fragment.dismiss()
            }

            override fun onNoClick() {}

            override fun onCancel() {}
        })
        fragment.show(requireActivity())
    }

    // ======================================
    // Notifications
    // ======================================

    private fun updateNewTags() {
        // Each "new" tag stays visible until its feature is marked as seen, either by tapping it
        // or, for Spotify, on each onResume.
        val context = requireContext()
        spotifyConnectionView.setTagNewVisible(!MusicAppsFeatureTags.Tag.Spotify.wasSeen(context))
        genericPlayerAppsConnectionView.setTagNewVisible(!MusicAppsFeatureTags.Tag.GenericPlayers.wasSeen(context))
        themeItemView.setTagNewVisible(!SettingsFeatureTags.Tag.Theme.wasSeen(context))
    }

    /**
     * Connecting shows an unclickable button; connected shows a selected, clickable button; any
     * other state offers a clickable connect button.
     */
    private fun updateSpotifyConnectionView() {
        val spotifyConnection = SpotifyConnection.getInstance(requireContext())
        when {
            spotifyConnection.isConnecting() -> {
                spotifyConnectionView.setButtonSelected(false)
                spotifyConnectionView.buttonText = getString(R.string.connecting)
                spotifyConnectionView.setButtonClickable(false)
            }
            spotifyConnection.isConnected() -> {
                spotifyConnectionView.setButtonSelected(true)
                spotifyConnectionView.buttonText = getString(R.string.connected)
                spotifyConnectionView.setButtonClickable(true)
            }
            else -> {
                spotifyConnectionView.setButtonSelected(false)
                spotifyConnectionView.buttonText = getString(R.string.connect)
                spotifyConnectionView.setButtonClickable(true)
            }
        }
    }

    /**
     * Returns without touching views when detached. The button shows connected exactly when the
     * stored integration switch is on, without checking notification access.
     */
    private fun updateGenericPlayerConnectionView() {
        val context = this.context ?: return

        val integrationEnabled = Settings.isSystemOnOffEnabled(
            context,
            Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION
        )
        if (integrationEnabled) {
            genericPlayerAppsConnectionView.setButtonSelected(true)
            genericPlayerAppsConnectionView.buttonText = getString(R.string.connected)
        } else {
            genericPlayerAppsConnectionView.setButtonSelected(false)
            genericPlayerAppsConnectionView.buttonText = getString(R.string.connect)
        }
    }

    /**
     * Each row is shown only when the activity has a facade; Spotify additionally needs the app
     * installed, and the generic row needs Settings.isDeviceRestricted().
     */
    private fun updateMusicAppsVisibility() {
        val context = requireContext()
        val playerFacade = (activity as? LetrasBaseActivity)?.facade
        var visibleCount = 0

        // Only display the Spotify integration view if the spotify app is installed
        val spotifyVisibility = if (
            playerFacade != null &&
            deviceInformation.isSpotifyInstalled(context.packageManager)
        ) {
            visibleCount++
            View.VISIBLE
        } else {
            View.GONE
        }

        spotifyConnectionView.visibility = spotifyVisibility

        val genericIntegrationVisibility =
            if (playerFacade != null && Settings.isDeviceRestricted()) {
                visibleCount++
                View.VISIBLE
            } else {
                View.GONE
            }

        genericPlayerAppsConnectionView.visibility = genericIntegrationVisibility

        // The section is hidden only when both rows are gone: Spotify installed but unrestricted
        // device gives a count of 1, so the section stays visible with one row.
        musicAppsConnectionSectionContainer.visibility = if (visibleCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * Runs the installed-package query against the package manager and handles its result in a
     * callback.
     */
    private fun loadGenericPlayersIcons() {
        val pendingApps = musicAppsFinder.queryInstalled(MusicPlayerPackages.allowedPackages)
        val packageManager: PackageManager = requireContext().packageManager
        pendingApps.run(packageManager) { packageNames: List<String>? ->
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@run
            }
            if (packageNames.isNullOrEmpty()) {
                genericPlayerAppsConnectionView.setImageResource(R.drawable.ic_biblioteca_source_streaming)
                return@run
            }
            // No installed player packages, or a null result, leaves a fixed streaming icon;
            // otherwise each package's icon becomes a slideshow frame.
            genericPlayersImageLooper.setImageSources(packageNames.map { ImageSlideshow.ImageSource.PackageIconSource(it) })
        }
    }

    /**
     * Paired with onStart, so the slideshow only runs while the fragment is started.
     */
    private fun stopGenericPlayersImageLooper() {
        genericPlayersImageLooper.cancel()
    }

    /**
     * Reloads every switch from storage and is called on resume, after clear-data success and from
     * each permission launcher.
     */
    private fun updateControlButtonsState() {
        val context = requireContext()
        updateSpotifyConnectionView()
        // The lyrics switch stays disabled until the observer delivers a value; a null value shows
        // as unchecked.
        lyricsNotificationItemView.setSwitchEnabled(false)
        Settings.observeGlobalBooleanSetting(context, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS) {
            lyricsNotificationItemView.setSwitchChecked(it == true)
            lyricsNotificationItemView.setSwitchEnabled(true)
        }
        // All on/off values are read on the IO dispatcher and applied together on the main thread.
        // Suggestions show as on only when both the stored setting and notification permission are
        // true.
        lifecycleScope.launch(Dispatchers.IO) {
            val suggestionsEnabled =
                Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.SUGGESTION_NOTIFICATION) &&
                    Permissions.hasNotificationPermission(context)
            val audioFocusEnabled = Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.PAUSE_PLAYER_WHEN_DEFOCUS)
            val artistAutoPlay = Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.ARTIST_VIDEO_AUTO_PLAY)
            val albumAutoPlay = Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.ALBUM_VIDEO_AUTO_PLAY)
            val playlistAutoPlay = Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.PLAYLIST_VIDEO_AUTO_PLAY)
            val searchAutoPlay = Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.SEARCH_VIDEO_AUTO_PLAY)
            withContext(Dispatchers.Main) {
                suggestionsNotificationItemView.setSwitchChecked(suggestionsEnabled)
                audioFocusSettingItemView.setSwitchChecked(audioFocusEnabled)
                artistVideoAutoPlayItemView.isChecked = artistAutoPlay
                albumVideoAutoPlayItemView.isChecked = albumAutoPlay
                playlistVideoAutoPlayItemView.isChecked = playlistAutoPlay
                searchVideoAutoPlayItemView.isChecked = searchAutoPlay
            }
        }
        // Re-applies the advanced search value, dropping its listener until the stored value has
        // been set again.
        setupAdvancedSearch(context)

        // Super-user switches are read synchronously and already have listeners, so each
        // assignment here is written back through those listeners with the same value.
        superUserLogItemView.isChecked = SuperUserSettings.isSuperUserLogEnabled()
        superUserDisableLetrasImagesItemView.isChecked = SuperUserSettings.areLetrasImagesDisabled()
        superUserIsAcademyForceEnabled.isChecked = SuperUserSettings.isAcademyForceEnabled()
        superUserIsForceAcademyPremiumEnabled.isChecked = SuperUserSettings.isForceAcademyPremiumEnabled()
        superUserIsLowNetworkForced.isChecked = SuperUserSettings.isLowNetworkForced()
        superuserEnableDebugPayment.isChecked = SuperUserSettings.isDebugPaymentEnabled()
        superuserEnableDebugRecurrence.isChecked = SuperUserSettings.isDebugRecurrenceEnabled()
        superUserEnableAdmin.isChecked = SuperUserSettings.isAdminEnabled()
        superUserSwitchBetweenDatabases.isChecked = !SuperUserSettings.isProductionDatabaseEnabled()
        superShouldGetAllTypesOfExercise.isChecked = SuperUserSettings.isAllExerciseTypesEnabled()
    }

    /**
     * The write is skipped if the fragment is detached when the coroutine runs, but the analytics
     * event is still sent.
     */
    private fun setSuggestionsNotificationValue(value: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            activity?.let {
                Settings.setValue(it, Settings.OnOffSetting.SUGGESTION_NOTIFICATION, value)
            }
            AnalyticsMgr.trackSettings(
                AnalyticsMgrCommon.SettingsEvent.buildFrom(Settings.OnOffSetting.SUGGESTION_NOTIFICATION, value)
            )
        }
    }

    /**
     * Stores the lyrics notification choice and reports it. Turning on asks the listener service
     * to rebind and may start the listener access flow; turning off cancels the current
     * notification and stops the listener service.
     */
    private fun setLyricsNotificationValue(value: Boolean) {
        val activity = activity ?: return
        val setting = Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS
        Settings.setGlobalBooleanSetting(activity, setting, value)
        AnalyticsMgr.trackSettings(AnalyticsMgrCommon.SettingsEvent.buildFrom(setting, value))
        if (value) {
            // requestRebind asks the system to reconnect LetrasNotificationListener, whose access
            // is what the lyrics notification relies on.
            NotificationListenerService.requestRebind(ComponentName(activity, LetrasNotificationListener::class.java))
            // The access flow starts only when the global setting still reads as disabled after
            // the write and the device offers a notification listener. Once access is granted the
            // receiver enables the generic integration, and the pending flag makes onResume check
            // the result.
            if (!Settings.isGlobalSettingEnabled(activity, setting) &&
                !deviceInformation.isNotificationListenerUnavailable(activity)
            ) {
                Permissions.requestNotificationListenerPermission(activity, mMessageSessionDamPermissionLauncher)
                listenForNotificationAccess {
                    enableGenericPlayerIntegration()
                    Settings.setSystemOnOffSetting(
                        activity,
                        Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION,
                        true
                    )
                }
                lyricsNotificationPending = true
            }
        } else {
            // Switching off removes the notification already shown before stopping the listener
            // service.
            OtherPlayerLyricsNotification.cancelNotification(requireContext())
            activity.stopService(Intent(activity, LetrasNotificationListener::class.java))
        }
    }

    // Waits for the notification listener access to be granted and then runs the given action
    private fun listenForNotificationAccess(onGranted: () -> Unit) {
        // Waits only on restricted devices; elsewhere nothing is registered and onGranted never
        // runs from here.
        if (!Settings.isDeviceRestricted()) return
        // Replaces any earlier receiver, so only the latest caller's action runs when access
        // arrives.
        notificationListenerReceiver?.unregister(requireContext())
        val receiver = LetrasNotificationListenerBroadcastReceiver()
        // The receiver runs the action once, then unregisters itself and clears the field, so a
        // second broadcast does nothing.
        receiver.setListener {
            onGranted()
            receiver.unregister(requireContext())
            notificationListenerReceiver = null
        }
        receiver.register(requireContext())
        notificationListenerReceiver = receiver
    }

    private fun trackNotificationAccessGranted() {
        AnalyticsMgr.sendEvent(NotificationAccessEvent.Granted())
    }

    /**
     * Runs from the broadcast after access is granted: records the grant, turns on both the
     * integration and lyrics notifications, and brings the settings screen back.
     */
    private fun enableGenericPlayerIntegration() {
        trackNotificationAccessGranted()
        Settings.setSystemOnOffSetting(
            requireContext(),
            Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION,
            true
        )
        Settings.setGlobalBooleanSetting(
            requireContext(),
            Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS,
            true
        )

        // The extras name the settings fragment class, title and tag, so InternalActivity shows
        // this screen again.
        val intent = Intent(requireContext(), InternalActivity::class.java).apply {
            putExtra("ik_fragment_class", MoreItemType.SETTINGS.fragClass)
            putExtra("ik_title", MoreItemType.SETTINGS.name)
            putExtra("ik_fragment_tag", MoreItemType.SETTINGS.fragTag)
            // REORDER_TO_FRONT brings a running InternalActivity forward instead of stacking
            // another one on top of the system settings screen.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        startActivity(intent)
    }

    /**
     * Only a denial is tracked here; the grant is tracked later by trackNotificationAccessGranted
     * when the broadcast arrives.
     */
    private fun onMediaSessionPermissionRequestResult(result: ActivityResult) {
        if (!Permissions.isNotificationListenerEnabled(requireContext())) {
            AnalyticsMgr.sendEvent(NotificationAccessEvent.Denied())
        }
    }

    /**
     * Shows the "connect now" popup and at once starts waiting for notification access, so
     * granting it completes the integration even after the popup closes.
     */
    private fun showGenericPlayerPermissionPopUp() {
        val title = getString(R.string.player_integration_permission_request_popup_title)
        val message = getString(R.string.player_integration_permission_request_popup_body)
        val yesText = getString(R.string.connect_integration_popup_enable_now)

        val fragment = IntegrationPermissionPopup.newInstance()
        fragment.setTitle(title)
        fragment.setMessage(message)
        fragment.setPositiveButtonText(yesText)
        fragment.setDismissible(true)
        fragment.hideNegativeButton()
        // The listener tag is force-unwrapped, so a null SETTINGS fragTag throws here.
        fragment.setListenerFragmentTag(MoreItemType.SETTINGS.fragTag!!)
        @Suppress("DEPRECATION")
        fragment.show(requireFragmentManager())

        // Besides what enableGenericPlayerIntegration does, this path also sends the settings
        // event for the integration switch.
        listenForNotificationAccess {
            enableGenericPlayerIntegration()
            AnalyticsMgr.trackSettings(
                AnalyticsMgrCommon.SettingsEvent.buildFrom(
                    Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION,
                    true
                )
            )
        }
    }

    /**
     * Returns when detached; otherwise shows the hint anchored on the root view from
     * onViewCreated.
     */
    private fun showNotificationPermissionHint() {
        val context = context ?: return
        NotificationPermissionHint().show(context, rootView)
    }

    /**
     * Handles at most one pending flow per resume: when the floating branch runs, a pending lyrics
     * check waits for a later onResume.
     */
    private fun handleFloatingPermissionResult() {
        val context = requireContext()
        // The floating video flag is only handled where picture-in-picture is unavailable, since
        // only those devices show the floating video switch.
        val pictureInPictureAvailable = deviceInformation.canEnterPictureInPicture(context)

        // If overlay permission is still missing after returning, the switch is turned back off;
        // because its listener is attached, unchecking also stores NOT_ALLOWED.
        if (floatingPermissionPending && !pictureInPictureAvailable) {
            floatingPermissionPending = false
            if (Settings.getCombinedFloatingPermission(context, Settings.FloatingSetting.VIDEO) ==
                Settings.FloatingPermission.NOT_ALLOWED
            ) {
                floatingVideoItemView.isChecked = false
            }
        } else if (lyricsNotificationPending) {
            // The flag is cleared before checking, so the hint is shown at most once per access
            // request.
            lyricsNotificationPending = false
            if (!Settings.isGlobalSettingEnabled(
                    context,
                    Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS
                )
            ) {
                showNotificationPermissionHint()
            }
        }
    }

    // ======================================
    // App info
    // ======================================

    private fun openHelp(activity: FragmentActivity) {
        // Opens the help screen inside InternalActivity using the HELP fragment class, title and
        // tag as extras.
        val intent = Intent(activity, InternalActivity::class.java).apply {
            putExtra("ik_fragment_class", MoreItemType.HELP.fragClass)
            putExtra("ik_title", MoreItemType.HELP.name)
            putExtra("ik_fragment_tag", MoreItemType.HELP.fragTag)
        }
        startActivity(intent)
    }

    /**
     * The source extra carries this class's simple name so the contact screen knows where it was
     * opened from.
     */
    private fun openContact() {
        val intent = Intent(context, ContactActivity::class.java)
        intent.putExtra("source", SettingsFragment::class.java.simpleName)
        startActivity(intent)
    }

    private fun openAboutPage() {
        startActivity(Intent(context, AboutActivity::class.java))
    }

    private fun showClearDataDialog(activity: FragmentActivity) {
        val fragment = YesNoDialogFragment.newInstance(
            getString(R.string.settings_popup_clear_data_title),
            getString(R.string.settings_pop_clear_data_desc),
            getString(R.string.yes),
            getString(R.string.cancel)
        )
        fragment.setListener(this)
        fragment.show(activity)
        clearDataDialog = fragment
    }

    /**
     * The success toast appears right after restorePurchases is called, without waiting for its
     * outcome.
     */
    private fun onRecoverPremiumClick() {
        val context = requireContext()
        PremiumManager.getInstance(context).restorePurchases()
        AppToast.instance(context).showMessage(R.string.success)
    }

    /**
     * The coroutine switches straight back to the main thread, so opening the contact screen just
     * waits for the dispatcher hop.
     */
    private fun onReportIssueClick() {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                openContact()
            }
        }
    }

    /**
     * A loading toast is shown first because the export completes later through its callback,
     * which starts the share intent.
     */
    private fun onSharedDataClick() {
        val context = requireContext()
        AppToast.instance(context).showMessage(R.string.settings_share_data_loading)
        UserDataExporter.export(context) { shareIntent -> context.startActivity(shareIntent) }
    }

    /**
     * Opens the terms address from resources with ExternalLinkOpener.
     */
    private fun onUserTermsClick() {
        val context = requireContext()
        ExternalLinkOpener(context).open(getString(R.string.user_terms_url))
    }

    // ======================================
    // Super user
    // ======================================

    private fun onShareTokenClick(dataStore: SettingsDataStore) {
        // The FCM token is read from the data store on the IO dispatcher and shared from the main
        // thread through a chooser with no title.
        lifecycleScope.launch(Dispatchers.IO) {
            val token = dataStore.getFcmToken()
            withContext(Dispatchers.Main) {
                val intent = Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, token)
                    .setType("text/plain")
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }

    /**
     * Only starts the query; the sharing happens in onPurchaseQueryResult inside the billing
     * listener set up in onViewCreated.
     */
    private fun onShowPurchaseTokenClick() {
        billingManager.queryPurchases()
    }

    /**
     * Returns when detached; the advertising ID arrives in a callback and is shared as plain text.
     */
    private fun onShareAdvertisingIdClick() {
        val context = context ?: return
        AdvertisingIdReader.read(context) { advertisingId ->
            val intent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, advertisingId)
                .setType("text/plain")
            startActivity(Intent.createChooser(intent, null))
        }
    }

    private fun onSeeAllLogsClick() {
        startActivity(Intent(context, LogDebugActivity::class.java))
    }

    /**
     * Throws on purpose to crash the app, after logging a debug line.
     */
    private fun onSuperUserCrashClick() {
        Log.d("SettingsFragment", "Crashing app now")
        throw RuntimeException("Crash forced by super user")
    }

    /**
     * Blocks the calling (main) thread until the pending purchases are read.
     */
    private fun onShowAcademyTokenClick() {
        runBlocking {
            // Only the first pending purchase's token is shared; with none the shared text is
            // null.
            val token = AppBridge.sessionManager.getPendingPurchases().firstOrNull()?.purchaseToken
            val intent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, token)
                .setType("text/plain")
            startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * Confirmation dialog with fixed texts; only Yes does anything, and the clearing runs on the
     * IO dispatcher in the scope passed in.
     */
    private fun showAcademyClearDialog(scope: LifecycleCoroutineScope, activity: FragmentActivity) {
        val fragment = YesNoDialogFragment.newInstance(
            "Limpar aulas e contratos",
            "Todas as aulas e contratos serão permanentemente apagadas do usuário. Deseja continuar?",
            resources.getString(R.string.yes),
            resources.getString(R.string.no)
        )
        fragment.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onYesClick() {
                // Clearing runs without a result callback or toast, so the dialog gives no
                // confirmation when it finishes.
                scope.launch(Dispatchers.IO) {
                    AcademyDebugTools.clearContracts(activity)
                }
            }

            override fun onNoClick() {}

            override fun onCancel() {}
        })
        fragment.show(activity)
    }

    /**
     * Returns at once for logged-out users; otherwise boletoResultCoroutine runs on the IO
     * dispatcher with this fragment and the activity.
     */
    private fun onPayBoletoContracts(activity: FragmentActivity) {
        // Only logged in users have contracts to pay
        if (!CCIDManager.isLoggedIn) return
        lifecycleScope.launch(Dispatchers.IO) {
            boletoResultCoroutine(this@SettingsFragment, activity)
        }
    }
}
