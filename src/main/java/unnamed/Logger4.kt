/*
 * Offers debug, error and warn entry points, and each one forwards to log with the matching Log
 * priority and a null throwable when none is given. log ignores all of its arguments, so no call
 * produces output.
 */
package unnamed

import android.util.Log

class Logger4(logger: Logger) {
    fun debug(message: String, vararg args: Any?) {
        log(Log.DEBUG, message, null, *args)
    }


    fun debug(t: Throwable?, message: String, vararg args: Any?) {
        log(Log.DEBUG, message, t, *args)
    }


    fun error(message: String, vararg args: Any?) {
        log(Log.ERROR, message, null, *args)
    }


    fun error(t: Throwable?, message: String, vararg args: Any?) {
        log(Log.ERROR, message, t, *args)
    }

    fun log(priority: Int, message: String, t: Throwable?, vararg args: Any?) {
        // Intentionally empty: nothing is written.
    }


    fun warn(message: String, vararg args: Any?) {
        log(Log.WARN, message, null, *args)
    }

}
