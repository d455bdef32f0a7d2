/*
 * Passes every received broadcast to all registered ConnectivityListeners, with the context and
 * intent unchanged.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkConnectivityChangeReceiver : BroadcastReceiver() {

    val listeners = ArrayList<ConnectivityListener>()

    interface ConnectivityListener {
        fun onConnectivityChanged(context: Context, intent: Intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        synchronized (listeners) {
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            listeners.toList().forEach { it.onConnectivityChanged(context, intent) }
        }
    }

}
