package unnamed

/**
 * Forwards every call unchanged to dataAccess and keeps no state of its own.
 */
class CrashReporter(val dataAccess: CrashDataAccess) {

    fun recordException(throwable: Throwable) {
        dataAccess.recordException(throwable)
    }

    fun setCustomKey(key: String, value: String) {
        dataAccess.setCustomKey(key, value)
    }
}
