/*
 * Analytics event with no parameters that carries only its fixed event name.
 */
package unnamed

class LyricsOriginalPopupShowedEvent : AnalyticsEvent(eventName = "lyrics_original_popup_showed")
