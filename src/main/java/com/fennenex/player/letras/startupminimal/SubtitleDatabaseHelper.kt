// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// unnamed/SubtitleDatabaseHelper.kt is not in the build; delete this file when that one comes in.
package unnamed

/** Submitted subtitles; their database is not in the build, so none expire. */
object SubtitleDatabaseHelper {
    suspend fun deleteExpiredSubmittedSubtitles() {}
}
