package unnamed

import android.os.SystemClock
import com.fennenex.player.letras.enums.StopwatchAttribute
import com.fennenex.player.letras.enums.StopwatchTrace

/** The app's one stopwatch of start-up traces (time to show Home or Library after launch). */
object StopwatchProvider {
    val stopwatch = TraceStopwatch()

    /** Running traces with their start time and attributes; a removed trace is dropped unmeasured. */
    class TraceStopwatch {
        private val startTimes = HashMap<StopwatchTrace, Long>()
        private val attributes = HashMap<StopwatchTrace, MutableMap<String, String>>()

        @Synchronized
        fun startTraces(vararg traces: StopwatchTrace) {
            val now = SystemClock.elapsedRealtime()
            traces.forEach { startTimes[it] = now; attributes[it] = HashMap() }
        }

        @Synchronized
        fun putAttribute(attribute: StopwatchAttribute, value: Boolean, vararg traces: StopwatchTrace) {
            traces.forEach { attributes[it]?.put(attribute.value, value.toString()) }
        }

        @Synchronized
        fun removeTraces(vararg traces: StopwatchTrace) {
            traces.forEach { startTimes.remove(it); attributes.remove(it) }
        }

        @Synchronized
        fun isRunning(vararg traces: StopwatchTrace): Boolean = traces.any { it in startTimes }

        /** Stops the running ones among [traces] and returns how long each ran. */
        @Synchronized
        fun stopTraces(vararg traces: StopwatchTrace): Map<StopwatchTrace, TraceReport.Measurement> =
            traces.mapNotNull { trace ->
                startTimes.remove(trace)?.let { start ->
                    trace to TraceReport.Measurement(trace, SystemClock.elapsedRealtime() - start, attributes.remove(trace).orEmpty())
                }
            }.toMap()
    }
}
