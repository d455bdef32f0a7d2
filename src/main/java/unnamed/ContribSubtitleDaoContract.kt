/*
 * Declares the storage operations on subtitle contributions: reading all of them or those of one
 * video and song together with their lines, and inserting, updating or deleting subtitles and
 * their lines.
 */
package unnamed

interface ContribSubtitleDaoContract {
    fun getAllSubtitles(): List<ContribSubtitle>

    fun deleteSubtitle(contribSubtitle: ContribSubtitle)

    fun updateSubtitle(subtitle: ContribSubtitle)

    fun getSubtitlesForVideo(videoUrl: String?, songId: Int): List<ContribSubtitleWithLines>

    fun insertSubtitle(subtitle: ContribSubtitle): Long

    fun insertLine(line: ContribSubtitleLine): Long

    fun deleteLines(contribVideoSubtitleId: Long)
}
