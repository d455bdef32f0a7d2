/*
 * Forwards "other player song changed" broadcasts to a SongChangeListener on the main thread. A
 * NOTIFICATION source in the broadcast is reported to OtherPlayerTracker. The ParcelableSong extra
 * becomes a LyricsMedia built from the song name, artist name and player package. register stores
 * the listener before registering, and unregister clears it first.
 */
package com.fennenex.player.letras.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.frontend.notification.otherplayers.OtherPlayerLyricsNotification
import unnamed.ContextColors
import unnamed.LyricsMedia
import unnamed.OtherPlayerTracker

class LyricsActivityOtherPlayerBroadcastReceiver : BroadcastReceiver() {

    interface SongChangeListener {
        fun onSongChanged(media: LyricsMedia)
    }

    var listener: SongChangeListener? = null
    private val handler = Handler(Looper.getMainLooper())

    private fun notifySongChanged(song: ParcelableSong) {
        listener?.onSongChanged(LyricsMedia(song.name, song.artistName, song.playerPackageName))
    }

    fun register(context: Context, listener: SongChangeListener) {
        this.listener = listener
        ContextColors.registerReceiver(context, this, IntentFilter("com.fennenex.player.letras.OTHER_PLAYER_SONG_CHANGED"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) {
        listener = null
        try { context.unregisterReceiver(this) } catch (ignored: IllegalArgumentException) {}
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        val sourceName = intent.getStringExtra("bek_other_player_source")
        val source =
            try {
                // A missing or blank name gives null. A name that matches no enum constant makes
                // valueOf throw, which also gives null.
                if (sourceName.isNullOrBlank()) null else OtherPlayerLyricsNotification.OtherPlayerSource.valueOf(sourceName)
            } catch (ex: Exception) {
                null
            }
        if (source == OtherPlayerLyricsNotification.OtherPlayerSource.NOTIFICATION) {
            OtherPlayerTracker.trackNotificationOpened()
        }

        val song = intent.getParcelableExtra<ParcelableSong>("bek_song")
        // Songs without a name are dropped, though the source has already been tracked above.
        if (song?.name == null) return

        // The listener is read when the posted task runs, so an unregister in between turns the
        // callback into a no-op.
        handler.post { notifySongChanged(song) }
    }

}
