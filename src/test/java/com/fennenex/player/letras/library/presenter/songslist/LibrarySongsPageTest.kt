/*
 * Checks the Library pages against a media store provider holding two songs in different folders.
 * Some tests host each page fragment alone in a bare activity; others go through the main screen's
 * tabs. deviceWithTwoSongs registers the provider under the media authority, so the app's
 * media-store queries reach it. The player is started wherever a test plays or acts on songs.
 * Compose screens are driven through semantics by tapCompose and by showing, which draws frames
 * until a condition holds; classic views are found by flattening the hierarchy with views. The
 * recreated-page tests rebuild the activity while an action sheet is out, then pass the sheet's
 * result to the new page by calling onActivityResult directly.
 */
package com.fennenex.player.letras.library.presenter.songslist

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.ArtistBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.FolderBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.ShareBottomActionSheetActivity
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import java.time.Duration
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.library.presenter.LibraryListAdapter
import com.fennenex.player.letras.library.presenter.albumslist.LibraryAlbumsFragment
import com.fennenex.player.letras.library.presenter.artistslist.LibraryArtistFragment
import com.fennenex.player.letras.library.presenter.folderslist.LibraryFoldersFragment
import com.fennenex.utillibrary.CustomViews.SongsTreeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import unnamed.MediaLibraryScannerTest
import unnamed.PermissionHelper

// The Library tab's pages list the songs of the device's media store by song, artist, album and folder, A to Z;
// each page shows its own list, and another tab takes the Library's place.
@RunWith(RobolectricTestRunner::class)
class LibrarySongsPageTest {

    /**
     * Builds one media-store row. The song's id doubles as its artist id and album id, and its
     * title doubles as its album name, so each song is its own album. Song 1 therefore gives
     * artist id 1 to The Harbour Lights and album id 1 to Tides.
     */
    private fun song(id: Long, title: String, path: String, artist: String): Map<String, Any?> = hashMapOf(
        MediaStore.Audio.Media._ID to id, MediaStore.Audio.Media.TITLE to title, MediaStore.Audio.Media.DATA to path,
        MediaStore.Audio.Media.ARTIST_ID to id, MediaStore.Audio.Media.ARTIST to artist,
        MediaStore.Audio.Media.ALBUM_ID to id, MediaStore.Audio.Media.ALBUM to title,
        MediaStore.Audio.Media.TRACK to 1, MediaStore.Audio.Media.DURATION to 200_000, MediaStore.Audio.Media.DATE_MODIFIED to 1L
    )

    private val app get() = RuntimeEnvironment.getApplication()

