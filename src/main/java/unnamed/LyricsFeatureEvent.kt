/*
 * Wraps an analytics event under the fixed name lyrics_feature_event.
 */
package unnamed

class LyricsFeatureEvent(event: AnalyticsEvents) : AnalyticsEvent("lyrics_feature_event", event)
