/*
 * Resumes a dispatched continuation with state supplied by a subclass: run() reads that state
 * through takeState(), chooses between cancellation, failure and success, and calls resumeWith
 * while the continuation's thread context is installed. taskContext.afterExecute() runs whether or
 * not resuming threw. Any throwable from either step goes through handleFatalException to the
 * context's coroutine exception handler.
 */
package unnamed

/**
 * Task that resumes a dispatched continuation with the state taken from this task.
 */
public abstract class ContinuationTask<in T>(
    @JvmField public var resumeMode: Int
) : ScheduledTask() {
    public abstract val continuation: Continuation<T>

    public abstract fun takeState(): Any?

    public open fun onTaken(takenState: Any?, cause: Throwable?) {}

    /**
     * A state counts as failed only when it is a HandledFailure, and its cause becomes the
     * exception passed to resumeWith; any other state yields null.
     */
    public open fun extractException(state: Any?): Throwable? =
        (state as? HandledFailure)?.cause

    @Suppress("UNCHECKED_CAST")
    public open fun <T> unboxState(state: Any?): T = state as T

    /**
     * Reports an exception thrown while running this task, or while finishing it, to the coroutine
     * exception handler of the continuation's context. When both are present, [finallyException] is
     * added to [exception] as suppressed.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Nothing is reported when both are null, which is the normal outcome of run().
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        // At least one of the two is non-null here, so the !! cannot throw; the primary exception
        // wins and carries the other as suppressed.
        val realException = exception ?: finallyException!!
        val handlerException = CcidError(
            "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            realException)
        continuation.context.handleCoroutineException(handlerException)
    }


    /**
     * Main entry point to dispatch the continuation.
     */
    public final override fun run() {
        val taskContext = this.taskContext
        try {
            // A continuation that is not a DispatchedContinuation throws ClassCastException here,
            // and the outer catch reports it as fatal.
            val delegate = continuation as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion =
                if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue)
                else null
            try {
                val state = takeState()
                val exception = extractException(state)
                // Cancellation is only checked when the state itself carries no failure
                val job: Job? =
                    if (exception == null && resumeMode.isCancellableMode) continuation.context[Job] else null
                // On an inactive Job, onTaken receives the taken state together with the
                // cancellation cause before the continuation is resumed with that cause.
                if (job !== null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onTaken(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception !== null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(unboxState(state)))
                }
            } finally {
                // When an undispatched completion exists, the context is restored only if its
                // clearThreadContext() returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }

        } catch (e: Throwable) {
            // afterExecute still runs after a failure, and an exception it throws is added as
            // suppressed to the original one.
            var finallyException: Throwable? = null
            try {
                taskContext.afterExecute()
            } catch (t: Throwable) {
                finallyException = t
            }
            handleFatalException(e, finallyException)
            return
        }
        var finallyException: Throwable? = null
        try {
            taskContext.afterExecute()
        } catch (t: Throwable) {
            finallyException = t
        }
        handleFatalException(null, finallyException)
    }
}
