package com.fennenex.player.letras.activities

import android.content.Intent
import com.fennenex.player.letras.backend.models.media.Media
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.lyricsapi.LyricsApiServer

/** An artist of the stand-in's data opens with its name, its songs and its albums. */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough that the albums below the top songs are laid out too.
@Config(qualifiers = "w360dp-h2000dp")
class ArtistActivityTest {
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    @Test
    fun artistPageShowsItsSongsAndAlbums() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ArtistActivity::class.java)
            .putExtra("ek_artist_source", Media.Source.LETRAS)
            .putExtra("ek_artist_source_id", "the-harbour-lights")
        val activity = Robolectric.buildActivity(ArtistActivity::class.java, intent).setup().visible().get()

        CatalogueTestSupport.runUntil {
            val shown = CatalogueTestSupport.texts(activity.window.decorView)
            "The Harbour Lights" in shown && "Silver Morning" in shown && "Tides" in shown
        }
    }
}
