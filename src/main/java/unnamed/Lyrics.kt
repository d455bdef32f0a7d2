package unnamed

/**
 * _id defaults to 0, so it may be omitted when constructing.
 */
data class Lyrics(
    var _id: Long = 0,
    var songLyricsId: Int,
    var lang: String,
    var name: String?,
    var lyrics: String?,
    var source: unnamed.Lyrics.Source,
    var original: Boolean,
    var instrumental: Boolean,
    var contributorId: Int?
)
