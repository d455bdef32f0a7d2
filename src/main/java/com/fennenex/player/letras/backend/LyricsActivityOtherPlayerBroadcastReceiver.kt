/*
 * Receives OTHER_PLAYER_SONG_CHANGED broadcasts, turns their ParcelableSong extra into an
 * OtherPlayerSong and hands it to a single listener on the main thread. register stores the
 * listener before registering the receiver, and unregister clears it, so a song delivered after
 * unregister is dropped.
 */
package com.fennenex.player.letras.Backend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.Backend.Models.ParcelableSong
import unnamed.OtherPlayerSong

class LyricsActivityOtherPlayerBroadcastReceiver : BroadcastReceiver() {

    private val handler: Handler = Handler(Looper.getMainLooper())

    interface OtherPlayerListener {
        fun onSongChanged(song: OtherPlayerSong)
    }

    private var listener: OtherPlayerListener? = null

    fun register(context: Context, listener: OtherPlayerListener) {
        this.listener = listener

        val filter = IntentFilter().apply {
            addAction("com.fennenex.player.letras.OTHER_PLAYER_SONG_CHANGED")
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) {
        listener = null

        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        var otherPlayerSong: OtherPlayerSong? = null

        // A song without a name is skipped, while artist name and player package are passed
        // through unchanged.
        intent.getParcelableExtra<ParcelableSong>("bek_song")?.let { song ->
            song.name?.let { name ->
                otherPlayerSong = OtherPlayerSong(name, song.artistName, song.playerPackageName)
            }
        }

        if (otherPlayerSong == null) {
            return
        }

        // listener is read inside the posted block, so the listener in place when the main looper
        // runs it gets the song.
        handler.post {
            otherPlayerSong?.let { listener?.onSongChanged(it) }
        }
    }

}
