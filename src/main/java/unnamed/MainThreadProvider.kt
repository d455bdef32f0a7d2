package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object MainThreadProvider {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
