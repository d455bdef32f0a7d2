/*
 * Pauses playback when the system reports that audio is becoming noisy, such as headphones being
 * unplugged. The caller registers and unregisters it with a context. onReceive looks up the
 * running service through PlayerMediaBridge and pauses its facade only if it is playing.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import unnamed.ContextColors

class BecomingNoisyReceiver : BroadcastReceiver() {

    private val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    fun register(context: Context) {
        ContextColors.registerReceiver(context, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so
        // repeated or unmatched calls are ignored here.
        try { context.unregisterReceiver(this) } catch (ignored: IllegalArgumentException) {}
    }

    override fun onReceive(context: Context, intent: Intent) {
        val bridge = PlayerMediaBridge.getInstance()
        val playerService = bridge.service

        if (playerService != null && AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            if(playerService.playerFacade.isPlaying()) {
                playerService.playerFacade.pausePlayback()
            }

            try {
                // Any exception from abortBroadcast is printed and dropped, so the pause above
                // still stands.
                abortBroadcast()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

}
