package com.fennenex.player.letras.fragments.playlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.models.Playlist
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppContextHolder
import unnamed.PlaylistRepository

/** The library's Playlists page lists the user's playlists from the database, in the chosen order. */
@RunWith(RobolectricTestRunner::class)
class UserPlaylistsFragmentTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePageListsTheUserPlaylistsAlphabetically() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        // Room refuses the main thread.
        thread {
            listOf("Road trip", "Evening").forEach {
                PlaylistRepository.savePlaylist(Playlist(it, Playlist.Type.USER)).runQuery()
            }
        }.join()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserPlaylistsFragment.newInstance()).commitNow()

        CatalogueTestSupport.runUntil { texts(activity.window.decorView).containsAll(listOf("Road trip", "Evening")) }
        val shown = texts(activity.window.decorView).filter { it in setOf("Road trip", "Evening") }
        assertEquals(listOf("Evening", "Road trip"), shown)
    }
}
