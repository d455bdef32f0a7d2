/*
 * Merges a flow of flows into one channel-backed flow. collectTo runs the upstream through
 * MergeCollector, which starts a coroutine per inner flow in the producer scope. A shared
 * semaphore caps how many inner collections run at once, and all inner flows send into one
 * SendingCollector, so their items interleave.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Semaphore

/**
 * Channel flow that collects every inner flow of [upstream] in its own coroutine,
 * with at most [concurrency] of them running at the same time.
 */
class ConcurrentFlowMerge<T>(
    private val upstream: Flow<Flow<T>>,
    private val concurrency: Int,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override fun additionalToStringProps(): String = "concurrency=$concurrency"

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        scope.produce(context, capacity, block = collectToFun)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        // Permits equal concurrency, and the kotlinx Semaphore rejects values below 1.
        val semaphore = Semaphore(concurrency)
        val collector = SendingCollector(scope)

        // The caller's Job lets MergeCollector stop taking inner flows once this collection is
        // cancelled.
        upstream.collect(MergeCollector(coroutineContext[Job], semaphore, scope, collector))
    }

    /**
     * Keeps upstream and concurrency when fusion changes buffering or context.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ConcurrentFlowMerge(upstream, concurrency, context, capacity, onBufferOverflow)
}
