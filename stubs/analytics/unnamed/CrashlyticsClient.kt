/*
 * Stand-in for the Crashlytics crash-reporting SDK (its servers can't be had here): only the members
 * the app calls. It keeps what it is given (log lines, custom keys, the user id, recorded
 * exceptions, and the crashes that reach the uncaught-exception handler it installs at start, as the
 * SDK does) in memory, where a test reads them back, and sends nothing. Like the SDK, it is there
 * only after Firebase was initialised (FirebaseInitializer); before that getInstance throws.
 */
package unnamed

class CrashlyticsClient private constructor() {

    val logs: MutableList<String> = mutableListOf()
    val customKeys: MutableMap<String, Any> = linkedMapOf()
    val recordedExceptions: MutableList<Throwable> = mutableListOf()
    val crashes: MutableList<Throwable> = mutableListOf()
    var userIdentifier: String? = null
        private set

    @Synchronized
    fun log(message: String) {
        logs.add(message)
    }

    @Synchronized
    fun setCustomBoolean(key: String, value: Boolean) {
        customKeys[key] = value
    }

    @Synchronized
    fun setCustomString(key: String, value: String) {
        customKeys[key] = value
    }

    @Synchronized
    fun setUserIdentifier(id: String) {
        userIdentifier = id
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    companion object {
        private var instance: CrashlyticsClient? = null

        internal fun start() {
            if (instance != null) return
            val client = CrashlyticsClient()
            instance = client
            // A crash is kept, then handed on to the handler that was there before.
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                synchronized(client) { client.crashes.add(throwable) }
                previous?.uncaughtException(thread, throwable)
            }
        }

        @JvmStatic
        fun getInstance(): CrashlyticsClient =
            instance ?: throw IllegalStateException("Firebase is not initialized in this process")
    }
}
