/*
 * Relays a single custom broadcast, "notification_listener_initialized_action", to an optional
 * Listener by calling onNotificationListenerEnabled. Registration and unregistration both go
 * through the application context, so the same context is used whatever context the caller passes.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import unnamed.ContextColors

class LetrasNotificationListenerBroadcastReceiver : BroadcastReceiver() {

    private var listener: Listener? = null
    private val intentFilter = IntentFilter().apply {
        addAction("notification_listener_initialized_action")
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun register(context: Context) {
        val appContext = context.applicationContext
        ContextColors.registerReceiver(appContext, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) {
        val appContext = context.applicationContext
        // A second unregister, or one without a prior register, throws IllegalArgumentException,
        // which is ignored.
        try { appContext.unregisterReceiver(this) } catch (ignored: IllegalArgumentException) {}
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // With no listener set, or with any other action, nothing happens.
        when(intent.action) {
            "notification_listener_initialized_action" -> listener?.onNotificationListenerEnabled()
        }
    }

    fun interface Listener {
        fun onNotificationListenerEnabled()
    }
}
