package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.R
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.youtubeplayer.YouTubePlayerPage

/**
 * A song opened by its link plays with its artist's radio. Its video plays to its end as the album's in
 * LyricsVideoPanelTest does, and the player's video view lives on in the process: own JVM (pom: own-process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [YouTubePlayerPage::class])
class LinkedSongRadioTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = LyricsVideoPanelTest.startServer()
    }

    /** When the radio's next song starts, the screen shows that song's header and lyrics, and its video its own subtitles. */
    @Test
    fun theRadiosNextSongShowsItsOwnSubtitles() {
        val app = LyricsVideoPanelTest.startPlayerOnline()
        val activity = LyricsVideoPanelTest.openLink(app, "https://lyricsportal.example/the-harbour-lights/silver-morning/").get()

        LyricsTestSupport.runUntil(60_000) { texts(activity.findViewById(R.id.subtitles_view)).contains("Paper lanterns in the alley") }
        // The lyrics start below the open video: on a test's small screen their first line shows.
        assertTrue(texts(activity.window.decorView).contains("Paper Lanterns"))
        assertTrue(texts(activity.findViewById(R.id.lyrics_pager_view)).contains("Paper lanterns in the alley"))
        assertFalse(texts(activity.window.decorView).contains("Silver Morning"))
    }
}
