package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A factory that yields null, passed to combineInternal as the array provider.
 */
private fun <T> getEmptyArrayProvider(): (() -> Array<T>?) = { null }

internal fun <T1, T2, R> combinePair(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> {
    return flow.combineFlows(flow2, transform)
}

/**
 * Returns a flow that emits [transform] applied to the values combined from this flow and [flowB].
 */
internal fun <T1, T2, R> Flow<T1>.combineFlows(flowB: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> {
    // Each collect starts a fresh combination. Index 0 holds this flow's latest value and index 1
    // holds flowB's latest value.
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            collector.combineInternal(arrayOf(this@combineFlows, flowB), getEmptyArrayProvider()) {
                emit(transform(it[0] as T1, it[1] as T2))
            }
        }
    }
}
