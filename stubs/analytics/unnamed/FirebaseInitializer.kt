/*
 * Stand-in for the Firebase SDK's start-up (no Firebase project or servers here): it makes the
 * Firebase stand-ins of stubs/analytics available to the process.
 */
package unnamed

import android.content.Context

object FirebaseInitializer {
    fun initialize(context: Context) {
        CrashlyticsClient.start()
    }
}
