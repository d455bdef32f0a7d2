/*
 * Extension aliases over ConnectivityManager and NetworkCapabilities, each forwarding its
 * arguments unchanged to the matching platform call.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getCapabilities(network: Network?) = getNetworkCapabilities(network)

fun NetworkCapabilities.hasCapabilityOf(capability: Int) =
    hasCapability(capability)

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) =
    unregisterNetworkCallback(networkCallback)
