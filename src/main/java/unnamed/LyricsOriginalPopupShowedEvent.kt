package unnamed

/**
 * Carries no parameters. Only the fixed event name is reported.
 */
class LyricsOriginalPopupShowedEvent : AnalyticsEvent(name = "lyrics_original_popup_showed")
