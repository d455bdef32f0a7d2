/*
 * Cancels the notification whose id is carried in the "notificationId" extra. It also defines the
 * close and dismiss action names that PlayerNotificationBroadcastReceiver checks.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationTimeoutReceiver : BroadcastReceiver() {

    // Static //
    companion object {
        const val ACTION_NOTIFICATION_CLOSED = "com.fennenex.player.letras.notification_close"
        const val ACTION_NOTIFICATION_DISMISSED = "com.fennenex.player.letras.notification_dismissed"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        val id = intent.getIntExtra("notificationId", -1)
        // -1 is the default when the extra is absent, so such intents are ignored.
        if (id == -1) return

        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE).let {
            // A null context yields null here, which also returns early.
            if (it !is NotificationManager) return
            else it
        }

        notificationManager.cancel(id)

    }

}
