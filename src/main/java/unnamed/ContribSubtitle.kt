package unnamed

/**
 * A row of the contrib_videos_subtitles table: a subtitle contribution for one video, song and language.
 */
data class ContribSubtitle(
    val id: Long = 0,
    val subtitleId: Int?,
    val videoUrl: String,
    val songId: Int,
    val lang: String,
    val userId: Int?,
    val status: String?,
    val submissionTime: Long?
)
