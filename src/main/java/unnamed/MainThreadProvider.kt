package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The main thread's handler, shared by the video players and views that report from other threads.
 */
object MainThreadProvider {
    private val handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler = handler

    fun post(action: () -> Unit) {
        handler.post(action)
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * Runs the action at once when called on the main thread, otherwise posts it there.
     */
    fun runOnMainThread(action: () -> Unit) {
        if (isMainThread()) action() else post(action)
    }
}
