/*
 * Classifies the device's active network by transport and answers connectivity questions from that
 * one result. isConnected and isNetworkType both call getNetworkType again on each use, so nothing
 * is cached.
 */
package com.fennenex.player.letras.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class CheckNetworkConnectivity {

    enum class NetworkType {
        WIFI,
        MOBILE,
        ETHERNET,
        NONE,
    }

    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return NetworkType.NONE
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkType.NONE
        // Checks run in this order, so a network that reports both Wi-Fi and cellular counts as
        // WIFI. A network with none of the three transports maps to NONE, which isConnected treats
        // as offline.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            else -> NetworkType.NONE
        }
    }

    fun isConnected(context: Context): Boolean {
        return getNetworkType(context) != NetworkType.NONE
    }

    fun isNetworkType(context: Context, networkType: NetworkType): Boolean {
        return getNetworkType(context) == networkType
    }

}
