/*
 * Deletes each stored contributed subtitle submitted more than a day ago. SubtitleDatabaseHelper
 * runs it through AsyncQuery.
 */
package unnamed

internal object DeleteExpiredSubtitlesAction : (Unit) -> Unit? {
    override fun invoke(p1: Unit): Unit? {
        val currentTime = System.currentTimeMillis()
        return SubtitleDatabaseHelper.openDatabase().contribSubtitleDao.getAllSubtitles().forEach {
            // The !! throws on a row without submissionTime, which stops the remaining deletions.
            if (currentTime - it.submissionTime!! > SubtitleDatabaseHelper.ONE_DAY_MILLIS) {
                // Delete
                SubtitleDatabaseHelper.openDatabase().contribSubtitleDao.deleteSubtitle(it)
            }
        }
    }
}
