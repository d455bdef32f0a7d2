/*
 * Exposes a push notification's Bundle extras as nullable strings that are read again on every
 * access. It also holds a mutable visible flag that starts true.
 */
package unnamed

import android.os.Bundle

class PushNotification(val notificationExtras: Bundle) {
    var visible: Boolean = true
    val title: String? get() = notificationExtras.getString("title")
    val message: String? get() = notificationExtras.getString("message")
    val image: String? get() = notificationExtras.getString("image")
    val url: String? get() = notificationExtras.getString("url")
    val appIndexing: String? get() = notificationExtras.getString("appindexing")

    companion object
}
