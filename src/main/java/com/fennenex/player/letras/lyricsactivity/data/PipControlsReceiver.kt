/*
 * Turns broadcasts with the action "player_control" into calls on the current player facade,
 * choosing pause, resume or skip to the next song from the int extra "control_type".
 */
package com.fennenex.player.letras.lyricsactivity.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

class PipControlsReceiver : BroadcastReceiver() {

    companion object {

    }

    /**
     * Looked up again on every access, so when there is no facade a command does nothing.
     */
    val playerFacade: PlayerFacade?
        get() {
            return PlayerMediaBridge.getInstance().playerFacade
        }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != "player_control") {
            return
        }

        // A missing extra reads as 0, which, like any value outside 1 to 3, matches no branch.
        when (intent.getIntExtra("control_type", 0)) {
            1 -> {
                playerFacade?.pausePlayback()
            }
            2 -> {
                playerFacade?.resumePlayback()
            }
            3 -> {
                playerFacade?.skipToNextSong()
            }
        }
    }
}
