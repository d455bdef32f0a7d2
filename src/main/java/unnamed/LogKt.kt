/*
 * Debug-level logging helpers, with either an explicit tag or the receiver's simple class name.
 */
package unnamed

import android.util.Log

fun Any.logWithClassTag(message: String) {
    Log.d(this.javaClass.simpleName, message)
}

fun logWithTag(tag: String, message: String) {
    Log.d(tag, message)
}
