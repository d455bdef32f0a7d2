package com.fennenex.player.letras.activities.playlist

import android.content.Intent
import com.fennenex.player.letras.activities.CatalogueTestSupport
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.lyricsapi.LyricsApiServer

/** A site playlist of the stand-in's data lists its songs (the page loads once the player is there). */
@RunWith(RobolectricTestRunner::class)
class SitePlaylistPageTest {
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server, withPlayer = true)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    @Test
    fun aSitePlaylistListsItsSongs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaylistActivity::class.java).putExtra("extra_playlist_remote_id", 301)
        val activity = Robolectric.buildActivity(PlaylistActivity::class.java, intent).setup().visible().get()
        CatalogueTestSupport.runUntil {
            CatalogueTestSupport.texts(activity.window.decorView).containsAll(listOf("Paper Lanterns", "Silver Morning"))
        }
    }
}
