package unnamed

/**
 * A video whose subtitles a user has sent and that waits for review.
 */
data class PendingVideo(val videoId: String, val userId: Int?, val language: String)
