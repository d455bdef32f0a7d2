/*
 * Wraps an OnboardRequest as a callable object; each call forwards to handleLyricsNotifications
 * and suspends until it returns.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class OnboardLauncher(private val onboardRequest: OnboardRequest) {

    suspend operator fun invoke(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        onboardRequest.handleLyricsNotifications(context, activityResultLauncher)
    }
}
