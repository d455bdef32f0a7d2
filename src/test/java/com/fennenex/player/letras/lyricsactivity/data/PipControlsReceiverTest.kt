/*
 * Sends the picture-in-picture control intent straight to a new PipControlsReceiver with types 1,
 * 2 and 3 while two songs play. After each one it waits until the player is stopped, playing, or
 * on the second song, in turn.
 */
package com.fennenex.player.letras.lyricsactivity.data

import android.content.Intent
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The picture-in-picture window's pause, play and next controls reach the player. */
@RunWith(RobolectricTestRunner::class)
class PipControlsReceiverTest {

    /**
     * Calls onReceive directly instead of broadcasting, so the receiver needs no registration and
     * runs on the test thread.
     */
    private fun control(type: Int) = PipControlsReceiver().onReceive(
        RuntimeEnvironment.getApplication(), Intent("player_control").putExtra("control_type", type)
    )

    @Test
    fun pausePlayAndNextControlThePlayer() {
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()

        control(1)
        runUntil { !facade.isPlaying() }
        control(2)
        runUntil { facade.isPlaying() }
        control(3)
        runUntil { facade.currentSong() == songs[1] }
    }
}
