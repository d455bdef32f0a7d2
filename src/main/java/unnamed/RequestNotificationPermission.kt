package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

/**
 * Asks for the notification permission: the system prompt the first time, the app's notification
 * settings once the user has already answered it.
 */
class RequestNotificationPermission {
    fun launch(
        context: Context,
        alreadyAsked: Boolean,
        permissionLauncher: ActivityResultLauncher<String>,
        settingsLauncher: ActivityResultLauncher<Intent>
    ) {
        if (alreadyAsked) {
            settingsLauncher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
        } else {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
