package unnamed

/**
 * One lyric line that contains the searched word, with its song and the line's video clip.
 */
class DictionaryResult(
    val lyricLine: String,
    val highlightedLine: String,
    val translation: String,
    val title: String,
    val artistName: String,
    val id: String,
    val songId: Int,
    val url: String,
    val dns: String,
    val videoId: String?,
    val startTime: Double,
    val endTime: Double
)
