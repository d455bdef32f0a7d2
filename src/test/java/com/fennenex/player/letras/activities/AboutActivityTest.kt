package com.fennenex.player.letras.activities

import android.widget.TextView
import com.fennenex.player.letras.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** About shows the song count of the lyrics API's stats (LetrasApi getStats) in place of its default. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun theDescriptionCountsTheSongsOfTheApiStats() {
        val server = CatalogueTestSupport.startServer()
        try {
            CatalogueTestSupport.pointAppAt(server)
            val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            val description = activity.findViewById<TextView>(R.id.letras_description_view)
            // The stand-in counts the songs of its data folder.
            val songs = java.io.File("stubs/lyrics-api/data/songs.json").readText().let { com.google.gson.JsonParser.parseString(it).asJsonArray.size() }
            val expected = activity.getString(R.string.about_app_description, String.format(Locale.getDefault(), "%.1f", songs / 1000000f))

            CatalogueTestSupport.runUntil { description.text.toString() == expected }
            // The count is in millions, as the text says.
            assertEquals("Lyrics of 0.0 million songs, with translations and meanings", description.text.toString())
        } finally {
            CatalogueTestSupport.stopServer(server)
        }
    }
}
