package unnamed

import android.content.Context
import android.content.Intent

class OnboardLauncher2(private val onboardRequest: OnboardRequest) {

    /**
     * Launches the Onboard flow.
     */
    suspend fun launch(context: Context, activityResultLauncher: Launcher<Intent>) {
        // All launching is delegated to the request; this class holds no other state.
        onboardRequest.launch(
            context = context,
            activityResultLauncher = activityResultLauncher
        )
    }
}
