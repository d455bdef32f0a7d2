/*
 * Turns music-player broadcasts into app events. Subclasses name the actions and extra keys, and
 * register subscribes to those actions. onReceive packs the action, artist, track, command,
 * service name and package name into one event and passes it on.
 */
package com.fennenex.player.letras.Backend.Receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import unnamed.er5
import unnamed.ih5
import unnamed.ml5

/*
Here we are setting a Receiver for a number of music players to retrieve their playback
 */

abstract class OtherPlayersBroadcastReceiver(var serviceName: String, var packageName: String) : BroadcastReceiver() {

    companion object {
        val TAG = OtherPlayersBroadcastReceiver::class.java.simpleName
    }

    abstract fun getActions() : List<String>

    /**
     * Subclasses override these when their player stores artist, track or command under other
     * extra names.
     */
    open fun artistExtraKey() = "artist"
    open fun trackExtraKey() = "track"
    open fun commandExtraKey() = "command"

    fun register(context: Context) {
        val iF = IntentFilter()
        for (action in getActions()) {
            iF.addAction(action)
        }
        // Uses the application context, which unregister also uses, so both calls act on the same
        // context.
        context.applicationContext.registerReceiver(this, iF)
    }

    fun unregister(context: Context) {
        context.applicationContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        ih5.i(TAG, "Other players broadcast received")
        Log.d(TAG, "Other players broadcast received")
        try {
            val event = ml5.b(
                intent.action,
                intent.getStringExtra(artistExtraKey()),
                intent.getStringExtra(trackExtraKey()),
                intent.getStringExtra(commandExtraKey()),
                serviceName,
                packageName
            )
            ml5.h.a(context).u(event)
        } catch (e: Exception) {
            // Any failure while building or posting the event is logged and swallowed, so it never
            // leaves onReceive.
            er5.e(e)
            e.printStackTrace()
        }
    }
}
