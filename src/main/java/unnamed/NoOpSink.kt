/*
 * A Sink that discards all data written to it.
 */
package unnamed

import okio.Buffer
import unnamed.Sink
import unnamed.Timeout

class NoOpSink : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Skipping byteCount drains the bytes from the source buffer just as a real write would.
        source.skip(byteCount)
    }

    override fun flush() {
        // No-op
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
        // No-op
    }
}
