package unnamed

import android.os.Handler
import android.os.Looper

private fun createMainHandler(): Handler {
    return Handler(Looper.getMainLooper())
}

fun runOnMainThread(runnable: Runnable) {
    // On the main thread the runnable runs synchronously. Otherwise it is posted.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        runnable.run()
    } else {
        createMainHandler().post(runnable)
    }
}
