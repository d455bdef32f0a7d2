/*
 * Turns a push notification into an Intent to launch. The destination type from the use case
 * selects one of three results: an in-app redirect built from the notification's appIndexing link,
 * an external-URL intent built from its url, or no intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fennenex.player.letras.pushnotification.domain.entity.PushNotificationDestinationType
import com.fennenex.player.letras.redirector.RedirectSource
import com.fennenex.player.letras.redirector.Redirector

class PushNotificationRouter(
        private val context: Context,
        private val redirector: Redirector,
        private val getPushNotificationDestinationTypeUseCase: GetPushNotificationDestinationTypeUseCase
) {

    suspend fun resolveUriIntent(url: String?): Intent? {

        val uri = Uri.parse(url)

        // The source tag tells the redirector that the link came from a push notification.
        return redirector.getIntent(uri, RedirectSource.PushNotification)

    }

    fun buildExternalUrlIntent(url: String?): Intent? {
        val opener = ExternalUrlOpener(context)
        // A missing url yields null before any intent is built.
        if (url == null) {
            return null
        }
        return opener.createOpenUrlIntent(url)
    }

    suspend fun getPushNotificationIntent(pushNotification: NotificationData?): Intent? {
        val destination = getPushNotificationDestinationTypeUseCase(pushNotification)

        // As an expression over the destination enum, this when needs a branch for every type, so
        // a new destination type must be handled here; NOTHING gives null.
        return when (destination) {
            PushNotificationDestinationType.APP_INDEXING -> resolveUriIntent(pushNotification?.appIndexing)
            PushNotificationDestinationType.EXTERNAL_URL -> buildExternalUrlIntent(pushNotification?.url)
            PushNotificationDestinationType.NOTHING -> null
        }
    }

}
