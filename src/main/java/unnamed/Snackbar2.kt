/*
 * Toaster shows short toasts from any thread by posting them to the main looper. Its resource-id
 * overload reads the string first.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Short messages to the user.
 */
object Snackbar2 {
    class Toaster private constructor(private val context: Context) {
        fun show(message: String) {
            // The toast appears later, once the main thread runs the post.
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }

        fun show(message: Int) = show(context.getString(message))

        companion object {
            @JvmStatic
            fun from(context: Context): Toaster = Toaster(context)
        }
    }
}
