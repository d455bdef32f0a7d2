/*
 * Checks that a two-song queue passed to playPlaylistNext starts from its first song: once
 * MEDIA_PLAYER mode is reached, a play click makes the facade play, with that first song current
 * and a playlist size of 2.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerFacadeQueueTest {

    @Test
    fun playsAQueueFromItsFirstSong() {
        val facade = PlayerTestSupport.startPlayer()
        val first = flacSong("First", "Band")
        facade.playPlaylistNext(Playlist(listOf(first, flacSong("Second", "Band"))), false)
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }

        // The test waits for isPlaying after the click before it reads the current song and the
        // size.
        facade.handlePlayClickAction()
        runUntil { facade.isPlaying() }

        assertEquals(first, facade.currentSong())
        assertEquals(2, facade.getPlaylistSize())
    }
}
