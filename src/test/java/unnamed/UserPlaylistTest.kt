/*
 * Tests user playlists from start to end. It covers creating one through PlaylistController and
 * filling it through the add-to-playlist sheet's result handler. It also covers the playlists the
 * sheet lists and the playlist page's contents, options, rename, delete, recreation and edit-bar
 * colours. Stored state is always read back through PlaylistRepository's asynchronous queries,
 * each waited on with runUntil. Tests that add an album start a LyricsApiServer so the album's
 * songs can be fetched. createdWithASong gives several tests a stored playlist holding one song.
 */
package unnamed

import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.activities.CatalogueTestSupport
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import androidx.core.graphics.ColorUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user playlist created as the add-to-playlist sheet creates it keeps the songs added to it, and the sheet offers it again. */
@RunWith(RobolectricTestRunner::class)
class UserPlaylistTest {

    /** A playlist made as the sheet's create row makes it, holding one site song. */
    private fun createdWithASong(controller: PlaylistController, name: String): Playlist {
        // Set by the listener. The error callback does nothing, so a failed creation shows only as
        // runUntil running out of time.
        var created: Playlist? = null
        controller.createPlaylist(name, object : PlaylistController.PlaylistListener {
            override fun onPlaylistCreated(playlist: Playlist) { created = playlist }
            override fun onPlaylistCreationError(error: PlaylistController.PlaylistCreationError) {}
        })
        // Waits for a database id, not just the callback, because replaceSongs below needs that
        // id.
        CatalogueTestSupport.runUntil { created?.dbId != null }
        // A site song known by its artist and url slugs rather than a database row.
        val song = LetrasSong().apply { setArtistDns("rio-azul"); setArtistName("Rio Azul"); setUrl("cancao-do-vento"); setName("Canção do Vento") }
        var done = false
        // Replaces the new, empty playlist's songs with this one under its id and title; the
        // callback marks the write done.
        controller.replaceSongs(created!!.dbId!!, created!!.title, listOf(song), null) { done = true }
        CatalogueTestSupport.runUntil { done }
        // The object from the callback, which now has a dbId.
        return created!!
    }

    @Test
    fun songsAddedToACreatedPlaylistAreStored() {
        val app = RuntimeEnvironment.getApplication()
        // Initialized before the controller is made.
        AppContextHolder.init(app)
        val controller = PlaylistController(app)
        val created = createdWithASong(controller, "Road trip")

        var result: AsyncQuery.Result<Playlist?>? = null
        // Read back from storage rather than taken from the created object, so the test checks
        // what was written.
        PlaylistRepository.loadPlaylist(created.dbId!!).executeAsync { result = it }
        CatalogueTestSupport.runUntil { result != null }
        // A failed query or a missing playlist makes the cast or the !! throw.
        val stored = (result as AsyncQuery.Result.Success).value!!
        assertEquals("Road trip", stored.title)
        // Any stored song with that name passes; the count of songs is not checked here.
        assertTrue(stored.songs.any { it.getName() == "Canção do Vento" })
    }

    @Test
    fun anAlbumChosenInTheAddToPlaylistSheetFillsThePlaylist() {
        val app = RuntimeEnvironment.getApplication()
        val server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
        // A new USER playlist with no id yet; savePlaylist sets dbId, which the answer below uses.
        val playlist = Playlist("Harbour", Playlist.Type.USER)
        var saved = false
        PlaylistRepository.savePlaylist(playlist).executeAsync { saved = true }
        CatalogueTestSupport.runUntil { saved }

        // The sheet's answer: the album's songs go to the chosen playlist.
        val source = AddSongsToAPlaylistBottomSheetActivity.LetrasAlbumSource(Media.Source.LETRAS, "501", "the-harbour-lights", "tides")
        // The extras the sheet sends back: the source of the songs and the chosen playlist's id
        // and title.
        val answer = Intent().putExtra("rdk_songs_source", source).putExtra("rdk_playlist_id", playlist.dbId!!).putExtra("rdk_playlist_title", "Harbour")
        // A plain AppCompatActivity is enough to host the handler.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The provider gives no songs, so the songs can only come from the source in the answer.
        AddSongsToAPlaylistDefaultCallbackActions().onActivityResult(activity, AddSongsToAPlaylistBottomSheetActivity.RESULT_USE_PLAYLIST, answer,
            object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider { override val songs: List<BaseSong>? = null })

        var stored: List<String>? = null
        CatalogueTestSupport.runUntil {
            // A fresh load on each poll, until both album songs are stored; the order asserted is
            // the album's.
            PlaylistRepository.loadPlaylist(playlist.dbId!!).executeAsync { r -> stored = (r as AsyncQuery.Result.Success).value!!.songs.map { it.getName()!! } }
            stored?.size == 2
        }
        // Stopped only after the songs are stored.
        CatalogueTestSupport.stopServer(server)
        assertEquals(listOf("Silver Morning", "Paper Lanterns"), stored)
    }

