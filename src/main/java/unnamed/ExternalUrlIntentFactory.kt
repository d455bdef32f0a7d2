package unnamed

import android.content.Intent
import android.net.Uri

/**
 * Makes the intent that opens a URL outside the app.
 */
class ExternalUrlIntentFactory private constructor() : UrlOpener {

    override fun createOpenUrlIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    companion object {
        private val instance = ExternalUrlIntentFactory()

        fun instance(): ExternalUrlIntentFactory = instance
    }
}
