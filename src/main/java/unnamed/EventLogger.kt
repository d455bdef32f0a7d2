package unnamed

import android.content.Context
import android.util.Log

/**
 * Writes each tracked event, with its parameters, to the log.
 */
class EventLogger(private val context: Context) {
    fun track(event: AnalyticsEvent) {
        Log.d("EventLogger", "${event.eventName} ${event.params.map { it.name to it.holder.toString() }}")
    }
}
