package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerFacadeQueueTest {

    @Test
    fun playsAQueueFromItsFirstSong() {
        val facade = PlayerTestSupport.startPlayer()
        val first = flacSong("First", "Band")
        facade.playPlaylist(Playlist(listOf(first, flacSong("Second", "Band"))), false)
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }

        facade.handlePlayClickAction()
        runUntil { facade.isPlaying() }

        assertEquals(first, facade.currentSong())
        assertEquals(2, facade.getPlaylistSize())
    }

    @Test
    fun aSongWhoseFileIsGoneIsReportedUnavailable() {
        val facade = PlayerTestSupport.startPlayer()
        var unavailableIndex = -1
        facade.addListener(object : PlayerFacade.PlayerListenerAdapter() {
            override fun onSongUnavailable(index: Int) {
                unavailableIndex = index
            }

            override fun onSongLoadFailed(index: Int) {
                unavailableIndex = index
            }
        })
        facade.playPlaylist(Playlist(listOf(flacSong("Here", "Band"), flacSong("Gone", "Band", present = false))), false)
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }

        facade.skipToNextSong()
        runUntil { unavailableIndex != -1 }

        assertEquals(1, unavailableIndex)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unavailable_song), ShadowToast.getTextOfLatestToast())
    }
}
