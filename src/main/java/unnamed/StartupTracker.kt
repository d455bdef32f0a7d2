package unnamed

import android.app.Activity
import android.util.Log
import com.fennenex.player.letras.AppLifecycleObserver

/** Logs that the main screen was reached, with whether it was the app's first run. */
object StartupTracker {
    fun track(activity: Activity) {
        Log.d("StartupTracker", "main screen started, first run: " + AppLifecycleObserver.isFirstRun(activity))
    }
}
