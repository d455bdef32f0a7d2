/*
 * Wraps each BooleanCallback2 in a ConnectivityMonitor listener and keeps the pair, so the same
 * wrapper can be found again to remove it. All callers share the one instance from getInstance.
 */
package com.talmeto.letrasdesignsystem.dependencyinjection.appbridge

import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import unnamed.BooleanCallback2

/**
 * What the letras design system takes from the app: connection changes, as the app's
 * [ConnectivityMonitor] reports them (LetrasApp registers it at start).
 */
class AppBridgeHolder private constructor() {
    /**
     * Keyed by callback, so registering the same callback twice reuses its wrapper instead of
     * making a second one; every access locks the map itself.
     */
    private val listeners = HashMap<BooleanCallback2, ConnectivityMonitor.ConnectionStateListener>()

    fun registerConnectionListener(listener: BooleanCallback2) {
        val stateListener = synchronized(listeners) {
            listeners.getOrPut(listener) {
                object : ConnectivityMonitor.ConnectionStateListener {
                    override fun onConnectionChanged(isConnected: Boolean) = listener.onChanged(isConnected)
                }
            }
        }
        ConnectivityMonitor.addListener(stateListener)
    }

    fun unregisterConnectionListener(listener: BooleanCallback2) {
        // An unknown callback gives null and nothing is removed; a known one is dropped from the
        // map before it leaves ConnectivityMonitor.
        synchronized(listeners) { listeners.remove(listener) }?.let { ConnectivityMonitor.removeListener(it) }
    }

    companion object {
        private val instance = AppBridgeHolder()

        @JvmStatic
        fun getInstance(): AppBridgeHolder = instance
    }
}
