/*
 * Opens audio files through ProxyFileActivity with a file ACTION_VIEW intent and checks the player
 * facade from PlayerTestSupport. In the first test, a test media store registered under
 * MediaStore.AUTHORITY lists the file. A plain FragmentActivity hosts a MiniPlayerFragment and is
 * resumed while the facade's monitor is held, so the facade's source lookup waits until the home
 * screen is back. The second test opens a file that does not exist while two songs are already
 * playing.
 */
package com.fennenex.player.letras.redirector

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.customviews.player.MiniPlayerFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import unnamed.MediaLibraryScannerTest
import unnamed.PermissionHelper

@RunWith(RobolectricTestRunner::class)
class OpenAudioFileTest {

    @Test
    fun openingAnAudioFileFromAnotherAppPlaysIt() {
        val app = RuntimeEnvironment.getApplication()
        // Media permission is granted first, since the opened song is read from the media store.
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermission)
        val facade = PlayerTestSupport.startPlayer()
        val song = PlayerTestSupport.flacSong("Opened song", "Some artist")
        // The media store lists the file, so the opened song is the library's, with its name.
        val store = MediaLibraryScannerTest.DeviceMediaStore(listOf(hashMapOf(
            MediaStore.Audio.Media._ID to 1L, MediaStore.Audio.Media.TITLE to song.getName(), MediaStore.Audio.Media.DATA to song.path,
            MediaStore.Audio.Media.ARTIST_ID to 1L, MediaStore.Audio.Media.ARTIST to song.artistName
        )))
        // attachInfo gives the provider its context before registration.
        store.attachInfo(app, null)
        // Queries to the media store authority are then answered by this in-memory store.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store)
        // Home with its mini player, under the opening screen.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The container needs an id because the fragment transaction adds the mini player by that
        // id.
        val container = CoordinatorLayout(home.get()).apply { id = View.generateViewId() }
        home.get().setContentView(container)
        val miniPlayer = MiniPlayerFragment()
        // commitNow adds the fragment synchronously, so its view exists before home is paused.
        home.get().supportFragmentManager.beginTransaction().add(container.id, miniPlayer).commitNow()
        // Home is paused as if the opening screen covered it.
        home.pause()

        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(song.path)), "audio/flac")
        // Home comes back after the song is queued and before its player is chosen: the facade, held here, makes
        // the player's source lookup wait.
        synchronized(facade) {
            // The opening screen is paused after setup, leaving while home comes back.
            Robolectric.buildActivity(ProxyFileActivity::class.java, view).setup().pause()
            // Waits until the song is queued, so home resumes at that point and not earlier.
            while (facade.isPlaylistEmpty()) Thread.sleep(1)
            home.resume()
        }

        PlayerTestSupport.runUntil { facade.isPlaying() }
        // The current song is cast to LocalSong, and its path must match the opened file's.
        assertEquals(song.path, (facade.currentSong() as LocalSong).path)
        // The mini player shows the song while it plays, its animations over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // requireView throws if the fragment has no view, so this also checks the mini player is
        // still attached.
        val root = miniPlayer.requireView()
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals(song.getName(), root.findViewById<TextView>(R.id.song_name_view).text.toString())
        assertEquals(song.artistName, root.findViewById<TextView>(R.id.artist_name_view).text.toString())
    }

    @Test
    fun aMissingFileLeavesThePlayingSongAsItIs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermission)
        // The first of the two songs is the one playing when the missing file is opened.
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()
        // present = false gives a song whose file is not on disk.
        val missing = PlayerTestSupport.flacSong("Missing song", "Some artist", present = false)

        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(missing.path)), "audio/flac")
        val opener = Robolectric.buildActivity(ProxyFileActivity::class.java, view).setup().get()
        // The opener closes, and the song that played goes on under its own name.
        PlayerTestSupport.runUntil { opener.isFinishing }
        // The current song keeps the first song's name, and playback continues.
        assertEquals(songs[0].getName(), facade.currentSong()?.getName())
        assertTrue(facade.isPlaying())
    }
}
