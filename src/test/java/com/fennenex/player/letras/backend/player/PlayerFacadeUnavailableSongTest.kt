/*
 * Covers two ways a local song can fail: its file is deleted before the queue plays, or its
 * MediaPlayer data source is set to throw IOException. In both cases the unavailable_song string
 * must appear as the latest toast. The first test also checks that the failing song's queue index
 * is reported, through a listener that catches both onSongUnavailable and onSongLoadFailed.
 */
package com.fennenex.player.letras.backend.player

import android.net.Uri
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** A queue whose song file is gone (each player test in a JVM of its own: the player lives for the process). */
@RunWith(RobolectricTestRunner::class)
class PlayerFacadeUnavailableSongTest {

    @Test
    fun aSongWhoseFileIsGoneIsReportedUnavailable() {
        val facade = PlayerTestSupport.startPlayer()
        // -1 means neither callback has fired; both callbacks write this variable, so the test
        // passes whichever one the facade uses.
        var unavailableIndex = -1
        facade.addListener(object : PlayerFacade.PlayerListenerAdapter() {
            override fun onSongUnavailable(index: Int) {
                unavailableIndex = index
            }

            override fun onSongLoadFailed(index: Int) {
                unavailableIndex = index
            }
        })
        facade.playPlaylistNext(Playlist(listOf(flacSong("Here", "Band"), flacSong("Gone", "Band", present = false))), false)
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }

        // The missing song is second in the queue, so skipping from index 0 must report index 1.
        facade.skipToNextSong()
        runUntil { unavailableIndex != -1 }

        assertEquals(1, unavailableIndex)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unavailable_song), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSongWhoseFileCannotBeReadIsReportedUnavailable() {
        val facade = PlayerTestSupport.startPlayer()
        val song = flacSong("Unreadable", "Band")
        // ShadowMediaPlayer throws this IOException when this exact data source, built as flacSong
        // builds it, is set, even though the file exists.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(song.path)), IOException("unreadable"))
        facade.playPlaylistNext(Playlist(listOf(song)), false)

        // No mode wait or play click here: the toast alone shows that the load failed.
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unavailable_song), ShadowToast.getTextOfLatestToast())
    }
}
