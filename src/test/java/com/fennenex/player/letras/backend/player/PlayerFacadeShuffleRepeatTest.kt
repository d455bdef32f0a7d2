/*
 * Loads five FLAC songs, turns shuffle on and waits until the facade reports it on. It then skips
 * four times, records each new current song, and checks that the five songs seen are exactly the
 * queue's set. Finally it clicks repeat three times and expects REPEAT_ALL, REPEAT_CURRENT and
 * NO_REPEAT in that order.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerFacadeShuffleRepeatTest {

    @Test
    fun shuffledNextPlaysEverySongOnceAndRepeatCycles() {
        val facade = PlayerTestSupport.startPlayer()
        val songs = (1..5).map { flacSong("Song$it", "Band") }
        facade.playPlaylistNext(Playlist(songs), false)
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }
        facade.applyShuffleState(true, true, true)
        runUntil { runBlocking { facade.getShuffleEnabledState() } }

        val played = mutableListOf(facade.currentSong())
        repeat(4) {
            val before = facade.currentSong()
            facade.skipToNextSong()
            // Each skip is awaited by a change of current song, so a skip that lands on the same
            // song would time out.
            runUntil { facade.currentSong() != before }
            played += facade.currentSong()
        }
        // Five distinct songs over one start plus four skips means no song came twice; comparing
        // sets ignores the shuffled order.
        assertEquals(songs.toSet(), played.toSet())

        // Starting from the mode in place after setup, each click must step to the next mode in
        // this list.
        listOf(PlayerFacade.RepeatMode.REPEAT_ALL, PlayerFacade.RepeatMode.REPEAT_CURRENT, PlayerFacade.RepeatMode.NO_REPEAT)
            .forEach { mode ->
                facade.handleRepeatClickAction()
                runUntil { runBlocking { facade.getRepeatMode() } == mode }
            }
    }
}
