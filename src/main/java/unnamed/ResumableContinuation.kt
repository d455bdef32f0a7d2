/*
 * Wraps a caller's continuation in a scoped coroutine, so that when this coroutine completes or
 * resumes, its state is unwrapped into a Result and passed back to that continuation.
 * afterCompletion resumes through the intercepted continuation with a cancellable dispatch, while
 * afterResume resumes it directly. callerFrame links stack traces to the wrapped continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine

open class ResumableContinuation<T> constructor(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) :
    AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean
        get() = true

    override fun afterCompletion(state: Any?) {
        DispatchedResume.resumeCancellableWith(continuation.intercepted(), state.unwrapResult(continuation))
    }

    override fun afterResume(state: Any?) {
        continuation.resumeWith(state.unwrapResult(continuation))
    }
}
