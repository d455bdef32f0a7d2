package com.fennenex.player.letras.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.lyricsapi.LyricsApiServer

/** The most-popular page's tabs list the stand-in's top songs, artists (most heard first) and albums. */
@RunWith(RobolectricTestRunner::class)
class MostPopularActivityTest {
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    private fun rankedNames(list: RecyclerView): List<String> =
        (0 until list.childCount).map { CatalogueTestSupport.texts(list.getChildAt(it)) }
            .filter { it.size >= 2 && it[0].trim().trimEnd('.').toIntOrNull() != null }.map { it[1] }

    @Test
    fun tabsListTheTopSongsAndArtistsInTheirOrder() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MostPopularActivity::class.java).putExtra("bk_start_position", 1)
        val activity = Robolectric.buildActivity(MostPopularActivity::class.java, intent).setup().visible().get()
        fun lists(view: View = activity.window.decorView): List<RecyclerView> = when {
            view is RecyclerView && view.id == R.id.recyclerview -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }

        CatalogueTestSupport.runUntil { lists().map { rankedNames(it) }.contains(listOf("Rio Azul", "The Harbour Lights")) }
        CatalogueTestSupport.runUntil {
            lists().map { rankedNames(it) }.contains(listOf("Canção do Vento", "Silver Morning", "Paper Lanterns"))
        }
        assertEquals("ARTISTS", activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.popular_tabs)
            .let { it.getTabAt(it.selectedTabPosition)!!.text.toString() })

        // The albums tab loads when it comes beside the page shown.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.popular_pager).currentItem = 2
        CatalogueTestSupport.runUntil { lists().map { rankedNames(it) }.contains(listOf("Tides", "Noites")) }
    }
}
