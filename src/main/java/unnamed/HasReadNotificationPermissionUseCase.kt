package unnamed

import android.content.Context

/** Whether the app may read other apps' notifications (the other-players integration needs it). */
class HasReadNotificationPermissionUseCase(private val context: Context) {
    operator fun invoke(): Boolean = PermissionHelper.isNotificationListenerEnabled(context)
}
