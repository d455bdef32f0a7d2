/*
 * Shows a welcome screen where the user can opt into lyrics notifications, floating video and a
 * Spotify connection, under a song-count subtitle loaded from a stats service. onCreate binds the
 * views and runs setupViews to wire each section. It also registers a Spotify connection listener,
 * which onDestroy removes. Each onResume reads the stored preferences back into the switches and
 * relabels the Spotify button, and the listener relabels the button on every connection change.
 * Permission and Spotify login results come back through onActivityResult, and connectRequested
 * ties a user's tap to the analytics event sent on the next matching state change.
 */
package com.fennenex.player.letras.Activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fennenex.player.letras.Backend.API.Protobuf.stats.Stats
import com.fennenex.player.letras.CustomViews.SwitchWithTitle
import com.fennenex.player.letras.R
import unnamed.Analytics
import unnamed.ErrorType
import unnamed.ExpandableSection
import unnamed.LyricsNotificationController
import unnamed.LyricsNotificationHelper
import unnamed.NotificationPermissionHelper
import unnamed.OverlayPermissionManager
import unnamed.PlaylistRepository
import unnamed.RequestCallback
import unnamed.RomInstructionHelper
import unnamed.SpotifyConnectionError
import unnamed.SpotifyConnectionListener
import unnamed.SpotifyConnectionState
import unnamed.SpotifyManager
import unnamed.ToastManager
import unnamed.UserPreferences
import unnamed.v7

class WelcomeOnboardActivity : LetrasBaseActivity() {

    /**
     * These are bound in onCreate before setupViews reads them, except scrollView, which is bound
     * inside setupViews, and the manufacturer section, which is built in
     * setupManufacturerInstruction; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subtitleView: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var mediaSessionPermissionSwitch: SwitchWithTitle
    private lateinit var separatorLyricsNotification: View
    private lateinit var manufacturerLyricNotificationInstruction: ExpandableSection
    private lateinit var spotifyIntegration: View
    private lateinit var spotifyConnectButton: TextView
    private lateinit var floatingVideoSwitch: SwitchWithTitle

    /**
     * Supplies the notification-access check, the Spotify install check and the initial expand
     * decision for the manufacturer instruction.
     */
    private val spotifyUtils = RomInstructionHelper()
    /**
     * Set by a tap on the Spotify row so that only the next CONNECTING-to-CONNECTED or
     * CONNECTED-to-DISCONNECTED change is reported to analytics; it is cleared once reported.
     */
    private var connectRequested = false
    /** True while refreshPermissionSwitches sets the lyrics switch from the stored preference. */
    private var restoringLyricsSwitch = false

    /**
     * Shows connection errors as a toast and, on every state change, relabels the Spotify button
     * after any analytics event.
     */
    private val spotifyStateListener: SpotifyConnectionListener = object : SpotifyConnectionListener {
        override fun onError(error: SpotifyConnectionError) {
            ToastManager.getInstance(this@WelcomeOnboardActivity).show(error.messageResId)
        }

        override fun onStateChanged(oldState: SpotifyConnectionState, newState: SpotifyConnectionState) {
            when (newState) {
                SpotifyConnectionState.CONNECTED -> {
                    // The connectRequested check keeps connections started elsewhere from being
                    // counted; for example, a tap in DISCONNECTED sets it, then CONNECTING to
                    // CONNECTED fires one event and clears it.
                    if (connectRequested && oldState == SpotifyConnectionState.CONNECTING) {
                        Analytics.trackSpotifyEvent(Analytics.SpotifyEvent.SPOTIFY_USER_CONNECTED_WELCOME_ONBOARD)
                        connectRequested = false
                    }
                }
                SpotifyConnectionState.DISCONNECTED -> {
                    if (connectRequested && oldState == SpotifyConnectionState.CONNECTED) {
                        Analytics.trackSpotifyEvent(Analytics.SpotifyEvent.SPOTIFY_USER_DISCONNECTED_WELCOME_ONBOARD)
                        connectRequested = false
                    }
                }
            }
            // Runs for every new state, including ones not matched above, so the label and
            // clickability follow the manager.
            updateSpotifyButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_onboard)

        // find views
        subtitleView = findViewById<TextView>(R.id.subtitle)
        // The views are looked up before setupViews runs because every setup step reads these
        // fields.
        mediaSessionPermissionSwitch = findViewById<SwitchWithTitle>(R.id.permission_notification_switch)
        separatorLyricsNotification = findViewById<View>(R.id.separator_lyrics_notification)
        floatingVideoSwitch = findViewById<SwitchWithTitle>(R.id.permission_floating_video_switch)
        spotifyIntegration = findViewById<View>(R.id.spotify_integration)
        // The connect label is searched inside the Spotify row rather than the whole layout.
        spotifyConnectButton = spotifyIntegration.findViewById<TextView>(R.id.connect)

        // set up views
        setupViews()

        OverlayPermissionManager.initialize()

        // register spotify connection state listener
        SpotifyManager.addConnectionListener(spotifyStateListener)
    }

