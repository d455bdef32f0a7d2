/*
 * Turns music-player broadcasts from other apps into OtherPlayerData records for
 * OtherPlayerNotificationManager, tagged with the BROADCAST source. Each subclass supplies its
 * action names and may rename the extra keys. This class builds the filter, registers and
 * unregisters on the application context, and wraps each intent with the subclass's service and
 * package names.
 */
package com.fennenex.player.letras.BroadcastReceivers.OtherPlayers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat

import com.fennenex.player.letras.backend.OtherPlayerNotificationManager
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.frontend.notification.otherplayers.OtherPlayerLyricsNotification
import unnamed.Stopwatch

abstract class OtherPlayersBroadcastReceiver(
    var serviceName: String,
    var packageName: String
) : BroadcastReceiver() {

    /**
     * Artist, track and command default to lowercase keys. Subclasses override single keys when a
     * player uses other names.
     */
    open fun getArtistExtra(): String = "artist"
    open fun getCommandExtra(): String = "command"
    abstract fun getActions(): List<String>
    open fun getTrackExtra(): String = "track"

    fun register(context: Context) {
        val filter = IntentFilter()
        getActions().forEach {
            filter.addAction(it)
        }
        // The filter is rebuilt from getActions on each register call. The broadcasts come from
        // other apps, so the receiver is exported (Android 14 requires saying so).
        ContextCompat.registerReceiver(context.applicationContext, this, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Pairs with a prior register call on the same application context. unregisterReceiver throws
     * IllegalArgumentException if this receiver is not registered there.
     */
    fun unregister(context: Context) {
        context.applicationContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Stopwatch.i(TAG, "Other players broadcast received")
        Log.d(TAG, "Other players broadcast received")
        try {
            // A missing extra arrives as null. The action, service name and package name are
            // passed on as they stand.
            val songInfo = OtherPlayerNotificationManager.OtherPlayerData(
                intent.action,
                intent.getStringExtra(getArtistExtra()),
                intent.getStringExtra(getTrackExtra()),
                intent.getStringExtra(getCommandExtra()),
                serviceName,
                packageName
            )

            OtherPlayerNotificationManager.obtain(context).handleOtherPlayerSong(songInfo, OtherPlayerLyricsNotification.OtherPlayerSource.BROADCAST)
        } catch(e: Exception) {
            // A failure is recorded and printed instead of escaping onReceive, which keeps a
            // malformed broadcast from crashing the app.
            CrashlyticsHelper.recordException(e)
            e.printStackTrace()
        }
    }

    companion object {
        val TAG = OtherPlayersBroadcastReceiver::class.java.simpleName
    }
}
