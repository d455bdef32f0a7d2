package unnamed

/** A lyrics-screen interaction (a button click) sent with its one parameter. */
class TrackedEvent(event: AnalyticsEvents) : AnalyticsEvent("lyrics_interaction", event)
