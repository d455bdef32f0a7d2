package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Opens a web address outside the app, in the browser: the selector picks it, since the app's own
 * link filter would take its site's addresses back.
 */
class ExternalUrlOpener(private val context: Context) {

    fun createOpenUrlIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply { selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER) }

    fun openUrl(url: String) {
        try {
            context.startActivity(createOpenUrlIntent(url))
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalUrlOpener", "No app opens $url", e)
        }
    }

    fun open(url: String) = openUrl(url)
}
