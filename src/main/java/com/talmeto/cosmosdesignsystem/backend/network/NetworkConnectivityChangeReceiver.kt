/*
 * Forwards every received broadcast, with its context and intent, to each listener in the list.
 */
package com.talmeto.cosmosdesignsystem.backend.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkConnectivityChangeReceiver: BroadcastReceiver() {


    interface ConnectivityChangeListener {
        fun onNetworkChanged(context: Context, intent: Intent)
    }

    val listeners = arrayListOf<ConnectivityChangeListener>()


    override fun onReceive(context: Context, intent: Intent) {
        synchronized(listeners){
            // Iterating a copy lets a listener remove itself from listeners during its own
            // callback.
            listeners.toList().forEach {
                it.onNetworkChanged(context, intent)
            }
        }
    }

}
