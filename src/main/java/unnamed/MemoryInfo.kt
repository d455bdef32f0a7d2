/*
 * Each call reads a fresh StatFs of the data directory and divides bytes by 1024³, so 2^31 bytes
 * gives 2.0.
 */
package unnamed

import android.os.Environment
import android.os.StatFs

/**
 * Internal storage of the device, in gigabytes.
 */
object MemoryInfo {
    private const val BYTES_PER_GB = 1024.0 * 1024.0 * 1024.0

    fun internalMemory(): Double = StatFs(Environment.getDataDirectory().path).totalBytes / BYTES_PER_GB

    fun availableMemory(): Double = StatFs(Environment.getDataDirectory().path).availableBytes / BYTES_PER_GB
}
