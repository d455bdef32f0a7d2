package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * What the first-run onboarding asks of the system: notification, notification-access (lyrics
 * popups / other players), floating-video, Spotify and premium requests. OnboardRequestImpl does them.
 */
interface OnboardRequest {
    suspend fun handleFloatingPermission(context: Context)

    suspend fun handleNotificationPermission(
        context: Context,
        canShowRequestPermissionPopUp: Boolean,
        requestPermissionLauncher: ActivityResultLauncher<String>,
        activityResultLauncher: ActivityResultLauncher<Intent>
    )

    suspend fun handleSpotifyResult(context: Context, resultCode: Int, data: Intent?): Boolean?

    fun startSpotifyLogin(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>)

    suspend fun checkSpotifyConnection(context: Context): Boolean

    fun getPremiumIntent(context: Context): Intent

    suspend fun handleLyricsNotifications(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>)
}
