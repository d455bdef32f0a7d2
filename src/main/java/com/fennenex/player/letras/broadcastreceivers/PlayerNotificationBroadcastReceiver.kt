/*
 * Handles the two player notification actions defined in NotificationTimeoutReceiver. A close
 * action stops the notification through PlayerNotificationCenter, and a dismiss action asks
 * PlayerMediaBridge to clear the player notification. Intents with no action or any other action
 * are ignored.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import unnamed.PlayerNotificationCenter

class PlayerNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return

        if (action == NotificationTimeoutReceiver.ACTION_NOTIFICATION_CLOSED ) {
            val playerNotificationCenter = PlayerNotificationCenter.getOrCreate(context)
            playerNotificationCenter.stopNotification()
        } else if (action == NotificationTimeoutReceiver.ACTION_NOTIFICATION_DISMISSED ) {
            val playerMediaBridge = PlayerMediaBridge.getInstance()
            playerMediaBridge.clearPlayerNotification(context)
        }
    }

}
