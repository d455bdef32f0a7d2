package unnamed

import android.app.Notification

/** Told of each notification built, before or as it is posted. */
interface NotificationListener {
    fun onNotificationReady(notification: Notification)
}
