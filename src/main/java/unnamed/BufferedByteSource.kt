/*
 * Declares a buffered byte reader that is both a ResponseBody2 and a ReadableByteChannel, and
 * exposes its Buffer2 as a property and through sourceBuffer. Callers read numbers, byte runs,
 * decimal longs, lines and strings, search with indexOf, or stream through inputStream.
 */
package unnamed

import java.io.EOFException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedByteSource : ResponseBody2, ReadableByteChannel {
    val buffer: Buffer2

    fun sourceBuffer(): Buffer2

    fun exhausted(): Boolean

    @Throws(EOFException::class)
    fun require(byteCount: Long)

    /**
     * Unlike require, which declares EOFException, this reports its outcome as a Boolean.
     */
    fun request(byteCount: Long): Boolean

    @Throws(EOFException::class)
    fun readByte(): Byte

    @Throws(EOFException::class)
    fun readShort(): Short

    @Throws(EOFException::class)
    fun readInt(): Int

    @Throws(EOFException::class)
    fun readLongLe(): Long

    @Throws(EOFException::class)
    fun readDecimalLong(): Long

    @Throws(EOFException::class)
    fun readByteString(byteCount: Long): Request

    fun select(options: Options): Int

    @Throws(EOFException::class)
    fun readByteArray(byteCount: Long): ByteArray

    fun skip(byteCount: Long)

    fun readAll(sink: Sink): Long

    fun readUtf8(): String

    /**
     * The return type allows null, unlike readUtf8 and readString.
     */
    fun readUtf8Line(limit: Long): String?

    fun readString(charset: Charset): String

    fun indexOf(bytes: Request): Long

    fun indexOfElement(targetBytes: Request): Long

    fun inputStream(): InputStream

    fun peek(): BufferedByteSource
}
