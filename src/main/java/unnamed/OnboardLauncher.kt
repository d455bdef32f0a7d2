package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Passes launching to the given OnboardRequest and keeps no state of its own.
 */
internal class OnboardLauncher(private val onboardRequest: OnboardRequest) {

    fun launch(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        onboardRequest.launch(context, activityResultLauncher)
    }
}
