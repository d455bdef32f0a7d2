/*
 * Runs onboarding steps that need the platform: overlay permission, notification permission,
 * Spotify login and connection, the premium screen and lyrics notification access. Each method
 * works on its own with the context it is given, handing off to Settings, PermissionHelper or the
 * SpotifyConnection instance. Callers pass in ActivityResultLaunchers, so results come back
 * through the caller's registered callbacks, and handleSpotifyResult reads the login outcome
 * afterwards.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import com.fennenex.player.letras.Services.NotificationServiceConnection
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.spotify.auth.SpotifyAuthenticaton
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity

/**
 * Onboarding implementation which handles
 * notifications, overlay, spotify and premium.
 */
class OnboardRequestImpl(private val context: Context) : OnboardRequest {

    /**
     * Acts only on NOT_ALLOWED, and only when the context leads to an activity: that value is
     * written into settings for the video overlay, and any other permission leaves settings
     * unchanged.
     */
    override suspend fun handleFloatingPermission(context: Context) {
        val permission = Settings.getFloatingPermissionFromSystem(context, Settings.FloatingSetting.VIDEO)

        if (permission == Settings.FloatingPermission.NOT_ALLOWED) {
            context.findActivity()?.let {
                // if video overlay is not allowed, disable it
                Settings.setFloatingPermission(it, Settings.FloatingSetting.VIDEO, Settings.FloatingPermission.NOT_ALLOWED)
            }
        }
    }

    override suspend fun handleNotificationPermission(
        context: Context,
        canShowRequestPermissionPopUp: Boolean,
        requestPermissionLauncher: ActivityResultLauncher<String>,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Check if the Android version is less than Tiramisu
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS became a runtime permission on Android 13, so older versions need
            // no request.
            return
        }

        // This check uses the constructor's context, not the context argument.
        if (PermissionHelper.isPermissionGranted(this.context, Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }

        // When the system dialog cannot be shown, the user is sent to the app's notification
        // settings, and the result returns through activityResultLauncher.
        if (canShowRequestPermissionPopUp) {
            PermissionHelper.requestPostNotifications(
                requestPermissionLauncher
            )
        } else {
            PermissionHelper.launchAppNotificationSettings(
                context,
                activityResultLauncher
            )
        }
    }

    override suspend fun handleSpotifyResult(
        context: Context,
        resultCode: Int,
        data: Intent?
    ): Boolean? {
        val client = SpotifyConnection.getInstance(context)
        // 1512 is the request code handed to the client's onActivityResult; the outcome is read
        // from the authenticator state, not from resultCode.
        client.onActivityResult(1512, resultCode, data)
        // Three outcomes: true for Authenticated, false for any Unauthenticated state and null for
        // every other state.
        return when (client.authenticator.state) {
            SpotifyAuthenticaton.AuthState.Authenticated -> {
                true
            }

            is SpotifyAuthenticaton.AuthState.Unauthenticated -> {
                false
            }

            else -> null
        }
    }

    override fun startSpotifyLogin(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Without an activity behind the context, nothing is tracked and no login starts.
        val activity = context.findActivity() ?: return
        OnboardingAnalytics.Spotify.LoginStart.track(context)
        val client =
            SpotifyConnection.getInstance(context)

        client.authenticator.startLoginWithLauncher(
            activity,
            activityResultLauncher
        )
    }

    /**
     * Returns true at once when already connected. Otherwise it suspends until awaitConnection
     * returns.
     */
    override suspend fun checkSpotifyConnection(context: Context): Boolean {
        val spotifyClient = SpotifyConnection.getInstance(context)
        if (spotifyClient.isConnected()) {
            return true
        }

        return spotifyClient.awaitConnection()
    }

    override fun getPremiumIntent(context: Context): Intent {
        // The intent is tagged with the onboarding purchase source, so the subscription screen
        // knows it came from onboarding.
        return PremiumAndAcademySubscriptionActivity.createIntent(
            context,
            LetrasInAppPurchaseSource.Onboarding(),
            true,
            null
        )
    }

    override suspend fun handleLyricsNotifications(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Runs before the setting check and regardless of its result.
        NotificationServiceConnection.startNotificationServiceIfNeeded(context)

        val isLyricsPopupEnabled = Settings.isGlobalSettingEnabled(
            context, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS
        )
        // Access is requested only when lyrics notifications are off and the device does not
        // report itself as low on RAM, so low-RAM devices skip the prompt.
        if (!isLyricsPopupEnabled) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val isLowMemoryDevice = activityManager.isLowRamDevice
            if (!isLowMemoryDevice) {
                PermissionHelper.trackAndLaunchNotificationAccess(context, activityResultLauncher)
            }
        }
    }
}
