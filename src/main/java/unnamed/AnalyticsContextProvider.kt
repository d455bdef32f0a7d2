package unnamed

import android.content.Context

/**
 * The context in which events of the analytics core track themselves when created. It is set only
 * where an app hands its context to the analytics core; this app does not, and sends its events
 * through AnalyticsMgr instead.
 */
class AnalyticsContextProvider {
    fun get(): Context? = context

    companion object {
        @Volatile
        var context: Context? = null
    }
}
