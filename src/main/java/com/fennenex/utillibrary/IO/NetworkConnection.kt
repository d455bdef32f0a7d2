/*
 * Reports whether the active network can reach the internet. It answers false when the context is
 * null, when the connectivity service is missing, or when there are no capabilities to check.
 */
package com.fennenex.utillibrary.IO

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network that reaches the internet. */
object NetworkConnection {
    @JvmStatic
    fun isInternetAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // If there are no capabilities, for example because no network is active, the answer is
        // false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
