/*
 * Registers a NetworkConnectivityChangeReceiver with one listener for CONNECTIVITY_ACTION, sends
 * that broadcast, idles the main looper so it is delivered, and checks that the listener heard
 * exactly one intent with that action.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A connectivity broadcast reaches the listeners added to the receiver. */
@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityChangeReceiverTest {

    @Test
    fun aConnectivityBroadcastReachesEachAddedListener() {
        val app = RuntimeEnvironment.getApplication()
        val heard = mutableListOf<String?>()
        val receiver = NetworkConnectivityChangeReceiver()
        // The listener goes straight into the receiver's public listener list before the receiver
        // is registered.
        receiver.listeners.add(object : NetworkConnectivityChangeReceiver.ConnectivityListener {
            override fun onConnectivityChanged(context: Context, intent: Intent) { heard += intent.action }
        })
        app.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Broadcasts are delivered on the main looper, so nothing reaches the receiver until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()

        // Comparing with a one-element list also proves a single delivery; a second receipt would
        // fail the assertion.
        assertEquals(listOf(ConnectivityManager.CONNECTIVITY_ACTION), heard)
    }
}
