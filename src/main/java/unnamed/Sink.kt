package unnamed

import java.io.Closeable
import java.io.Flushable

/**
 * Destination for bytes that can be flushed and closed.
 */
interface Sink : Closeable, Flushable {
    /** Writes [byteCount] bytes from [source] to this sink. */
    fun write(source: Buffer2, byteCount: Long)

    override fun flush()

    /** Returns the timeout for this sink. */
    fun timeout(): Timeout

    /**
     * Comes from Closeable, so a sink can be closed with use { }.
     */
    override fun close()
}
