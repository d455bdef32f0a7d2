/*
 * Holds two navigation checks. One drives the facade's forward and backward click handlers over a
 * three-song FLAC queue, waits for each change of current song and ends at index 1. The other runs
 * a FastSkipController on its own and checks the offset that stopSkip returns after a fast-forward
 * and after a rewind.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FastSkipController

@RunWith(RobolectricTestRunner::class)
class PlayerFacadeNavigationTest {

    @Test
    fun nextAndPreviousMoveThroughTheQueueInOrder() {
        val facade = PlayerTestSupport.startPlayer()
        val songs = listOf(flacSong("One", "A"), flacSong("Two", "B"), flacSong("Three", "C"))
        facade.playPlaylistNext(Playlist(songs), false)
        // Clicks are sent only after the facade reports MEDIA_PLAYER mode for the loaded queue.
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }

        facade.handleForwardClickAction()
        runUntil { facade.currentSong() == songs[1] }
        Thread.sleep(250) // taps closer than 200 ms count as one
        facade.handleForwardClickAction()
        runUntil { facade.currentSong() == songs[2] }
        Thread.sleep(250)
        facade.handleBackwardClickAction()
        runUntil { facade.currentSong() == songs[1] }

        // Forward, forward, back from index 0 traces 0 → 1 → 2 → 1.
        assertEquals(1, facade.currentIndex)
    }

    @Test
    fun fastForwardSkipsAheadAndRewindSkipsBack() {
        // Built with a no-op callback and the default skip amount getter; after one idle of the
        // main looper, stopSkip reports +3000 ms for the fast-forward and −3000 ms for the rewind.
        val skip = FastSkipController({}, FastSkipController.DefaultSkipAmountGetter(), 200L)
        skip.startFastForward()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3000L, skip.stopSkip())
        skip.startRewind()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-3000L, skip.stopSkip())
    }
}
