package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Opens a web address outside the app, in the browser or the app that handles it. */
class ExternalUrlOpener(private val context: Context) {

    fun createOpenUrlIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun openUrl(url: String) {
        try {
            context.startActivity(createOpenUrlIntent(url))
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalUrlOpener", "No app opens $url", e)
        }
    }

    fun open(url: String) = openUrl(url)
}
