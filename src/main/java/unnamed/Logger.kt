package unnamed

import android.util.Log

/** The teachers' screens' log: Android's log under the class's tag. */
object Logger {
    fun log(tag: String, message: String) = Log.i(tag, message)

    fun logDebug(tag: String, message: String) = Log.d(tag, message)

    fun logError(tag: String, message: String) = Log.e(tag, message)
}
