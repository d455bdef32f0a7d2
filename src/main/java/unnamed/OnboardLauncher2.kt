/*
 * Forwards each launch call to the wrapped OnboardRequest's handleLyricsNotifications, passing the
 * caller's context and activity result launcher unchanged and adding no logic of its own.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class OnboardLauncher2(private val onboardRequest: OnboardRequest) {

    /**
     * Launches the Onboard flow.
     */
    suspend fun launch(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        onboardRequest.handleLyricsNotifications(
            context = context,
            activityResultLauncher = activityResultLauncher
        )
    }
}
