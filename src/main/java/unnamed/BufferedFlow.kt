/*
 * Wraps a SuspendFlow in ChannelFlow so that context, capacity and overflow settings can be
 * attached to it, while collecting still just forwards each value from the wrapped flow to the
 * collector.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

/**
 * Channel flow operator that collects the upstream [flow] directly into the collector.
 */
class BufferedFlow<T>(
    flow: SuspendFlow<T>,
    context: CoroutineContext2 = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow<T, T>(flow, context, capacity, onBufferOverflow) {

    /**
     * Fusing returns a new instance over the same upstream flow with the new settings and leaves
     * this one unchanged.
     */
    override fun fuse(
        context: CoroutineContext2,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlowBase<T> {
        return BufferedFlow(
            flow,
            context,
            capacity,
            onBufferOverflow
        )
    }

    /**
     * The upstream flow is exposed as is, with no extra stage.
     */
    override val produceImpl: SuspendFlow<T>
        get() = flow

    override suspend fun collectTo(collector: SuspendFlowCollector<T>) {
        flow.collect(collector)
    }
}
