package unnamed

import android.os.Handler
import android.os.Looper

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/** The main (UI) thread: a handler on it, and running work there. */
object MainThread {
    fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    /** Runs [block] at once when called on the main thread, else posts it there. */
    fun runOnMainThread(block: Runnable) {
        if (isMainThread()) block.run() else createMainHandler().post(block)
    }
}
