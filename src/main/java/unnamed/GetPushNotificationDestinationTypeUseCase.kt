package unnamed

import com.fennenex.player.letras.pushnotification.domain.entity.PushNotificationDestinationType

/**
 * Where a push notification leads: an app page when it carries an app-indexing link, else an
 * external URL when it carries one, else nowhere.
 */
class GetPushNotificationDestinationTypeUseCase {
    operator fun invoke(pushNotification: PushNotification?): PushNotificationDestinationType = when {
        !pushNotification?.appIndexing.isNullOrBlank() -> PushNotificationDestinationType.APP_INDEXING
        !pushNotification?.url.isNullOrBlank() -> PushNotificationDestinationType.EXTERNAL_URL
        else -> PushNotificationDestinationType.NOTHING
    }
}
