package com.fennenex.player.letras.fragments.playlist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AppContextHolder
import unnamed.PlaylistRepository
import unnamed.SerialExecutor2

/** The library's Playlists page lists the user's playlists from the database, in the chosen order. */
@RunWith(RobolectricTestRunner::class)
class UserPlaylistsFragmentTest {

    /** No query queued by an earlier test, nor a database it opened for its own app, reaches this one. */
    @Before
    fun setUp() {
        SerialExecutor2.getExecutor().submit {}.get()
        LetrasDatabase.endDeletion()
    }

    @After
    fun tearDown() {
        // The header's renames, queued by its callbacks, end before the database closes.
        SerialExecutor2.getExecutor().submit {}.get()
        // Opened, not closed, here: endDeletion closes it, and a close that meets an open still under way (a save the
        // app left queued opening the file) waits on it for good, as Room's open and close take each other's locks.
        LetrasDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        LetrasDatabase.endDeletion()
    }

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

    @Test
    fun aPlaylistsActionSheetGetsItsSongCountAndDatabaseId() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val playlist = Playlist("Night drive", Playlist.Type.USER)
        thread {
            PlaylistRepository.savePlaylist(playlist).runQuery()
            PlaylistRepository.replaceSongs(playlist.dbId!!, (1..3).map { LocalSong("/music/$it.mp3", null, "$it", 180_000, 1, 0L) }).runQuery()
        }.join()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserPlaylistsFragment.newInstance()).commitNow()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun title() = views(activity.window.decorView).firstOrNull { (it as? TextView)?.text?.toString() == "Night drive" }
        CatalogueTestSupport.runUntil { title() != null }
        var row = title()!!
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()

        val sheet = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(3, sheet.getIntExtra("bk_playlist_song_count", 0))
        assertEquals(playlist.dbId, sheet.getLongExtra("bk_playlist_db_id", -1))
    }

    /** Under the dark theme the page's header (favourites, last listened, the sort order) reads light on the dark page. */
    @Test
    @Config(qualifiers = "night")
    fun theHeaderReadsLightTextInTheDarkTheme() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        thread { PlaylistRepository.savePlaylist(Playlist("Dusk", Playlist.Type.USER)).runQuery() }.join()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserPlaylistsFragment.newInstance()).commitNow()
        CatalogueTestSupport.runUntil { "Dusk" in texts(activity.window.decorView) }
        for (id in listOf(R.id.favorite, R.id.last_songs, R.id.sorting_text_view)) {
            assertTrue(ColorUtils.calculateLuminance(activity.findViewById<TextView>(id).currentTextColor) > 0.5)
        }
    }

    /** Create playlist opens its dialog on a panel of its own (the dialog's window is see-through), the name's counter reading on it, and Create, once a name is typed, on its button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun createPlaylistOpensItsDialogOnItsOwnPanel() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserPlaylistsFragment.newInstance()).commitNow()
        CatalogueTestSupport.runUntil { activity.findViewById<View>(R.id.create_playlist) != null }
        activity.findViewById<View>(R.id.create_playlist).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PlaylistPickerFragment>().single()
        val panel = (dialog.requireView().background as ColorDrawable).color
        assertEquals(0xFF, Color.alpha(panel))
        assertEquals(activity.window.decorView.width, dialog.requireView().rootView.width) // as wide as the page while empty
        assertTrue(ColorUtils.calculateContrast(dialog.playlistNameSizeView.currentTextColor, panel) > 4.5)

        dialog.playlistNameInputView.setText("Road")
        shadowOf(Looper.getMainLooper()).idle()
        val button = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        dialog.createButton.findViewById<View>(R.id.background_view).background.apply { setBounds(0, 0, 100, 40) }.draw(Canvas(button))
        assertTrue(dialog.createButton.isEnabled)
        assertTrue(ColorUtils.calculateContrast(dialog.createButton.findViewById<TextView>(R.id.text_view).currentTextColor, button.getPixel(50, 20)) >= 4.5)
    }
}
