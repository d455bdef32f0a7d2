package unnamed

import android.content.Context
import android.provider.Settings

/**
 * The system's list of enabled notification listeners, as the secure setting stores it.
 */
class NotificationListenerSettings private constructor(private val context: Context) {

    /** Whether a listener of this app is in the list. */
    fun isEnabled(): Boolean = getEnabledListeners(context).contains(context.packageName)

    companion object {

        @JvmStatic
        fun from(context: Context) = NotificationListenerSettings(context)

        /** The flattened component names, separated by ':'; empty when none is enabled. */
        @JvmStatic
        fun getEnabledListeners(context: Context): String =
            Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners") ?: ""
    }
}
