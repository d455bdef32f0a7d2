/*
 * Unit-result coroutine that passes every failure to handleCoroutineException and returns true to
 * report it handled.
 */
package unnamed

open class ErrorHandlingTask(
    parentContext: CoroutineContext,
    active: Boolean
): AbstractCoroutine<Unit>(parentContext, true, active) {
    override fun onError(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
