package unnamed

import android.content.Intent
import android.net.Uri

/**
 * Makes the intent that opens a URL outside the app, in the browser: the selector picks it, since the
 * app's own link filter would take its site's addresses back.
 */
class ExternalUrlIntentFactory private constructor() : UrlOpener {

    override fun createOpenUrlIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply { selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER) }

    companion object {
        private val instance = ExternalUrlIntentFactory()

        fun instance(): ExternalUrlIntentFactory = instance
    }
}
