package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Flow that runs the given suspendable [block] in the producer scope each time it is collected.
 */
open class BlockFlow<T>(
    private val block: suspend yj7<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : yr0<T>(context, capacity, onBufferOverflow) {

    /**
     * The block runs again for every collection, with that collection's scope as receiver.
     */
    override suspend fun j(scope: yj7<T>) = block(scope)

    /**
     * Builds a new instance that shares the same block, so a new context or buffer setting leaves
     * this flow unchanged.
     */
    override fun k(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): yr0<T> =
        BlockFlow(block, context, capacity, onBufferOverflow)

    // debug toString
    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
