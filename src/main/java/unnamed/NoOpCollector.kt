/*
 * A collector that discards every value, for calls that need a collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 一个不执行任何操作的 [FlowCollector]。
 */
object NoOpCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // No-op
    }
}
