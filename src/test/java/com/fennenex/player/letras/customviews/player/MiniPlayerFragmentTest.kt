/*
 * Hosts MiniPlayerFragment alone in a plain FragmentActivity and checks that it shows the queued
 * song and drives the shared player facade. Each test queues songs through PlayerTestSupport and
 * adds the fragment with commitNow, so its view exists right away. Titles and the facade's state
 * change asynchronously, so every check is a runUntil poll.
 */
package com.fennenex.player.letras.customviews.player

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.flacSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiniPlayerFragmentTest {

    @Test
    fun showsTheSongAndSwitchesPlayPause() {
        val facade = PlayerTestSupport.startPlayer()
        facade.playPlaylistNext(Playlist(listOf(flacSong("Ocean Eyes", "Billie"))), false)
        // Waits for MEDIA_PLAYER mode so the fragment is created against a loaded song.
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.MEDIA_PLAYER }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs an id of its own for the fragment transaction to target.
        val container = CoordinatorLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val miniPlayer = MiniPlayerFragment()
        // commitNow runs the transaction at once, so requireView on the next line already has a
        // view.
        activity.supportFragmentManager.beginTransaction().add(container.id, miniPlayer).commitNow()
        val root = miniPlayer.requireView()
        runUntil { root.findViewById<TextView>(R.id.song_name_view).text.toString() == "Ocean Eyes" }
        assertEquals("Billie", root.findViewById<TextView>(R.id.artist_name_view).text.toString())

        // The song is queued but not started, so the first click must start it and the second
        // pause it.
        root.findViewById<View>(R.id.play_pause_button).performClick()
        runUntil { facade.isPlaying() }
        root.findViewById<View>(R.id.play_pause_button).performClick()
        runUntil { !facade.isPlaying() }
    }

    @Test
    fun theForwardButtonSkipsToTheNextSong() {
        val facade = PlayerTestSupport.startPlayer()
        val songs = listOf(flacSong("Track1", "A"), flacSong("Track2", "B"), flacSong("Track3", "C"))
        facade.playPlaylistNext(Playlist(songs), false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = CoordinatorLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val miniPlayer = MiniPlayerFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, miniPlayer).commitNow()
        val root = miniPlayer.requireView()
        // The first song must show before the skip, so the later title change is caused by the
        // click.
        runUntil { root.findViewById<TextView>(R.id.song_name_view).text.toString() == "Track1" }

        root.findViewById<View>(R.id.forward_button).performClick()
        runUntil { root.findViewById<TextView>(R.id.song_name_view).text.toString() == "Track2" }
        // The title and the facade must agree on the second song.
        assertEquals(songs[1], facade.currentSong())
    }
}
