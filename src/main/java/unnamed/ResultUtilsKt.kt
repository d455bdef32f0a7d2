package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Converts a completion state back into a [Result].
 */
@Suppress("UNCHECKED_CAST")
public fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)

/**
 * Converts this [Result] into a completion state, wrapping a failure in [CompletedExceptionally].
 */
public fun <T> Result<T>.toState(caller: CancellableContinuation<*>): Any? =
    fold({ it }, { CompletedExceptionally(it) })

/**
 * Converts this [Result] into a completion state, wrapping a failure in [CompletedExceptionally]
 * and a success in [CompletedWithCancellation] when a cancellation handler is given.
 */
public fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? =
    fold(
        onSuccess = { if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it },
        onFailure = { CompletedExceptionally(it) }
    )
