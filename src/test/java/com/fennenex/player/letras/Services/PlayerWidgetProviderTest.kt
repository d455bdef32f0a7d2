/*
 * Sends the widget's two action intents straight to PlayerWidgetProvider.onReceive while two songs
 * play. It then waits for play/pause to stop playback and for forward to move to the second song.
 */
package com.fennenex.player.letras.Services

import android.content.Intent
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerWidgetProviderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun widgetPlayPauseAndNextControlPlayback() {
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()

        // Action-only intents suffice since onReceive is called directly; the strings match
        // WidgetRenderer's constants.
        PlayerWidgetProvider().onReceive(app, Intent("com.fennenex.player.letras.widget_play_pause"))
        runUntil { !facade.isPlaying() }
        PlayerWidgetProvider().onReceive(app, Intent("com.fennenex.player.letras.widget_forward"))

        runUntil { facade.currentSong() == songs[1] }
    }
}