    /**
     * Removes the listener added in onCreate so the manager stops calling back into a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        // unregister spotify connection state listener
        SpotifyManager.removeConnectionListener(spotifyStateListener)
    }

    /**
     * Permissions and the Spotify connection can change while the screen is paused, for example
     * during a settings round trip, so the switches and the button are refreshed each time the
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionSwitches()
        updateSpotifyButton()
    }

    /**
     * scrollView is bound here, and setupLyricsNotificationSwitch builds the manufacturer section
     * before it sets the separator visibility.
     */
    private fun setupViews() {
        // set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = v7.c(this, R.color.purple_status_bar_color)
        }
        scrollView = findViewById<ScrollView>(R.id.scroll_view)

        setupPermissionAnimation()

        // stats
        loadWelcomeStats()

        // lyrics notification permission
        setupLyricsNotificationSwitch()

        // floating video permission
        setupFloatingVideoSwitch()

        // spotify integration
        setupSpotifyIntegration()

        setupDismissButton()
    }

    /**
     * True only on API 26 and above while notification access is not yet granted; below API 26 the
     * lyrics switch is always hidden.
     */
    private fun isMediaSessionPermissionNeeded() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !spotifyUtils.isNotificationAccessGranted(this)

    private fun setupDismissButton() {
        // Dismissing only finishes the activity; no preference is written here.
        findViewById<TextView>(R.id.permission_dismiss).let { dismissButton ->
            dismissButton.setOnClickListener { finish() }
        }
    }

    private fun setupFloatingVideoSwitch() {
        floatingVideoSwitch.visibility = View.VISIBLE
        // The preference is stored before any permission check, so it is written whether or not
        // the overlay permission is then granted.
        floatingVideoSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
                UserPreferences.setPermissionPreference(this@WelcomeOnboardActivity, UserPreferences.PermissionPreference.FLOATING_VIDEO, checked)
                if (checked) {
                    // Overlay permission is requested only when the stored access check fails.
                    if (!UserPreferences.hasPermissionPreferenceAccess(this@WelcomeOnboardActivity, UserPreferences.PermissionPreference.FLOATING_VIDEO)) {
                        OverlayPermissionManager.requestPermission(this@WelcomeOnboardActivity, false)
                    }
                } else {
                    // Turning the option off stops a video only in YouTube mode; without a player
                    // controller nothing happens.
                    getPlayerController()?.let { playerController ->
                        if (playerController.getPlaybackMode().isYoutubeMode()) {
                            playerController.stopVideo()
                        }
                    }
                }
            }
        })
    }

    private fun setupManufacturerInstruction() {
        // Expanding and collapsing the manufacturer section also shows and hides the lyrics
        // separator.
        val initialState = if (spotifyUtils.shouldExpandManufacturerInstruction()) ExpandableSection.State.EXPANDED else ExpandableSection.State.COLLAPSED
        manufacturerLyricNotificationInstruction = ExpandableSection(findViewById(R.id.manufacturer_lyric_notification_instruction), initialState)
        manufacturerLyricNotificationInstruction.setOnExpandListener {
            separatorLyricsNotification.visibility = View.VISIBLE
        }
        manufacturerLyricNotificationInstruction.setOnCollapseListener {
            separatorLyricsNotification.visibility = View.GONE
        }
    }

    /**
     * Builds the manufacturer section first, then overrides the separator visibility to match the
     * switch; when the switch is hidden, no listener is attached to it.
     */
    private fun setupLyricsNotificationSwitch() {
        setupManufacturerInstruction()
        if (!isMediaSessionPermissionNeeded()) {
            mediaSessionPermissionSwitch.visibility = View.GONE
            separatorLyricsNotification.visibility = View.GONE
        } else {
            mediaSessionPermissionSwitch.visibility = View.VISIBLE
            separatorLyricsNotification.visibility = View.VISIBLE
            mediaSessionPermissionSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
                    // Skips programmatic updates from refreshPermissionSwitches, so restoring the
                    // stored value does not write it back, start the controller or ask for
                    // permission again.
                    if (restoringLyricsSwitch) return
                    UserPreferences.setNotificationPreference(this@WelcomeOnboardActivity, UserPreferences.NotificationPreference.LYRICS_NOTIFICATIONS, checked)
                    if (checked) {
                        LyricsNotificationController.start(this@WelcomeOnboardActivity)
                        // The permission request runs only when both the stored permission check
                        // and notification access fail.
                        if (
                            !UserPreferences.hasNotificationPreferencePermission(this@WelcomeOnboardActivity, UserPreferences.NotificationPreference.LYRICS_NOTIFICATIONS) &&
                            !spotifyUtils.isNotificationAccessGranted(this@WelcomeOnboardActivity)
                        ) {
                            NotificationPermissionHelper.requestPermission(this@WelcomeOnboardActivity)
                        }
                    } else {
                        // Unchecking dismisses any lyrics notification before stopping the
                        // controller.
                        LyricsNotificationHelper.dismissNotification()
                        LyricsNotificationController.stop(this@WelcomeOnboardActivity)
                    }
                }
            })
        }
    }

    private fun setupSpotifyIntegration() {
        // When Spotify is not installed, the row is hidden and gets no click listener.
        if (spotifyUtils.isSpotifyInstalled(packageManager)) {
            applicationContext.let { context ->
                spotifyIntegration.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A tap toggles the connection, and in CONNECTING nothing happens, which
                        // matches updateSpotifyButton making the row unclickable then.
                        // connectRequested is set on both paths so the listener reports the
                        // result.
                        when (SpotifyManager.getConnectionState()) {
                            SpotifyConnectionState.DISCONNECTED -> {
                                connectRequested = true
                                SpotifyManager.connect(this@WelcomeOnboardActivity, true)
                            }
                            SpotifyConnectionState.CONNECTED -> {
                                connectRequested = true
                                SpotifyManager.disconnect(true)
                            }
                        }
                    }
                })
                spotifyIntegration.visibility = View.VISIBLE
            }
        } else {
            spotifyIntegration.visibility = View.GONE
        }
    }

    private fun updateSpotifyButton() {
        // Maps the connection state to a label and clickability; states other than these three
        // leave the row unchanged.
        when (SpotifyManager.getConnectionState()) {
            SpotifyConnectionState.CONNECTED -> {
                spotifyConnectButton.text = getString(R.string.connected)
                spotifyIntegration.isClickable = true
            }
            SpotifyConnectionState.CONNECTING -> {
                spotifyConnectButton.text = getString(R.string.connecting)
                spotifyIntegration.isClickable = false
            }
            SpotifyConnectionState.DISCONNECTED -> {
                spotifyConnectButton.text = getString(R.string.connect)
                spotifyIntegration.isClickable = true
            }
            else -> {
            }
        }
    }

    /**
     * The lyrics switch stays disabled until the asynchronous read returns, so the user cannot
     * toggle it against a stale value.
     */
    private fun refreshPermissionSwitches() {
        mediaSessionPermissionSwitch.isEnabled = false
        UserPreferences.getNotificationPreferenceAsync(this, UserPreferences.NotificationPreference.LYRICS_NOTIFICATIONS) {
            // The restoring flag brackets the isChecked write so the change listener ignores it; a
            // null result counts as off.
            restoringLyricsSwitch = true
            mediaSessionPermissionSwitch.isChecked = it == true
            restoringLyricsSwitch = false
            mediaSessionPermissionSwitch.isEnabled = true
        }
        // The floating video preference is read synchronously and applied right away.
        floatingVideoSwitch.isChecked = UserPreferences.getPermissionPreference(this, UserPreferences.PermissionPreference.FLOATING_VIDEO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // For the first code, the result is judged by querying the current grant state rather than
        // resultCode.
        when (requestCode) {
            // lyrics notification permission request
            7 -> Analytics.trackNotificationPermissionResult(if (NotificationPermissionHelper.isPermissionGranted(this)) Analytics.PermissionResult.GIVEN else Analytics.PermissionResult.DENIED)
            172 -> {
                NotificationPermissionHelper.onSettingsResult(this)
            }
            // spotify login
            1512 -> {
                // The request code, result code and intent are handed to the manager unchanged.
                SpotifyManager.handleActivityResult(requestCode, resultCode, intent)
            }
        }
        // super runs after the handled cases and for any other request code.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    private fun setupPermissionAnimation() {
        findViewById<LottieAnimationView>(R.id.permission_image).let { imgView ->
            imgView.h(LottieLoopListener(imgView))
            // The first loop plays at half speed, and LottieLoopListener switches to speed 1 and a
            // later start frame when its repeat callback runs; the infinite repeat count keeps
            // repeats coming.
            imgView.setAnimation("videoflutuante.json")
            imgView.repeatCount = LottieDrawable.INFINITE
            imgView.speed = 0.5f
            imgView.s()
        }
    }

    private fun loadWelcomeStats() {
        // Set stats to default
        subtitleView.text = getString(
            R.string.welcome_screen_text,
            getString(R.string.welcome_screen_text_default_number_of_lyrics)
        )
        // Load real stats
        PlaylistRepository.getInstance().getStatsService().getStats(object : RequestCallback<Stats> {
            override fun onSuccess(stats: Stats) {
                // Skips the update when the activity is finishing, since the callback can arrive
                // after the user has left.
                if (!isFinishing) {
                    // Calculate total songs (in millions)
                    val totalSongs = stats.totalSongs / 1_000_000F
                    val formattedNumber = String.format("%.1f", totalSongs)
                    subtitleView.text = getString(
                        R.string.welcome_screen_text,
                        formattedNumber
                    )
                }
            }

            override fun onError(errorType: ErrorType, httpStatusCode: Int) {
                // Do nothing: stats will show the default values
            }
        })
    }
}
