package unnamed

/**
 * Marker values, compared by identity.
 */
internal val UNDEFINED = Symbol("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

/**
 * Resumes this continuation with [result]. A [DispatchedContinuation] is dispatched when its
 * dispatcher requires it, queued when an unconfined event loop is active, and otherwise run
 * in place, resuming with the cancellation cause if its job is no longer active.
 */
internal fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    if (this is DispatchedContinuation) {
        val state = result.toState(onCancellation)
        if (dispatcher.isDispatchNeeded(context)) {
            // State and mode are stored before dispatch because the dispatched run reads them.
            pendingState = state
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            if (eventLoop.isUnconfinedLoopActive) {
                pendingState = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                // Marks this thread's loop as active, so nested resumes queue on it instead of
                // recursing.
                eventLoop.incrementUseCount(true)
                try {
                    val job = context[Job]
                    // With an inactive job the continuation resumes with the cancellation cause,
                    // and cancelCompletedResult lets onCancellation handle the dropped value.
                    val cancelled = if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                        true
                    } else {
                        false
                    }
                    if (!cancelled) {
                        val delegate = continuation
                        val element = countOrElement
                        val delegateContext = delegate.context
                        // Thread context elements are installed for this resume and restored
                        // afterwards, unless the undispatched completion takes over restoring
                        // them.
                        val oldValue = updateThreadContext(delegateContext, element)
                        val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                            delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                restoreThreadContext(delegateContext, oldValue)
                            }
                        }
                    }
                    // Drain the events queued on the unconfined loop
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    // Exceptions escaping the resume or the drain end up here, and the finally
                    // still releases the loop.
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    } else {
        // Any other continuation resumes directly.
        resumeWith(result)
    }
}

/**
 * Runs this continuation on the unconfined event loop when it has pending events.
 * Returns `true` only if the continuation was queued on an already active loop.
 */
internal fun DispatchedContinuation<Unit>.yieldToUnconfinedLoop(): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    var queued = false
    // With an empty queue nothing runs and the result is false.
    if (!eventLoop.isUnconfinedQueueEmpty) {
        if (eventLoop.isUnconfinedLoopActive) {
            pendingState = Unit
            resumeMode = 1
            eventLoop.dispatchUnconfined(this)
            queued = true
        } else {
            eventLoop.incrementUseCount(true)
            try {
                // Runs now and drains the queue, yet still returns false because nothing was
                // queued.
                run()
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
    }
    return queued
}
