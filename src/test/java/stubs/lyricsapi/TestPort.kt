package stubs.lyricsapi

import java.net.ServerSocket

/**
 * One port for the lyrics-API stand-in in a test JVM: the app keeps its first API client, and so
 * the base URL it was built with, for the whole process.
 */
object TestPort {
    val port: Int = ServerSocket(0).use { it.localPort }
    private var running: LyricsApiServer? = null

    /** Starts [server] on the port, stopping the one an earlier test class left running there. */
    fun start(server: LyricsApiServer) {
        running?.stop()
        server.start(port)
        running = server
    }
}
