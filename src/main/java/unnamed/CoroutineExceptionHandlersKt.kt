package unnamed

/**
 * Handle the exception related to the coroutine context.
 * This method will try to match a handler for the given context or will reuse the default handler.
 */
public fun handleCoroutineException(context: CoroutineContext2, exception: Throwable) {
    try {
        // A listener found in the context takes over completely. The default reporter runs only
        // when there is none.
        context[ExceptionListener.Key]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (handlerException: Throwable) {
        // If the listener itself throws, both failures are reported together.
        ErrorReporter.report(context, combineExceptions(exception, handlerException))
        return
    }
    ErrorReporter.report(context, exception)
}

public fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // When the listener rethrows the same instance, it is reported once and not wrapped.
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}
