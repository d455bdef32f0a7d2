/*
 * Wraps android.util.Log so that calls can be skipped or long messages split into pieces of at
 * most 3000 characters. logDebug and logError pass Log.d or Log.e into the shared log routine.
 * That routine picks throwable-aware output or plain output.
 */
package unnamed

import android.util.Log

internal object Logger2 {

    private const val LOGCAT_MAX_LENGTH = 3000

    fun logDebug(
        tag: String,
        msg: String,
        skipLog: Boolean = true,
        chunk: Boolean = false
    ) {
        // skipLog defaults to true, so nothing is logged unless the caller passes false.
        if (skipLog) return
        // The throwable is null here, so the plain branch of log is always taken.
        log(Log::d, Log::d, tag, msg, null, chunk)
    }

    fun logError(
        tag: String,
        msg: String,
        skipLog: Boolean = true,
        chunk: Boolean = false
    ) {
        if (skipLog) return
        log(Log::e, Log::e, tag, msg, null, chunk)
    }

    // Long messages are split into logcat-sized chunks when chunk is set
    fun log(
        logWithThrowable: ((String, String, Throwable) -> Unit)?,
        logMessage: (String, String) -> Unit,
        tag: String,
        msg: String,
        throwable: Throwable?,
        chunk: Boolean
    ) {
        if (throwable != null && logWithThrowable != null) {
            if (chunk) {
                // For example, 7000 characters give chunks of 3000, 3000 and 1000. The throwable
                // is logged once with a count of 3, then each chunk is logged with its label
                // "chunk 1:" through "chunk 3:".
                val chunks = msg.chunked(LOGCAT_MAX_LENGTH)
                logWithThrowable(
                    tag,
                    "Thrown Exception (chunk count: ${chunks.count()})",
                    throwable
                )
                chunks.forEachIndexed { index, chunk ->
                    logMessage(tag, "chunk ${index + 1}: $chunk")
                }
            } else {
                logWithThrowable(tag, msg, throwable)
            }
        } else {
            if (chunk) {
                // Plain chunks carry no labels. An empty message yields no chunks, so nothing is
                // logged.
                val chunks = msg.chunked(LOGCAT_MAX_LENGTH)
                for (item in chunks) {
                    logMessage(tag, item)
                }
            } else {
                logMessage(tag, msg)
            }
        }
    }
}
