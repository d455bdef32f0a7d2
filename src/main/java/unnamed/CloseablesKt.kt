/*
 * Closes a nullable Closeable, recording any close failure as suppressed on a pending exception.
 */
package unnamed

import java.io.Closeable

fun Closeable?.closeWithSuppressed(e: Throwable?) {
    when {
        this == null -> Unit
        e == null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            e.addSuppressed(closeException)
        }
    }
}
