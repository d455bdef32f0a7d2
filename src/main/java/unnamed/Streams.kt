/*
 * Copies a stream to an output until end of stream while counting bytes, and reads a whole stream
 * into an array.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val bs = ByteArray(bufferSize)
    var numRead = read(bs)
    var totalRead = 0L
    // A read that returns zero bytes keeps the loop going; only -1 ends it.
    while (numRead >= 0) {
        out.write(bs, 0, numRead)
        totalRead += numRead.toLong()
        numRead = read(bs)
    }
    return totalRead
}

fun InputStream.readBytes(): ByteArray {
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
    copyTo(buffer)
    return buffer.toByteArray()
}
