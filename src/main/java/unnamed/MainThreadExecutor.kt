package unnamed

import android.os.Handler
import android.os.Looper

/** Runs the teachers' screens' work on the main thread. */
object MainThreadExecutor {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Queued behind whatever the main thread is doing now. */
    fun post(block: () -> Unit) {
        handler.post(block)
    }

    /** At once when already on the main thread, otherwise queued to it. */
    fun doOnMainThread(block: () -> Unit) {
        if (isMainThread()) block() else post(block)
    }
}
