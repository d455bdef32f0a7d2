package unnamed

import android.content.Context

/** Receives the login library's analytics: pages shown and events. */
interface CcidEventLogger {
    fun onTrackPage(context: Context, page: String)
    fun onTrackEvent(context: Context, name: String)
}
