/*
 * Thin wrapper around a Firebase Performance trace: create one by name, then attach attributes,
 * start and stop it; any call made before creation does nothing.
 */
package unnamed

import com.google.firebase.perf.metrics.Trace
import com.fennenex.player.letras.enums.StopwatchAttribute

class StopwatchTrace {
    var trace: Trace? = null

    fun createTrace(value: String) {
        trace = TraceFactory.getInstance().createTrace(value)
    }

    fun createTraceNamed(value: String) {
        trace = TraceFactory.getInstance().createTrace(value)
    }

    fun <T> putAttribute(attribute: StopwatchAttribute, attributeValue: T) {
        // Values are stored through toString, so a null value becomes the text "null".
        trace?.putAttribute(attribute.value, attributeValue.toString())
    }

    fun start() {
        trace?.start()
    }

    fun stop() {
        trace?.stop()
    }
}
