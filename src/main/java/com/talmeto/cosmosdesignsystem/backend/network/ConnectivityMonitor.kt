/*
 * Tracks whether any Wi-Fi, cellular or Ethernet network is present and tells listeners on the
 * main thread whenever that flag flips. register installs one system network callback, and each
 * onAvailable or onLost rescans all networks. setConnected then notifies only when the value
 * changes. A newly added listener is not told the current value.
 */
package com.talmeto.cosmosdesignsystem.backend.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log

object ConnectivityMonitor {

    interface ConnectionStateListener {
        fun onConnectionChanged(isConnected: Boolean)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = arrayListOf<ConnectionStateListener>()
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var registered = false
    /**
     * Starts false, so a first scan that finds no network notifies nobody.
     */
    private var connected: Boolean = false

    @JvmStatic
    fun addListener(listener: ConnectionStateListener) {
        synchronized(listeners) {
            // Duplicate adds are ignored, so each listener gets one call per change.
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }


    @JvmStatic
    fun removeListener(listener: ConnectionStateListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    private fun notifyListeners(isConnected: Boolean) {
        Log.d(TAG, "academy fireOnConnectedValueChanged")
        synchronized(listeners) {
            // A listener removed after this post may still receive the update that is already
            // queued for it.
            listeners.forEach { listener ->
                mainHandler.post { listener.onConnectionChanged(isConnected) }
            }
        }
    }

    @Synchronized
    private fun setConnected(value: Boolean) {
        if (value == connected) return
        connected = value
        notifyListeners(connected)
    }

    @JvmStatic
    @Synchronized
    fun register(contextArg: Context): Boolean {
        // Later calls return true without adding a second callback.
        if (registered) return true

        val context = contextArg.applicationContext
        val systemService = contextArg.getSystemService(Context.CONNECTIVITY_SERVICE)
            ?: return false
        val connectivityManager = systemService as? ConnectivityManager
            ?: return false

        // Transports are alternatives and capabilities are requirements, so a validated,
        // internet-capable network on any of the three transports matches.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val networkCallback: ConnectivityManager.NetworkCallback =
            object: ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: android.net.Network) {
                    updateConnectivity(context)
                }
                // Excluding the lost network keeps the rescan from counting it if allNetworks
                // still lists it.
                override fun onLost(network: android.net.Network) {
                    // ignore network when on lost
                    updateConnectivity(context, listOf(network))
                }
            }

        this.networkCallback = networkCallback

        connectivityManager.registerNetworkCallback(request, networkCallback)
        registered = true
        // This initial scan publishes the current state without waiting for a callback.
        updateConnectivity(contextArg)
        return true
    }


    private val connectivityReceiver =
        object: NetworkConnectivityChangeReceiver.ConnectivityChangeListener {
            override fun onNetworkChanged(context: Context, intent: Intent) {
                updateConnectivity(context)
            }
        }

    /**
     * Connected means some network that is not excluded has Wi-Fi, cellular or Ethernet transport,
     * and this scan does not check validation or internet capability.
     */
    private fun updateConnectivity(context: Context, excludedNetworks: List<android.net.Network>? = null) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager == null) {
            setConnected(false)
            return
        }

        // For example, losing Wi-Fi while cellular stays up leaves any() true, so connected stays
        // true and no listener is called.
        val isConnectedToNetworks =
            connectivityManager.allNetworks.any { currentNetwork ->
                val isNetworkExcluded: Boolean =
                    excludedNetworks?.any { it == currentNetwork } == true

                if (isNetworkExcluded.not()) {
                    val currentCapabilities: NetworkCapabilities? =
                        connectivityManager.getNetworkCapabilities(currentNetwork)
                    val hasCellularNetworkTransport = currentCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
                    val hasWiFiNetworkTransport = currentCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                    val hasEthernetNetworkTransport = currentCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false

                    hasCellularNetworkTransport || hasWiFiNetworkTransport || hasEthernetNetworkTransport
                } else {
                    false
                }
            }
        // Runs under the object's lock, the same one register holds, so updates from callbacks and
        // from register apply one at a time.
        setConnected(isConnectedToNetworks)
    }

    private val TAG = ConnectivityMonitor::class.java.simpleName

}
