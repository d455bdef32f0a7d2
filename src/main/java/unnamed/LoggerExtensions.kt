/*
 * Logs an error at level 6 unless minLevel is above 6.
 */
package unnamed

fun LogWriter.logError(tag: String, throwable: Throwable) {
    // Filters before calling log, so a suppressed call costs only the comparison.
    if (minLevel > 6) return

    log(tag, 6, null, throwable)
}
