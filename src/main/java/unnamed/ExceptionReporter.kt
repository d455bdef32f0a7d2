package unnamed

/**
 * Records a handled exception as a non-fatal crash report.
 */
interface ExceptionReporter {
    fun logException(throwable: Throwable)
}
