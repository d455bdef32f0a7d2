package unnamed

/**
 * A row of the contrib_videos_subtitles_lines table.
 */
data class ContribSubtitleLine(
    val id: Long = 0,
    val contribVideoSubtitleId: Long,
    val linePosition: Int,
    val lineText: String,
    val startTime: Long?,
    val endTime: Long?
)
