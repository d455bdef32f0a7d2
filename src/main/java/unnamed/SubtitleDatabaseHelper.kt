/*
 * Converts between ContribSubtitle rows in LetrasDatabase and Subtitle2 models. The write and
 * query methods return AsyncQuery objects that wrap the work rather than run it. Each block
 * reopens the database through openDatabase, which needs AppContextHolder to already hold the app
 * context.
 */
package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.enums.SubtitleStatus
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

object SubtitleDatabaseHelper {
    /**
     * Expiry threshold for DeleteExpiredSubtitlesAction, which is 86,400,000 ms.
     */
    internal val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)

    fun openDatabase(): LetrasDatabase {
        return LetrasDatabase.getInstance(AppContextHolder.requireAppContext())
    }

    /**
     * Maps videoUrl to videoId and turns the stored status through SubtitleStatus.fromValue,
     * keeping null as null. It then sets dbId to the row id so that a later upsert updates this
     * row.
     */
    fun toSubtitle(dbSubtitleFullData: ContribSubtitleWithLines): Subtitle2 {
        // The !! throws if the loaded row lacks its subtitle.
        val dbSubtitle = dbSubtitleFullData.subtitle!!
        return Subtitle2(
            subtitleId = dbSubtitle.subtitleId,
            videoId = dbSubtitle.videoUrl,
            songId = dbSubtitle.songId,
            lang = dbSubtitle.lang,
            lines = SubtitleLinesHelper.toVideoSubtitleLines(dbSubtitleFullData.lines),
            userId = dbSubtitle.userId,
            status = dbSubtitle.status?.let { SubtitleStatus.fromValue(it) },
            submissionTime = dbSubtitle.submissionTime
        ).also { it.dbId = dbSubtitle.id }
    }

    /**
     * Only subtitle.dbId identifies the row to delete, with 0 used when the id is null.
     */
    fun submitSubtitle(subtitle: Subtitle2) = AsyncQuery {
        // Delete a subtitle from the DB
        this.openDatabase().contribSubtitleDao.deleteSubtitle(
            ContribSubtitle(
                id = subtitle.dbId ?: 0,
                videoUrl = "",
                songId = -1,
                lang = "",
                subtitleId = null,
                userId = null,
                status = null,
                submissionTime = null
            )
        )
    }

    /**
     * Builds and runs the AsyncQuery on Dispatchers.IO.
     */
    suspend fun deleteExpiredSubmittedSubtitles() = withContext(Dispatchers.IO) {
        AsyncQuery(
            DeleteExpiredSubtitlesAction
        ).runQuery()
    }

    /**
     * The query's result is subtitle.dbId. On the insert path the new row id is written back into
     * the subtitle, so the next call on the same object updates that row.
     */
    fun upsertSubtitle(subtitle: Subtitle2) = AsyncQuery {
        val upsertedDbSubtitle = ContribSubtitle(
            id = subtitle.dbId ?: 0,
            subtitleId = subtitle.subtitleId,
            videoUrl = subtitle.videoId,
            songId = subtitle.songId,
            lang = subtitle.lang,
            userId = subtitle.userId,
            status = subtitle.status?.value,
            submissionTime = subtitle.submissionTime
        )
        // A null dbId means the subtitle was never stored, and the row built above then carries id
        // 0.
        if (subtitle.dbId != null) {
            // Update
            this.openDatabase().contribSubtitleDao.updateSubtitle(upsertedDbSubtitle)
        } else {
            // Insert
            subtitle.dbId = this.openDatabase().contribSubtitleDao.insertSubtitle(upsertedDbSubtitle)
        }
        // Lines are upserted only after the parent row, once subtitle.dbId is set; runQuery executes
        // them inside this query.
        SubtitleLinesHelper.upsertLines(
            subtitle.dbId!!,
            subtitle.lines
        ).runQuery()
        subtitle.dbId
    }

    /**
     * Matches on both the video URL and the user id. A loaded row without its subtitle makes
     * toSubtitle throw.
     */
    fun getSubtitlesForVideo(videoUrl: String, userId: Int) = AsyncQuery {
        this.openDatabase().contribSubtitleDao.getSubtitlesForVideo(videoUrl, userId).map { toSubtitle(it) }
    }
}
