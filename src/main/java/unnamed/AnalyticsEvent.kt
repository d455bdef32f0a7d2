/*
 * Base for analytics events that report themselves when constructed: init calls track, sending the
 * event to a logger and a tracker when a context is available.
 */
package unnamed

abstract class AnalyticsEvent(
    val eventName: String,
    val params: List<AnalyticsEvents>
) {

    companion object {}

    init {
        track()
    }

    constructor(eventName: String, param: AnalyticsEvents) : this(eventName, listOf(param))

    constructor(eventName: String, vararg param: AnalyticsEvents) : this(eventName, param.toList())

    fun track() {
        AnalyticsContextProvider().get()?.also {
            EventLogger(it).track(this)
            EventTracker(it).track(this)
        }
    }
}
