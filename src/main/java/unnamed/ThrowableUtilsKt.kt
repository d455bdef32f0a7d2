/*
 * Checks a throwable's class and every superclass for the ProcessCanceledException canonical name.
 * Also rethrows any throwable without a checked declaration.
 */
package unnamed

internal fun Throwable.isProcessCanceledException(): Boolean {
    return generateSequence<Class<*>>(javaClass) { it.superclass }
        .any { it.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException" }
}

// Always throws [e]; never returns normally.
internal fun rethrowUnchecked(e: Throwable): RuntimeException {
    throw e
}