    /**
     * After a first playlist is made, the sheet lists it (and the favourites) for another album's songs, and its page lists
     * the songs of both, its name once, with its options. A phone's window (the default one shows only the sheet's first row).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSheetOffersAMadePlaylistForAnotherAlbumAndItsPageListsBoth() {
        val app = RuntimeEnvironment.getApplication()
        // The player is started before the sheet and page are built.
        PlayerTestSupport.startPlayer()
        val server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
        val controller = PlaylistController(app)
        val created = createdWithASong(controller, "Long drive")

        val source = AddSongsToAPlaylistBottomSheetActivity.LetrasAlbumSource(Media.Source.LETRAS, "501", "the-harbour-lights", "tides")
        val sheet = Robolectric.buildActivity(AddSongsToAPlaylistBottomSheetActivity::class.java,
            AddSongsToAPlaylistBottomSheetActivity.createSongsIntent(app, source)).setup().get()
        // The list of the sheet's rows.
        val rows = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        // Collects each TextView's text under v, depth first. Views that are neither a TextView
        // nor a ViewGroup add nothing.
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // The rows load asynchronously, so the test waits until the playlist it made is listed.
        CatalogueTestSupport.runUntil { "Long drive" in texts(rows) }
        // If Favorite songs is missing, the failure message lists every row text.
        assertTrue(texts(rows).toString(), "Favorite songs" in texts(rows))
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Long drive" in texts(it) }.performClick()
        // The sheet's result as Robolectric recorded it, read below as a code and an intent.
        val answer = shadowOf(sheet)
        // Choosing a listed playlist must answer RESULT_USE_PLAYLIST.
        assertEquals(AddSongsToAPlaylistBottomSheetActivity.RESULT_USE_PLAYLIST, answer.resultCode)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The sheet's own result is handed in, as the return from a start for a result would
        // deliver it.
        AddSongsToAPlaylistDefaultCallbackActions().onActivityResult(activity, answer.resultCode, answer.resultIntent,
            object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider { override val songs: List<BaseSong>? = null })

        // One song from createdWithASong plus the album's two makes 3. The count is queried again
        // on each poll, with an inner wait for each reply.
        CatalogueTestSupport.runUntil {
            var count: Int? = null
            PlaylistRepository.countSongsInPlaylist(created.dbId!!).executeAsync { r -> count = (r as? AsyncQuery.Result.Success)?.value }
            CatalogueTestSupport.runUntil { count != null }
            count == 3
        }
        // Opened by its id and title extras once the songs are stored.
        val page = Robolectric.buildActivity(PlaylistActivity::class.java, Intent(app, PlaylistActivity::class.java)
            .putExtra("extra_playlist_id", created.dbId!!).putExtra("extra_playlist_title", "Long drive")).setup().get()
        // The page must list the first song and both album songs.
        CatalogueTestSupport.runUntil { texts(page.window.decorView).containsAll(listOf("Canção do Vento", "Silver Morning", "Paper Lanterns")) }
        // The playlist's name is shown exactly once on the page.
        assertEquals(1, texts(page.window.decorView).count { it == "Long drive" })
        // Listen and Shuffle must both be shown.
        assertTrue(texts(page.window.decorView).containsAll(listOf("Listen", "Shuffle")))
        CatalogueTestSupport.stopServer(server)
        // The overflow item must be both visible and enabled.
        val options = page.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_overflow)
        assertTrue(options.isVisible && options.isEnabled)
    }

    /** The page's options button, as a user taps it under Dark: its sheet renames the playlist (its dialog on a panel of its own, the window being see-through, the name's counter and Save reading on it), then deletes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-night")
    fun thePagesOptionsRenameAndDeleteThePlaylist() {
        val app = RuntimeEnvironment.getApplication()
        PlayerTestSupport.startPlayer()
        // A new, empty USER playlist, stored before the page opens.
        val created = Playlist("Long drive", Playlist.Type.USER)
        var saved = false
        PlaylistRepository.savePlaylist(created).executeAsync { saved = true }
        CatalogueTestSupport.runUntil { saved }
        val page = Robolectric.buildActivity(PlaylistActivity::class.java, Intent(app, PlaylistActivity::class.java)
            .putExtra("extra_playlist_id", created.dbId!!).putExtra("extra_playlist_title", "Long drive")).setup().get()
        // Flattens a view tree into a list, the root first.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The topmost window's view (the options sheet, a dialog), as the user sees it.
        fun shown(test: (View) -> Boolean) = WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOf { w -> views(w).firstOrNull { it.isShown && test(it) } }
        // Finds the shown text in the topmost window, then walks up from it to the first clickable
        // view, itself included. It clicks that view and runs the main looper.
        fun tap(text: String) {
            generateSequence(shown { (it as? TextView)?.text?.toString() == text }) { it.parent as? View }.first { it.isClickable }.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Reads the playlist back from storage; the value is null once it has been deleted.
        fun stored(): Playlist? {
            var result: AsyncQuery.Result<Playlist?>? = null
            PlaylistRepository.loadPlaylist(created.dbId!!).executeAsync { result = it }
            CatalogueTestSupport.runUntil { result != null }
            return (result as AsyncQuery.Result.Success).value
        }
        // Waits for the overflow to be enabled before it is used.
        CatalogueTestSupport.runUntil { page.findViewById<View>(R.id.action_overflow)?.isEnabled == true }

        page.findViewById<View>(R.id.action_overflow).performClick()
        // Rename is found in the topmost window, the options sheet.
        tap("Rename")
        // Empty, the dialog opens as wide as the page (as Create's does), not as narrow as its buttons.
        assertEquals(page.window.decorView.width, shown { it.id == R.id.playlist_name_input_view }.rootView.width)
        // The input's parent carries the panel. Its ColorDrawable colour is the background the
        // texts are checked against.
        val panel = (shown { it.id == R.id.playlist_name_input_view }.parent as View).background as ColorDrawable
        // Opaque, so the see-through window behind does not change the colour the texts sit on.
        assertEquals(0xFF, panel.alpha)
        val counter = shown { it.id == R.id.playlist_name_size_view } as TextView
        // The counter must exceed 4.5:1 on the panel while the name is within the limit.
        assertTrue(ColorUtils.calculateContrast(counter.currentTextColor, panel.color) > 4.5)
        // Past 50 characters the counter turns red (Rename refused), still reading on the panel.
        (shown { it.id == R.id.playlist_name_input_view } as TextView).text = "x".repeat(56)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // 56 characters against a limit of 50, so the counter reads 56/50.
        assertEquals("56/50", counter.text.toString())
        // Red must be at least 65 above green, so the counter has turned a red hue.
        assertTrue(Color.red(counter.currentTextColor) - Color.green(counter.currentTextColor) > 64)
        assertTrue(ColorUtils.calculateContrast(counter.currentTextColor, panel.color) >= 4.5)
        // A context with night mode forced off, to resolve the Light warning colour while the test
        // runs under night.
        val light = app.createConfigurationContext(Configuration(app.resources.configuration).apply { uiMode = Configuration.UI_MODE_NIGHT_NO })
        // The Light warning colour must also reach 4.5:1 against white.
        assertTrue(ColorUtils.calculateContrast(light.getColor(R.color.rename_playlist_pop_up_fragment_playlist_name_size_view_warning_text_color), Color.WHITE) >= 4.5) // on Light's white panel
        (shown { it.id == R.id.playlist_name_input_view } as TextView).text = "Night drive"
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val save = shown { it.id == R.id.save_button } as ViewGroup
        // A 100×40 bitmap to render the Save button's background into and sample at its centre,
        // (50, 20).
        val button = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        save.findViewById<View>(R.id.background_view).background.apply { setBounds(0, 0, 100, 40) }.draw(Canvas(button))
        // The button's text must reach 4.5:1 against the sampled colour; NATIVE graphics mode
        // makes the drawing produce real pixels.
        assertTrue(ColorUtils.calculateContrast(save.findViewById<TextView>(R.id.text_view).currentTextColor, button.getPixel(50, 20)) >= 4.5)
        shown { it.id == R.id.save_button }.performClick()
        // The rename is stored asynchronously, so the test waits until the stored title changes.
        CatalogueTestSupport.runUntil { stored()?.title == "Night drive" }

        page.findViewById<View>(R.id.action_overflow).performClick()
        // The first Delete is the options sheet's entry.
        tap("Delete")
        // The second Delete is found in the window that is topmost after the first tap.
        tap("Delete")
        // Deleting the playlist finishes the page.
        CatalogueTestSupport.runUntil { page.isFinishing }
        // Once the row is gone the load succeeds with a null value.
        assertEquals(null, stored())
    }

    /** The page recreated while its rename dialog shows (a theme change) goes on, the restored dialog closing itself. */
    @Test
    fun thePageRecreatedWithItsRenameDialogOpenGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        PlayerTestSupport.startPlayer()
        val created = Playlist("Long drive", Playlist.Type.USER)
        var saved = false
        PlaylistRepository.savePlaylist(created).executeAsync { saved = true }
        CatalogueTestSupport.runUntil { saved }
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(PlaylistActivity::class.java, Intent(app, PlaylistActivity::class.java)
            .putExtra("extra_playlist_id", created.dbId!!).putExtra("extra_playlist_title", "Long drive")).setup()
        CatalogueTestSupport.runUntil { controller.get().findViewById<View>(R.id.action_overflow)?.isEnabled == true }
        // The dialog is shown directly rather than through the options sheet.
        RenamePlaylistDialogFragment.newInstance(created.dbId!!.toLong(), "Long drive").show(controller.get())
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Recreates the activity as a configuration change does, with its fragments restored from
        // the saved state.
        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The page must still be running, and no RenamePlaylistDialogFragment may be left after
        // the restore.
        assertTrue(!controller.get().isFinishing && controller.get().supportFragmentManager.fragments.none { it is RenamePlaylistDialogFragment })
    }

    /** Under Light the Edit songs bar's title and its Delete action read on the bar's colour (4.5:1), as under Dark; its close and confirm icons show on it (3:1), each in its own colour, and so does the page's options icon before. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEditSongsBarsTitleAndDeleteReadOnTheBar() {
        val app = RuntimeEnvironment.getApplication()
        // Initialized before createdWithASong makes its controller.
        AppContextHolder.init(app)
        PlayerTestSupport.startPlayer()
        val created = createdWithASong(PlaylistController(app), "Road")
        val page = Robolectric.buildActivity(PlaylistActivity::class.java, Intent(app, PlaylistActivity::class.java)
            .putExtra("extra_playlist_id", created.dbId!!).putExtra("extra_playlist_title", "Road")).setup().get()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun text(root: View, text: String) = views(root).firstOrNull { (it as? TextView)?.text?.toString() == text } as TextView?
        val bar = page.findViewById<Toolbar>(R.id.toolbar)
        // Waits for the song row and for the bar's background to be a ColorDrawable, which the
        // colour checks cast to.
        CatalogueTestSupport.runUntil { text(page.window.decorView, "Canção do Vento") != null && bar.background is ColorDrawable }
        // Draws the icon into a 24×24 bitmap and returns its centre pixel at (12, 12).
        fun centre(icon: Drawable) = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also { icon.setBounds(0, 0, 24, 24); icon.draw(Canvas(it)) }.getPixel(12, 12)
        // The sampled pixel may be translucent, so it is composited over the bar colour before the
        // 3:1 check against the bar.
        fun showsOnTheBar(icon: Int) = ColorUtils.calculateContrast(ColorUtils.compositeColors(icon, (bar.background as ColorDrawable).color), (bar.background as ColorDrawable).color) >= 3.0
        // The page's options icon shows on the bar too, as the add-songs icon beside it does.
        assertTrue(showsOnTheBar(centre(bar.menu.findItem(R.id.action_overflow).icon!!)))

        // Enters song editing through the menu item, as a tap on it would.
        bar.menu.performIdentifierAction(R.id.edit_songs, 0)
        // Selects the song by clicking the first clickable view at or above its name.
        generateSequence(text(page.window.decorView, "Canção do Vento") as View) { it.parent as? View }.first { it.isClickable }.performClick()
        // The bar shows Delete once a song is selected.
        CatalogueTestSupport.runUntil { text(bar, "Delete") != null }
        // The selection title counts one song, and it and Delete must each reach 4.5:1 on the bar.
        for (label in listOf("1 song selected", "Delete")) {
            assertTrue(label, ColorUtils.calculateContrast(text(bar, label)!!.currentTextColor, (bar.background as ColorDrawable).color) >= 4.5)
        }
        // The centre pixels of the navigation icon and the confirm icon.
        val icons = listOf(centre(bar.navigationIcon!!), centre(bar.menu.findItem(R.id.confirm).icon!!))
        icons.forEach { assertTrue(showsOnTheBar(it)) }
        // Different centre colours, so the two icons are not drawn in the same colour.
        assertNotEquals(icons[0], icons[1])
    }

    /** After the sheet is closed once without a choice, the next choice made in it still fills the playlist. */
    @Test
    fun aChoiceAfterTheSheetWasClosedFillsThePlaylist() {
        val server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
        val playlist = Playlist("Tides", Playlist.Type.USER)
        var saved = false
        PlaylistRepository.savePlaylist(playlist).executeAsync { saved = true }
        CatalogueTestSupport.runUntil { saved }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A provider that gives no songs, reused for both calls.
        val none = object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider { override val songs: List<BaseSong>? = null }
        // One handler instance receives both results below, as the same caller would.
        val actions = AddSongsToAPlaylistDefaultCallbackActions()
        // A cancel with no data comes first, as when the sheet is closed without a choice.
        actions.onActivityResult(activity, android.app.Activity.RESULT_CANCELED, null, none)

        val source = AddSongsToAPlaylistBottomSheetActivity.LetrasAlbumSource(Media.Source.LETRAS, "501", "the-harbour-lights", "tides")
        // The same handler then receives a real choice.
        actions.onActivityResult(activity, AddSongsToAPlaylistBottomSheetActivity.RESULT_USE_PLAYLIST,
            Intent().putExtra("rdk_songs_source", source).putExtra("rdk_playlist_id", playlist.dbId!!).putExtra("rdk_playlist_title", "Tides"), none)
        var stored: List<String>? = null
        // Polls with a limit of 15_000 instead of runUntil's default.
        CatalogueTestSupport.runUntil(15_000) {
            PlaylistRepository.loadPlaylist(playlist.dbId!!).executeAsync { r -> stored = (r as AsyncQuery.Result.Success).value!!.songs.map { it.getName()!! } }
            stored?.size == 2
        }
        CatalogueTestSupport.stopServer(server)
        // Both album songs, in the album's order.
        assertEquals(listOf("Silver Morning", "Paper Lanterns"), stored)
    }
}
