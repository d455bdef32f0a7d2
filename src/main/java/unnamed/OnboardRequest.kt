package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

/** Opens the system screen where the app may be allowed to read other apps' notifications. */
class OnboardRequest {
    fun launch(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        activityResultLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }
}
