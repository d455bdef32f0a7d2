/*
 * Reports whether a possibly null push notification resolves, through the injected use case, to
 * any destination type other than NOTHING.
 */
package unnamed

import com.fennenex.player.letras.pushnotification.domain.entity.PushNotificationDestinationType

class PushNotificationDestinationChecker(
  private val getPushNotificationDestinationTypeUseCase: GetPushNotificationDestinationTypeUseCase,
) {
  fun hasPushNotificationDestination(pushNotification: PushNotification?): Boolean {
    val pushNotificationDestinationType =
      getPushNotificationDestinationTypeUseCase(pushNotification)

    return pushNotificationDestinationType != PushNotificationDestinationType.NOTHING
  }
}
