package unnamed

/**
 * Records exceptions and keyed values for crash reports; CrashlyticsHelper implements it.
 */
interface CrashReporter {

    fun recordException(throwable: Throwable)

    fun setCustomKey(key: String, value: String)
}
