package unnamed

import java.io.File

/**
 * Reads the process name from /proc/self/cmdline.
 */
class FallbackProcessNameReader {
    fun read(): String = File("/proc/self/cmdline").readText().trimEnd('\u0000')
}
