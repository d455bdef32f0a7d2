/*
 * Opens PlaylistsActivity for a genre and MomentActivity for a moment against the local lyrics API
 * server, and waits until the expected playlist titles show. The moment test then taps a title and
 * checks that PlaylistActivity is started.
 */
package com.fennenex.player.letras.activities.playlist

import android.content.Intent
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.activities.MomentActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer

/** The site's playlists of a genre and a moment (playlists by tag), from the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class SitePlaylistsTest {
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    /**
     * Builds a visible activity of the given class and waits until every given text appears,
     * matched whole, somewhere in its window. It returns the activity so the caller can tap on it.
     */
    private fun showsAll(intent: Intent, cls: Class<out android.app.Activity>, vararg texts: String): android.app.Activity {
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(activity.window.decorView).containsAll(texts.toList()) }
        return activity
    }

    @Test
    fun genrePlaylistsListThePlaylistsOfTheGenreWithItsAutomaticOne() {
        // As the Playlists tab opens it: with the genre's name, which the filter bar adds to its recent genres.
        showsAll(Intent(app, PlaylistsActivity::class.java).putExtra("param_genre_dns", "folk").putExtra("param_genre_name", "Folk"),
            PlaylistsActivity::class.java, "Top Folk", "By the sea")
    }

    @Test
    fun aMomentListsThePlaylistsTaggedWithItAndATapOpensOne() {
        // The intent carries only the moment's key. The titles shown must come from the playlists
        // tagged with it.
        val moment = showsAll(Intent(app, MomentActivity::class.java).putExtra("param_moment_dns", "night"),
            MomentActivity::class.java, "Warm nights")

        CatalogueTestSupport.tap(moment.window.decorView, "Warm nights")
        // Robolectric records the start without running PlaylistActivity, so only the target class
        // is checked.
        assertEquals(PlaylistActivity::class.java.name, shadowOf(moment).nextStartedActivity.component?.className)
    }
}
