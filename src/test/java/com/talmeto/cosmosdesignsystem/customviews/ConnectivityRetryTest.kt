/*
 * Checks that AcademySupportView's no-internet state runs its retry callback when
 * ConnectivityMonitor reports the network back, and not when the network is lost. The monitor's
 * private registered flag is reset by reflection so that it registers again with this test's
 * application. The test then takes the newest callback from the shadow ConnectivityManager and
 * calls onLost and onAvailable on it directly. The shadow's network state is changed before each
 * call so that the monitor sees a matching state.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConnectivityRetryTest {
    @Test
    fun noInternetScreenRetriesWhenTheConnectionComesBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The monitor is registered once a process; this test's application holds the callbacks.
        ConnectivityMonitor::class.java.getDeclaredField("registered").apply { isAccessible = true }.setBoolean(ConnectivityMonitor, false)
        ConnectivityMonitor.register(activity.application)
        val manager = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // The last callback is the one the monitor registered just above.
        val callback = manager.networkCallbacks.last()

        val support = AcademySupportView(activity)
        activity.setContentView(support)
        var retries = 0
        support.showNoInternet(callback = { retries++ })

        val network = ShadowNetwork.newInstance(7)
        // Clears every network first so no active connection remains while onLost is delivered.
        manager.clearAllNetworks()
        callback.onLost(network)
        shadowOf(Looper.getMainLooper()).idle()
        // Losing the network must not trigger a retry.
        assertEquals(0, retries)

        // Network info and a Wi-Fi transport are both set before onAvailable, so the shadow
        // manager describes a connected Wi-Fi network when the callback fires.
        manager.addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        manager.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        callback.onAvailable(network)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one retry is expected for one returning network.
        assertEquals(1, retries)
    }
}
