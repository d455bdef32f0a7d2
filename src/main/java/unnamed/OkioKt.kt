/*
 * Top-level extension functions give File, InputStream, OutputStream, Socket, Sink and
 * ResponseBody2 sink, source and buffer entry points, each delegating straight to pp6 or qp6. The
 * JvmName annotations fix the method names that Java callers see.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

@JvmName("sink")
@Throws(FileNotFoundException::class)
fun File.sink(): Sink = pp6.b(this)

@JvmName("blackhole")
fun blackhole(): Sink = qp6.a()

@JvmName("buffer")
fun Sink.buffer(): BufferedSink = qp6.b(this)

@JvmName("source")
fun File.source(): ResponseBody2 = pp6.h(this)

@JvmName("source")
fun InputStream.source(): ResponseBody2 = pp6.i(this)

@JvmName("sink")
fun OutputStream.sink(): Sink = pp6.e(this)

@JvmName("buffer")
fun ResponseBody2.buffer(): BufferedByteSource = qp6.c(this)

val AssertionError.isAndroidGetsocknameError: Boolean
    get() = pp6.c(this)

/**
 * append defaults to true and is passed unchanged to pp6.d along with the file.
 */
@JvmName("appendingSink")
@Throws(FileNotFoundException::class)
fun File.appendingSink(append: Boolean = true): Sink = pp6.d(this, append)

@JvmName("sink")
@Throws(IOException::class)
fun Socket.sink(): Sink = pp6.f(this)

@JvmName("source")
@Throws(IOException::class)
fun Socket.source(): ResponseBody2 = pp6.j(this)