    private fun deviceWithTwoSongs() {
        // The permission is granted before the provider is registered and before any page loads.
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermission)
        val store = MediaLibraryScannerTest.DeviceMediaStore(listOf(
            song(1, "Tides", "/sdcard/Music/tides.mp3", "The Harbour Lights"),
            song(2, "Noites", "/sdcard/Download/noites.mp3", "Rio Azul")
        ))
        // attachInfo sets up the provider with the application as its context before it is
        // registered.
        store.attachInfo(app, null)
        // "media" is the MediaStore authority, so MediaStore queries made through the content
        // resolver land on this store.
        ShadowContentResolver.registerProviderInternal("media", store)
    }

    @Test
    fun theLibraryPagesListTheDeviceSongsBySongArtistAlbumAndFolder() {
        deviceWithTwoSongs()
        val player = PlayerTestSupport.startPlayer()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LibrarySongsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val artists = LibraryArtistFragment()
        val albums = LibraryAlbumsFragment()
        val folders = LibraryFoldersFragment()
        // commitNow adds each page synchronously. All four pages share android.R.id.content in the
        // same activity.
        listOf(artists, albums, folders).forEach { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        // Waits up to a minute of wall time for the songs, artists and albums adapters to fill; a
        // null adapter counts as empty.
        val deadline = System.currentTimeMillis() + 60_000
        while (listOf(page.adapter, artists.adapter, albums.adapter).any { (it?.count ?: 0) == 0 } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The last row of a non-empty list is the bottom banner.
        fun names(adapter: LibraryListAdapter<*>) = (0 until adapter.count - 1).map { (adapter.getItem(it) as Media).getName() }
        // Lists are sorted A to Z, so Noites comes before Tides and Rio Azul before The Harbour
        // Lights. The albums carry the song titles.
        assertEquals(listOf("Noites", "Tides"), names(page.adapter))
        assertEquals(listOf("Rio Azul", "The Harbour Lights"), names(artists.adapter))
        assertEquals(listOf("Noites", "Tides"), names(albums.adapter))
        // The tree's current node has sdcard as child 0. Its children are the two folders from the
        // songs' paths, Download and Music, in that order.
        val sdcard = folders.songsTreeView.getCurrentNode()!!.getChild(0)
        assertEquals(listOf("Download", "Music"), (0 until sdcard.getChildCount()).map { sdcard.getChild(it).pathName })

        // A tapped song row plays, with the page's list as the queue.
        page.adapter.getView(1, null, page.songsList).performClick()
        // Position 1 is Tides, since the list reads Noites then Tides, and the queue holds both
        // songs.
        PlayerTestSupport.runUntil { player.currentSong()?.getName() == "Tides" }
        PlayerTestSupport.runUntil { player.getPlaylistSize() == 2 }
        assertEquals(2, player.getPlaylistSize())
    }

    @Test
    fun aTapEntersAFolderBackGoesUpOneAndAPressHeldOpensItsActions() {
        val activity = mainScreenWithTwoSongs()
        // The Library tab is a classic view found by its text, while the Folders entry inside it
        // is a Compose node.
        CatalogueTestSupport.tap(activity.window.decorView, "Library")
        tapCompose(activity, "Folders")
        fun tree() = views(activity.window.decorView).filterIsInstance<SongsTreeView>().single()
        // tree() and row() search the hierarchy again on every call instead of keeping a view. row
        // only matches a clickable TextView whose text equals the name, and first throws if there
        // is none.
        fun row(name: String) = views(tree()).first { it is TextView && it.text.toString() == name && it.hasOnClickListeners() }
        showing(activity) { views(activity.window.decorView).any { it is SongsTreeView } }
        // Cleared once the tree shows, so the null check after the tap sees only activities the
        // tap started.
        shadowOf(activity).clearNextStartedActivities()
        showing(activity) { "sdcard" in CatalogueTestSupport.texts(tree()) }
        row("sdcard").performClick()
        showing(activity) { tree().getCurrentNode()?.pathName == "sdcard" }
        // A plain tap enters the folder and starts no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        activity.onBackPressed()
        // A null parent means the tree is back at its root, where sdcard is listed again.
        showing(activity) { tree().getCurrentNode()?.parent == null && "sdcard" in CatalogueTestSupport.texts(tree()) }
        // A long press on the same row starts the folder's action sheet instead.
        row("sdcard").performLongClick()
        assertEquals(FolderBottomActionSheetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The main screen, with the player started, over a device with two songs. */
    private fun mainScreenWithTwoSongs(): MainActivity {
        // The order is: media store and player first, then the two initializers run by hand on the
        // application, then the main screen is built, set up and made visible.
        deviceWithTwoSongs()
        PlayerTestSupport.startPlayer()
        AcademyLoginServiceInitializer().create(app)
        AppBridgeInitializer().create(app)
        return Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    /**
     * Returns a depth-first list of v and every view under it, with v first; a view that is not a
     * ViewGroup yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the Compose node showing [text] (or its nearest clickable parent), drawing frames until it shows. */
    private fun tapCompose(activity: MainActivity, text: String) {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // Looks only in shown views that are Compose roots, walks each root's unmerged semantics
        // tree, and takes the first node whose text list has an entry equal to text.
        fun find() = views(activity.window.decorView).filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        showing(activity) { find() != null }
        var node = find()
        // Climbs from the text node to the nearest ancestor that has a click action. If no
        // ancestor has one, node ends up null and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Invokes the click action directly instead of sending a touch event.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs the main looper, drawing the window as a display does (Compose lays out when it draws), until [done]. */
    private fun showing(activity: MainActivity, done: () -> Boolean) {
        // A 1×1 bitmap is enough, because the drawing is only there to make the window lay out and
        // run its frames.
        val frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        PlayerTestSupport.runUntil {
            // Each round moves the main looper ahead by 20 ms of simulated time and draws once
            // before checking done. PlayerTestSupport.runUntil repeats the round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            activity.window.decorView.draw(Canvas(frame))
            done()
        }
    }

    @Test
    fun theLibraryTabsSongsThenArtistsPageEachShowTheirListAndTheSearchTabTakesItsPlace() {
        val activity = mainScreenWithTwoSongs()
        CatalogueTestSupport.tap(activity.window.decorView, "Library")

        tapCompose(activity, "Songs")
        // Both titles on screen show that the songs page's list has loaded.
        showing(activity) { CatalogueTestSupport.texts(activity.window.decorView).containsAll(listOf("Tides", "Noites")) }
        // Back leaves the songs page, and the next tap finds Artists on the Library menu.
        activity.onBackPressed()
        tapCompose(activity, "Artists")
        // The artist name being present and the song title absent show that the songs list is no
        // longer on screen.
        showing(activity) { CatalogueTestSupport.texts(activity.window.decorView).let { "The Harbour Lights" in it && "Tides" !in it } }

        CatalogueTestSupport.tap(activity.window.decorView, "Search")
        // The search page counts as showing once its fragment, found by tag, is resumed.
        showing(activity) { activity.supportFragmentManager.findFragmentByTag("frag_tag_search")?.isResumed == true }
    }

    @Test
    fun aFolderActionThatComesBackToARecreatedPageIsDroppedWithoutACrash() {
        deviceWithTwoSongs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val folders = LibraryFoldersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, folders).commitNow()

        // A page made anew (the screen was recreated while the folder's sheet showed) has no folder chosen
        // when the sheet's "play next" comes back.
        folders.onActivityResult(1001, 102, Intent().putExtra("rdk_folder_name", "sdcard"))
    }

    @Test
    fun anArtistActionThatComesBackToARecreatedPageActsOnThatArtist() {
        deviceWithTwoSongs()
        PlayerTestSupport.startPlayer()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val artists = LibraryArtistFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, artists).commitNow()
        PlayerTestSupport.runUntil { (artists.adapter?.count ?: 0) > 0 }
        // Row 1 is The Harbour Lights, since the rows read Rio Azul then The Harbour Lights. Its
        // long press starts the artist sheet, which is checked at once without waiting.
        artists.adapter.getView(1, null, artists.artistsList).performLongClick()
        assertEquals(ArtistBottomActionSheetActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)

        // The screen is turned while the sheet shows; its "share" comes back to the page made anew.
        controller.recreate()
        // After recreate, single() requires that the activity restores exactly one fragment, the
        // artists page.
        val page = controller.get().supportFragmentManager.fragments.single() as LibraryArtistFragment
        // The artist is given only as a source and an id. Id 1 is the artist id that song(1, …)
        // gave The Harbour Lights, so the share sheet must find the artist from the intent.
        page.onActivityResult(1000, 102, Intent().putExtra("rdk_artist_source", Media.Source.LOCAL).putExtra("rdk_artist_source_id", "1"))
        val share = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ShareBottomActionSheetActivity::class.java.name, share?.component?.className)
        assertEquals("The Harbour Lights", share.getStringExtra("bk_artist_name"))
    }

    @Test
    fun anAlbumActionThatComesBackToARecreatedPageActsOnThatAlbum() {
        deviceWithTwoSongs()
        PlayerTestSupport.startPlayer()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val albums = LibraryAlbumsFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, albums).commitNow()
        PlayerTestSupport.runUntil { (albums.adapter?.count ?: 0) > 0 }
        albums.adapter.getView(1, null, albums.albumsList).performLongClick()
        // Here the album sheet's start is waited for before the next-started activity is checked.
        PlayerTestSupport.runUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        assertEquals(AlbumBottomActionSheetActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)

        // The screen is turned while the sheet shows; its "share" comes back to the page made anew.
        controller.recreate()
        val page = controller.get().supportFragmentManager.fragments.single() as LibraryAlbumsFragment
        // Album id 1 belongs to song 1, whose album name is its title, so the share sheet carries
        // Tides.
        page.onActivityResult(1000, 105, Intent().putExtra("rdk_album_source", Media.Source.LOCAL).putExtra("rdk_album_source_id", "1"))
        val share = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ShareBottomActionSheetActivity::class.java.name, share?.component?.className)
        assertEquals("Tides", share.getStringExtra("bk_album_name"))
    }
}
