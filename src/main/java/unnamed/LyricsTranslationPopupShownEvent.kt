/*
 * Defines an analytics event with a fixed name for the lyrics translation popup being shown.
 */
package unnamed

class LyricsTranslationPopupShownEvent : AnalyticsEvent(
    "lyrics_translation_popup_showed"
)
