/*
 * Posts each toast to a Handler on the main looper, so background threads can call it directly.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short toasts on the main thread, from any thread.
 */
class ToastHelper(context: Context) {
    /**
     * The application context avoids holding on to the context passed in.
     */
    private val appContext = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    fun showMessage(text: String) {
        handler.post { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
    }

    fun showMessageRes(textRes: Int) = showMessage(appContext.getString(textRes))

    companion object {
        // Each call builds a new helper.
        @JvmStatic
        fun getInstance(context: Context): ToastHelper = ToastHelper(context)
    }
}
