package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends each tracked event, with its parameters, to Firebase Analytics.
 */
class EventTracker(private val context: Context) {
    fun track(event: AnalyticsEvent) {
        FirebaseAnalytics.getInstance(context).logEvent(event.eventName, Bundle().apply { putParams(event.params) })
    }
}
