/*
 * Base continuation interceptor for dispatchers: interceptContinuation wraps each continuation in
 * a DispatchedContinuation tied to this dispatcher, and releaseInterceptedContinuation casts it
 * back and releases it. dispatch forwards to the abstract dispatchTask that subclasses implement,
 * and isDispatchNeeded answers true unless overridden. withParallelism validates the count before
 * wrapping this dispatcher in a ParallelismLimitedDispatcher.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class BaseCoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Polymorphic key: looking it up in a context returns the ContinuationInterceptor element only
     * when that element is a BaseCoroutineDispatcher, and null otherwise.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, BaseCoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? BaseCoroutineDispatcher }
    )

    open fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatchTask(context, block)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super<ContinuationInterceptor>.get(key)
    }

    open fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return true
    }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        return DispatchedContinuation(this, continuation)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super<ContinuationInterceptor>.minusKey(key)
    }

    /**
     * Accepts only DispatchedContinuation instances such as those interceptContinuation creates;
     * any other continuation type makes the cast throw ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    override fun toString(): String {
        return objectClassName(this) + "@" + objectHexAddress(this)
    }

    open fun withParallelism(parallelism: Int): BaseCoroutineDispatcher {
        requireValidParallelism(parallelism)
        return ParallelismLimitedDispatcher(this, parallelism)
    }

    abstract fun dispatchTask(context: CoroutineContext, block: Runnable)
}
