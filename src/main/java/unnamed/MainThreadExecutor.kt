package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread: [execute] at once when already there, [post] always later. */
object MainThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun execute(action: () -> Unit) {
        if (isMainThread()) action() else handler.post(action)
    }

    fun post(action: () -> Unit) {
        handler.post(action)
    }
}
