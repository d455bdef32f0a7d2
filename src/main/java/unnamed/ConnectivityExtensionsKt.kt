/*
 * Forwards the callback unchanged to the platform's registerDefaultNetworkCallback to get
 * default-network updates.
 */
package unnamed

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultNetwork(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
