package unnamed

import android.content.Context
import com.fennenex.player.letras.enums.StopwatchTrace

/** A finished start-up trace and where it is reported. */
object TraceReport {
    /** How long [trace] ran, with the attributes put on it while running. */
    class Measurement(val trace: StopwatchTrace, val durationMs: Long, val attributes: Map<String, String>)

    /** Reports measurements to the super-user log (the app's performance-monitoring service is not part of this build). */
    class Sender {
        fun send(context: Context, measurement: Measurement) {
            Stopwatch.i(measurement.trace.value, "${measurement.durationMs} ms ${measurement.attributes}")
        }
    }

    @JvmField
    val sender = Sender()
}
