package unnamed

/** Sent when the meaning of a song is shown: artist, song and the meaning's language. */
class MeaningViewEvent(artistName: String, songName: String, meaningLanguageCode: String) : AnalyticsEvent(
    "meaning_view",
    AnalyticsEvents("artist_name", ValueHolder5.StringHolder(artistName)),
    AnalyticsEvents("song_name", ValueHolder5.StringHolder(songName)),
    AnalyticsEvents("meaning_language", ValueHolder5.StringHolder(meaningLanguageCode))
)
