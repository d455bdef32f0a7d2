package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.screenTexts
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saved lyrics read with the server gone. */
@RunWith(RobolectricTestRunner::class)
class LyricsOfflineTest {

    @After
    fun tearDown() {
        // Opened, not closed, here: endDeletion closes it, and a close that meets an open still under way (a save the
        // app left queued opening the file) waits on it for good, as Room's open and close take each other's locks.
        LetrasDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        LetrasDatabase.endDeletion()
    }

    @Test
    fun aSavedSongShowsItsLyricsWhenTheServerIsStopped() {
        val server = LyricsTestSupport.startServer()
        LyricsTestSupport.pointAppAt(server)
        val first = open(song("the-harbour-lights", "paper-lanterns"))
        runUntil { first.pageMode == PageMode.LYRICS }
        first.handleSaveLyricsClick()
        server.stop()

        val again = open(song("the-harbour-lights", "paper-lanterns"))

        runUntil { screenTexts(again).any { it.contains("Paper lanterns in the alley") } }
    }
}
