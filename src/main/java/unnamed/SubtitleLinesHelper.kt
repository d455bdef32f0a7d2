package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery

/**
 * The lines of a stored subtitle contribution, in line_position order.
 */
object SubtitleLinesHelper {

    fun toVideoSubtitleLines(lines: List<ContribSubtitleLine>): ArrayList<VideoSubtitleLine> =
        ArrayList(lines.sortedBy { it.linePosition }.map { VideoSubtitleLine(it.lineText, it.startTime, it.endTime) })

    /**
     * Replaces the stored lines of the subtitle with the given ones.
     */
    fun upsertLines(contribVideoSubtitleId: Long, lines: List<VideoSubtitleLine>): AsyncQuery<Unit> = AsyncQuery {
        val dao = SubtitleDatabaseHelper.openDatabase().contribSubtitleDao
        dao.deleteLines(contribVideoSubtitleId)
        lines.forEachIndexed { position, line ->
            dao.insertLine(ContribSubtitleLine(0, contribVideoSubtitleId, position, line.lyrics, line.startTimeMs, line.endTimeMs))
        }
    }
}
