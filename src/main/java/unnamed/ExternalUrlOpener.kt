/*
 * Wraps the shared intent factory. createOpenUrlIntent only builds the intent, while openUrl and
 * open start it. When no app can handle it, the result is a warning log instead of an exception.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Opens a web address outside the app, in the browser (ExternalUrlIntentFactory's intent).
 */
class ExternalUrlOpener(private val context: Context) {

    fun createOpenUrlIntent(url: String): Intent = ExternalUrlIntentFactory.instance().createOpenUrlIntent(url)

    fun openUrl(url: String) {
        try {
            context.startActivity(createOpenUrlIntent(url))
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalUrlOpener", "No app opens $url", e)
        }
    }

    fun open(url: String) = openUrl(url)
}
