/*
 * Mutable record pairing a songLyricsId with a youtubeId.
 */
package unnamed

data class SubtitledVideos(
    var songLyricsId: Int,
    var youtubeId: String,
)
