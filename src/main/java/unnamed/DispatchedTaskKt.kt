/*
 * Delivers the result of a DispatchedTask to its continuation. dispatch chooses the route. When
 * mode is not 4 and the delegate is a DispatchedContinuation of matching cancellability, the task
 * goes to that continuation's dispatcher, or to the thread's unconfined event loop when no
 * dispatch is needed. Otherwise the task resumes in place. resume turns the taken state into a
 * Result and, for undispatched runs, installs the continuation's thread context around resumeWith.
 */
package unnamed

import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // mode 4: resume in the caller's thread without dispatching
    val undispatched = (mode == 4)
    // The requested mode and the task's resumeMode must both be cancellable (1 or 2) or both not;
    // for example, mode 1 with resumeMode 0 takes the direct-resume path.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        // delegate is coroutine handler (scheduler) or undispatched
        resume(delegate, undispatched = undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    // An exceptional state becomes Result.failure; any other state is unwrapped as the success
    // value.
    val result = if (exception != null) Result.failure<T>(exception) else Result.success(getSuccessfulResult<T>(state))
    if (undispatched) {
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val countOrElement = dispatched.countOrElement
        val context = continuation.context
        // Install the continuation's thread context while it runs and restore it afterwards
        val oldValue = updateThreadContext(context, countOrElement)
        // A completion only needs to track the old value when thread elements were actually
        // installed.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            // The previous thread context is restored here when there is no undispatched
            // completion, or when clearThreadContext returns true.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // An unconfined loop is already running: queue this task on it
        eventLoop.dispatchUnconfined(this)
    } else {
        // Raising the unconfined use count marks the loop active, so nested unconfined resumes get
        // queued instead of recursing; the loop below drains that queue.
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resume(delegate, undispatched = true)
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            // Done in finally so the count drops even when resuming or draining throws.
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

// modes 1 and 2 are the cancellable modes
internal inline val Int.isCancellableMode get() =
    this == 1 || this == 2

// mode 2 is the cancellable reusable mode
internal inline val Int.isReusableMode get() =
    this == 2
