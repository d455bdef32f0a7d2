package unnamed

import kotlinx.coroutines.channels.BufferOverflow

// A capacity of -2 stands for BUFFERED and -1 for CONFLATED.
public fun <T> SuspendFlow<T>.buffer(
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): SuspendFlow<T> {
    // Accepts zero or more, or the two special values; -3, for example, throws
    // IllegalArgumentException.
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // Conflation already fixes the overflow behaviour, so only the default SUSPEND may come with
    // it.
    require(capacity != -1 || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }

    // desugar CONFLATED capacity -> RENDEZVOUS + DROP_OLDEST
    var capacity = capacity
    var onBufferOverflow = onBufferOverflow
    // After this, a capacity of -1 never reaches fuse or BufferedFlow.
    if (capacity == -1) {
        onBufferOverflow = BufferOverflow.DROP_OLDEST
        capacity = 0
    }
    // A FusingFlow takes the settings through fuse; any other flow is wrapped in a BufferedFlow.
    return when (this) {
        is FusingFlow ->
            this.fuse(capacity = capacity, onBufferOverflow = onBufferOverflow)
        else -> BufferedFlow(this, capacity = capacity, onBufferOverflow = onBufferOverflow)
    }
}

public fun checkNoJob(context: CoroutineContext2) {
    require(context[Job] === null) { "Flow context cannot contain job in it. Had $context" }
}

/**
 * Changes the context where this flow is executed to the given [context].
 * An empty context leaves the flow unchanged.
 */
public fun <T> SuspendFlow<T>.flowOn(context: CoroutineContext2): SuspendFlow<T> {
    // A context holding a Job is rejected even before the empty check.
    checkNoJob(context)

    return when {
        context == EmptyCoroutineContext -> this
        this is FusingFlow ->
            this.fuse(context = context)
        else -> BufferedFlow(this, context)
    }
}
