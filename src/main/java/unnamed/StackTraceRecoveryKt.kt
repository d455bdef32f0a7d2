/*
 * Resolves class names for stack trace handling, falling back to fixed strings if the lookup
 * throws. recoverStackTrace returns its exception unchanged.
 */
package unnamed

private val artificialFrame = ArtificialStackFrame().getStackTraceElement()

private val baseContinuationClassName = runCatching {
    BaseContinuationImpl::class.java.canonicalName
}.getOrElse {
    "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
}

private val stackTraceRecoveryClassName = runCatching {
    Class.forName("kotlinx.coroutines.internal.StackTraceRecoveryKt").canonicalName
}.getOrElse {
    "kotlinx.coroutines.internal.StackTraceRecoveryKt"
}


internal fun <E : Throwable> recoverStackTrace(exception: E): E = exception
