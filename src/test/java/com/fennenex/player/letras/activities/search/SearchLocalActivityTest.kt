package com.fennenex.player.letras.activities.search

import android.provider.MediaStore
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import unnamed.MediaLibraryScannerTest
import unnamed.PermissionHelper

// The device's songs found by a search, on a screen tall enough for all three sections: each section's
// "see more" opens that section's full list.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SearchLocalActivityTest {

    // Four songs, each of its own artist and album: more than the three a section shows. The media
    // library, once loaded, stays for the class's later tests, so each test uses these songs.
    private fun searchFourDeviceSongs(): SearchLocalActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermission)
        val store = MediaLibraryScannerTest.DeviceMediaStore((1..4L).map { id ->
            mapOf(MediaStore.Audio.Media._ID to id, MediaStore.Audio.Media.TITLE to "Moon $id", MediaStore.Audio.Media.DATA to "/sdcard/Music/moon$id.mp3",
                MediaStore.Audio.Media.ARTIST_ID to id, MediaStore.Audio.Media.ARTIST to "Moon Artist $id", MediaStore.Audio.Media.ALBUM_ID to id,
                MediaStore.Audio.Media.ALBUM to "Moon Album $id", MediaStore.Audio.Media.TRACK to 1, MediaStore.Audio.Media.DURATION to 200_000,
                MediaStore.Audio.Media.DATE_MODIFIED to 1L)
        })
        store.attachInfo(app, null)
        ShadowContentResolver.registerProviderInternal("media", store)
        return Robolectric.buildActivity(SearchLocalActivity::class.java, SearchLocalActivity.createIntent(app, "Moon")).setup().visible().get()
    }

    @Test
    fun eachSeeMoreOpensItsOwnList() {
        PlayerTestSupport.bindServices()
        val activity = searchFourDeviceSongs()
        val page = activity.window.decorView
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(page).containsAll(listOf("See more songs", "See more albums", "See more artists")) }

        CatalogueTestSupport.tap(page, "See more songs")
        assertEquals(SearchMoreResultsActivity.SearchContent.SONGS, shadowOf(activity).nextStartedActivity?.getSerializableExtra("bk_media"))

        CatalogueTestSupport.tap(page, "See more albums")
        assertEquals(SearchMoreResultsActivity.SearchContent.ALBUMS, shadowOf(activity).nextStartedActivity.getSerializableExtra("bk_media"))
        CatalogueTestSupport.tap(page, "See more artists")
        assertEquals(SearchMoreResultsActivity.SearchContent.ARTISTS, shadowOf(activity).nextStartedActivity.getSerializableExtra("bk_media"))
    }

    @Test
    fun aSongPlayedQueuesItsArtistsSongsOnce() {
        val facade = PlayerTestSupport.startPlayer()
        val page = searchFourDeviceSongs().window.decorView
        CatalogueTestSupport.runUntil { "Moon 1" in CatalogueTestSupport.texts(page) }

        CatalogueTestSupport.tap(page, "Moon 1")
        CatalogueTestSupport.runUntil { facade.getPlaylistId() == "Moon Artist 1" }
        assertEquals(listOf("Moon 1"), facade.getPlaylistSongs().map { it.getName() })
    }

    @Test
    fun turningTheScreenBeforeTheLibraryLoadsKeepsTheQuery() {
        // The player's services don't answer, so the device's library is still loading when the screen turns.
        PlayerTestSupport.servicesUnbindable()
        val controller = Robolectric.buildActivity(SearchLocalActivity::class.java, SearchLocalActivity.createIntent(RuntimeEnvironment.getApplication(), "Moon")).setup()
        controller.recreate()
        assertEquals("\"Moon\"", controller.get().supportActionBar?.title)
    }
}
