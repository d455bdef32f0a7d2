package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates unintercepted instance of [Continuation] for this suspending function with [completion]
 * used for its completion. Invoking [resume][Continuation.resume] on the resulting continuation
 * runs the block _directly_, without any interception.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> (suspend () -> T).createCoroutineUnintercepted(
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda already extends BaseContinuationImpl, so create builds its state
    // machine bound to probeCompletion.
    return if (this is BaseContinuationImpl) {
        create(probeCompletion)
    } else {
        val context = probeCompletion.context
        // With EmptyCoroutineContext the restricted variant is used, which takes no context; any
        // other context is stored on a ContinuationImpl.
        if (context === EmptyCoroutineContext) {
            UninterceptedContinuation(probeCompletion as Continuation<Any?>, this) as Continuation<Unit>
        } else {
            IntrinsicContinuation(probeCompletion as Continuation<Any?>, context, this) as Continuation<Unit>
        }
    }
}

/**
 * Creates unintercepted instance of [Continuation] with [receiver] and [completion] used for its
 * implementation. [Continuation.resume] of the resulting instance _directly_ invokes
 * corresponding block of code, without any interception.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // Same choice as the no-receiver overload, with the receiver passed through.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        if (context === EmptyCoroutineContext) {
            ReceiverUninterceptedContinuation(probeCompletion as Continuation<Any?>, this, receiver) as Continuation<Unit>
        } else {
            ReceiverIntrinsicContinuation(probeCompletion as Continuation<Any?>, context, this, receiver) as Continuation<Unit>
        }
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl] that has one,
 * otherwise this continuation itself.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this

class UninterceptedContinuation(
    completion: Continuation<Any?>,
    val block: suspend () -> Any?
) : RestrictedContinuationImpl(completion) {

    /**
     * 0 means not started, 1 means the block was invoked, 2 means finished; resuming at 2 raises
     * an error.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        return when (this.label) {
            // The block is called as a plain function taking this continuation last, the way
            // suspend function types compile. If it suspends, its final result re-enters here at
            // label 1.
            0 -> {
                // First step of coroutine -- start execution
                label = 1
                result.throwOnFailure()
                (block as Function1<Continuation<Any?>, Any?>).invoke(this)
            }
            1 -> {
                // Second step of coroutine -- finish execution
                this.label = 2
                result.throwOnFailure() // just rethrow exception is happened
                // The block's final value goes back unchanged as this coroutine's result.
                result
            }
            else -> error("This coroutine had already completed")
        }
    }
}

class IntrinsicContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: suspend () -> Any?
) : ContinuationImpl(completion, context) {

    /**
     * Same steps as UninterceptedContinuation, but built on ContinuationImpl with the context, so
     * intercepted() applies to it.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        return when (this.label) {
            0 -> {
                // First step of coroutine -- start execution
                label = 1
                result.throwOnFailure()
                (block as Function1<Continuation<Any?>, Any?>).invoke(this)
            }
            1 -> {
                // Second step of coroutine -- finish execution
                this.label = 2
                result.throwOnFailure() // just rethrow exception is happened
                result
            }
            else -> error("This coroutine had already completed")
        }
    }
}

class ReceiverUninterceptedContinuation<R>(
    completion: Continuation<Any?>,
    val block: suspend R.() -> Any?,
    val receiver: R
) : RestrictedContinuationImpl(completion) {

    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // First step of coroutine -- start execution
                label = 1
                result.throwOnFailure()
                // The receiver is passed first and the continuation last.
                return (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                // Second step of coroutine -- finish execution
                label = 2
                result.throwOnFailure() // just rethrow exception is happened
                return result
            }
            else -> error("This coroutine had already completed")
        }
    }
}

class ReceiverIntrinsicContinuation<R>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: suspend R.() -> Any?,
    val receiver: R
) : ContinuationImpl(completion, context) {
    /**
     * Follows the same 0, 1, 2 states as the classes above.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // First step of coroutine -- start execution
                label = 1
                result.throwOnFailure()
                return (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                // Second step of coroutine -- finish execution
                label = 2
                result.throwOnFailure() // just rethrow exception is happened
                return result
            }
            else -> error("This coroutine had already completed")
        }
    }
}
