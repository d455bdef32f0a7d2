/*
 * Sends an error to each listener, the crash reporter, then a final dispatch.
 */
package unnamed

fun report(context: ErrorContext, throwable: Throwable?) {
    for (listener in ExceptionListeners.all()) {
        try {
            listener.onException(context, throwable)
        } catch (cbEx: Throwable) {
            // A throwing listener's exception is merged with the original and dispatched; the loop
            // continues.
            ExceptionListeners.dispatch(throwable.combineExceptions(cbEx))
        }
    }

    try {
        CrashReporter.report(throwable, ErrorContextReporter(context))
    } catch (ex: Throwable) {
        // Do nothing
    }

    ExceptionListeners.dispatch(throwable)
}
