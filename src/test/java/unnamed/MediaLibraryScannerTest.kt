/*
 * Registers a small content provider under the "media" authority with four audio rows, then loads
 * the library through MediaLibraryScanner and checks how songs, artists, albums and folders come
 * out. The provider ignores selection and sort order and returns rows in list order, so every
 * ordering asserted here is produced by the scanner or FoldersManager. The row with an empty path
 * shows which songs are dropped. The provider must be attached and registered in setUp before the
 * scanner queries it.
 */
package unnamed

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver

// The device library: songs of the media store grouped by artist, album and folder.
@RunWith(RobolectricTestRunner::class)
class MediaLibraryScannerTest {

    /**
     * The device's media store, holding the audio rows given to it. Their albums have no pictures: an album-art query
     * (`audio/albumart/<album id>`) finds no row, as a device's does for an album without one. A delete request
     * (MediaStore.createDeleteRequest) is answered with a pending intent for the system's prompt, its action the call's.
     */
    class DeviceMediaStore(private val rows: List<Map<String, Any?>>) : ContentProvider() {
        override fun onCreate() = true
        /**
         * Each row's values are taken by column name in the projection's order, and a column the
         * row lacks reads as null. A URI whose third path segment is "albumart" gets an empty
         * cursor with the same columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply { if (uri.pathSegments.getOrNull(2) != "albumart") rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        /**
         * Only "create_delete_request" is answered. The returned bundle's "result" is an immutable
         * pending intent whose action is the method name and whose extras are the caller's, so a
         * caller can check which request it got back.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = if (method != "create_delete_request") null else Bundle().apply {
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent(method).putExtras(extras!!), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }

    /**
     * Builds one row keyed by MediaStore column names. Every row gets the same duration (200000
     * ms) and modification time, so only the arguments tell songs apart.
     */
    private fun row(id: Long, title: String, path: String, artistId: Long, artist: String, albumId: Long, album: String, track: Int): Map<String, Any?> =
        hashMapOf<String, Any?>().apply {
            put(MediaStore.Audio.Media._ID, id); put(MediaStore.Audio.Media.TITLE, title); put(MediaStore.Audio.Media.DATA, path)
            put(MediaStore.Audio.Media.ARTIST_ID, artistId); put(MediaStore.Audio.Media.ARTIST, artist)
            put(MediaStore.Audio.Media.ALBUM_ID, albumId); put(MediaStore.Audio.Media.ALBUM, album)
            put(MediaStore.Audio.Media.TRACK, track); put(MediaStore.Audio.Media.DURATION, 200_000); put(MediaStore.Audio.Media.DATE_MODIFIED, 1L)
        }

    @Before
    fun setUp() {
        // Album "Tides" lists track 2 before track 1 so that a sort by track number is visible.
        // Row 4 has an empty path.
        val store = DeviceMediaStore(listOf(
            row(1, "Tides", "/sdcard/Music/Harbour/tides.mp3", 10, "The Harbour Lights", 100, "Tides", 2),
            row(2, "Silver Morning", "/sdcard/Music/Harbour/silver.mp3", 10, "The Harbour Lights", 100, "Tides", 1),
            row(3, "Noites", "/sdcard/Download/noites.mp3", 20, "Rio Azul", 200, "Noites", 1),
            row(4, "Ringtone", "", 20, "Rio Azul", 200, "Noites", 2)
        ))
        // Gives the provider the application context, which call() needs to build its pending
        // intent.
        store.attachInfo(RuntimeEnvironment.getApplication(), null)
        ShadowContentResolver.registerProviderInternal("media", store)
    }

    @Test
    fun songsAreListedByNameArtistAlbumAndFolder() {
        val app = RuntimeEnvironment.getApplication()
        val library = MediaLibraryScanner(app).loadLibraryOnly()

        // A row without a file path is left out.
        assertEquals(listOf("Noites", "Silver Morning", "Tides"), library.songs.map { it.name })
        // Rio Azul still shows although one of its two rows is dropped, because "Noites" remains.
        assertEquals(listOf("Rio Azul", "The Harbour Lights"), library.artists.map { it.name })
        assertEquals(listOf("Noites", "Tides"), library.albums.map { it.name })
        // An album's tracks follow their track numbers.
        assertEquals(listOf("Silver Morning", "Tides"), library.albums[1].allSongs.map { it.name })
        // Index 1 is The Harbour Lights, after "Rio Azul" in name order.
        assertEquals(listOf("Tides"), library.artists[1].albums.map { it.name })

        // Builds the folder tree from the songs' paths. "/sdcard/Music/Harbour/tides.mp3" becomes
        // sdcard → Music → Harbour.
        val root = FoldersManager().setupTree(library.songs, "Home", "Unknown song").root
        val sdcard = root.getChild(0)
        assertEquals(listOf("sdcard"), (0 until root.getChildCount()).map { root.getChild(it).pathName })
        // Both sdcard subfolders are listed, Download before Music.
        assertEquals(listOf("Download", "Music"), (0 until sdcard.getChildCount()).map { sdcard.getChild(it).pathName })
        // Download holds only "Noites", so a folder's objects are its direct songs.
        assertEquals(listOf("Noites"), sdcard.getChild(0).objects.map { it.getName() })
    }
}
