/*
 * Cancellation handler that treats HandledCancellationException as already handled and passes any
 * other cause to cancelInternal.
 */
package unnamed

internal class ResumableContinuationImpl<in T>(
    parentContext: CoroutineContext2,
    uCont: Continuation2<T>
) : ResumableContinuation<T>(parentContext, uCont) {

    override fun handleCancel(cause: Throwable?): Boolean {
        return when (cause) {
            is HandledCancellationException -> true
            else -> cancelInternal(cause)
        }
    }

}
