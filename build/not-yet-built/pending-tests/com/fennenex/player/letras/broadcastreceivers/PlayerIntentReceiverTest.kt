package com.fennenex.player.letras.broadcastreceivers

import android.content.Intent
import android.view.KeyEvent
import com.fennenex.player.letras.Services.PlayerWidgetProvider
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerIntentReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun playingFacade(): Pair<PlayerFacade, List<com.fennenex.player.letras.backend.models.media.BaseSong>> {
        val facade = PlayerTestSupport.startPlayer()
        val songs = listOf(flacSong("Track1", "A"), flacSong("Track2", "B"))
        facade.playPlaylist(Playlist(songs), false)
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }
        facade.handlePlayClickAction()
        runUntil { facade.isPlaying() }
        return facade to songs
    }

    @Test
    fun headsetPauseKeyPausesPlayback() {
        val (facade, _) = playingFacade()
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))

        PlayerIntentReceiver().onReceive(app, intent)

        runUntil { !facade.isPlaying() }
    }

    @Test
    fun widgetNextMovesToTheNextSong() {
        val (facade, songs) = playingFacade()

        PlayerWidgetProvider().onReceive(app, Intent("com.fennenex.player.letras.widget_forward"))

        runUntil { facade.currentSong() == songs[1] }
    }
}
