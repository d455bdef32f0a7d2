/*
 * Estimates device speed once and caches it as a Performance tier. The tier comes from the core
 * count times the maximum frequency of CPU 0, read from sysfs. It then drops one tier when
 * /proc/meminfo shows under 200 MB available. Callers use performance or isHigherThan; the first
 * read runs detection and later reads reuse the cached tier.
 */
package com.fennenex.player.letras.backend.utils

import java.io.RandomAccessFile
import java.util.Locale
import java.util.regex.Pattern

object PerformanceUtils {

    /**
     * Declaration order matters: ordinals run from slowest to fastest with NOT_SET last, and both
     * isHigherThan and getLowerPerformance work on ordinals.
     */
    enum class Performance(val value: String) {
        VERY_SLOW("very_slow"),
        SLOW("slow"),
        MEDIUM("medium"),
        FAST("fast"),
        NOT_SET("not_set")
    }

    private const val VERY_SLOW_THRESHOLD = 2400000
    private const val SLOW_THRESHOLD = 4800000
    private const val MEDIUM_THRESHOLD = 9600000
    private const val LOW_MEMORY_MB = 200

    /**
     * Stays NOT_SET until performance is first read; computePerformance never yields NOT_SET, so
     * after detection the stored tier is reused.
     */
    private var cachedPerformance: Performance = Performance.NOT_SET

    @JvmStatic
    val performance: Performance
        get() = when (cachedPerformance) {
            Performance.NOT_SET -> detectPerformance()
            else -> cachedPerformance
        }

    @JvmStatic
    private fun detectPerformance(): Performance {
        cachedPerformance = when {
            availableMemoryMb < LOW_MEMORY_MB -> getLowerPerformance(computePerformance())
            else -> computePerformance()
        }
        return cachedPerformance
    }

    /**
     * The detected tier is never NOT_SET, so comparing against NOT_SET always returns false.
     */
    fun isHigherThan(performanceToCompare: Performance): Boolean =
        performance.ordinal > performanceToCompare.ordinal

    private fun getLowerPerformance(performance: Performance): Performance =
        when (performance.ordinal) {
            // VERY_SLOW cannot drop further; any other tier steps to the previous enum entry, so
            // FAST becomes MEDIUM.
            0 -> performance
            else -> Performance.values()[performance.ordinal - 1]
        }

    /**
     * Get available memory in MB
     */
    private val availableMemoryMb: Long
        get() {
            val regex = "([a-zA-Z]+):\\s*(\\d+)"
            val pattern = Pattern.compile(regex)
            var memFree = 0L
            var cached = 0L
            var randomAccessFile: RandomAccessFile? = null
            try {
                randomAccessFile = RandomAccessFile(FILE_PROC_MEMINFO, "r")
                var line = randomAccessFile.readLine()
                while (line != null) {
                    val matcher = pattern.matcher(line)
                    if (matcher.find()) {
                        val name: String = matcher.group(1)
                        val valueText = matcher.group(2)
                        // Keys are lowercased so "MemAvailable" matches "memavailable". That key
                        // returns at once, and the finally block still closes the file.
                        val key = name.lowercase(Locale.getDefault())
                        // Values are in kB; only the known keys are parsed
                        when (key) {
                            "memavailable" -> return Integer.decode(valueText).toLong() / 1024
                            "memfree" -> memFree = Integer.decode(valueText).toLong() / 1024
                            "cached" -> cached = Integer.decode(valueText).toLong() / 1024
                        }
                    }
                    line = randomAccessFile.readLine()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                randomAccessFile?.close()
            }
            // Without a MemAvailable line, the estimate is free memory plus half the page cache:
            // 150 MB free and 120 MB cached give 210 MB. If reading fails, both stay 0 and the
            // result is 0.
            return memFree + (cached / 2)
        }

    private fun computePerformance(): Performance {
        // For example, 4 cores at 2,000,000 kHz give 8,000,000, above SLOW_THRESHOLD and at most
        // MEDIUM_THRESHOLD, so MEDIUM. A failed frequency read gives 0 and VERY_SLOW.
        val performance =
            (coreCount * maxCpuFrequencyKhz)

        return when {
            performance <= VERY_SLOW_THRESHOLD -> Performance.VERY_SLOW
            performance <= SLOW_THRESHOLD -> Performance.SLOW
            performance <= MEDIUM_THRESHOLD -> Performance.MEDIUM
            else -> Performance.FAST
        }
    }

    private const val FALLBACK_CORE_COUNT = 8
    private const val FILE_SYS_DEVICES_SYSTEM_CPU0_CPUFREQ_CPUINFO_MAX_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"
    private const val FILE_PROC_MEMINFO = "/proc/meminfo"
    private val coreCount get() = Runtime.getRuntime().availableProcessors()

    /**
     * Read the maximum frequency of CPU 0 from the kernel
     *
     * @return Maximum frequency in KHz
     */
    private val maxCpuFrequencyKhz: Int
        get() {
            var raf: RandomAccessFile? = null
            return try {
                raf = RandomAccessFile(FILE_SYS_DEVICES_SYSTEM_CPU0_CPUFREQ_CPUINFO_MAX_FREQ, "r")
                Integer.decode(raf.readLine())
            } catch (ex: Exception) {
                ex.printStackTrace()
                0
            } finally {
                raf?.close()
            }
        }
}
