package com.fennenex.player.letras.library.presenter.songslist

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.models.media.local.LocalSong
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

// The Library tab's songs page lists the songs of the device's media store, A to Z.
@RunWith(RobolectricTestRunner::class)
class LibrarySongsPageTest {

    private fun song(id: Long, title: String, path: String, artist: String): Map<String, Any?> = hashMapOf(
        MediaStore.Audio.Media._ID to id, MediaStore.Audio.Media.TITLE to title, MediaStore.Audio.Media.DATA to path,
        MediaStore.Audio.Media.ARTIST_ID to id, MediaStore.Audio.Media.ARTIST to artist,
        MediaStore.Audio.Media.ALBUM_ID to id, MediaStore.Audio.Media.ALBUM to title,
        MediaStore.Audio.Media.TRACK to 1, MediaStore.Audio.Media.DURATION to 200_000, MediaStore.Audio.Media.DATE_MODIFIED to 1L
    )

    @Test
    fun theSongsPageListsTheDeviceSongs() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermission)
        val store = MediaLibraryScannerTest.DeviceMediaStore(listOf(
            song(1, "Tides", "/sdcard/Music/tides.mp3", "The Harbour Lights"),
            song(2, "Noites", "/sdcard/Download/noites.mp3", "Rio Azul")
        ))
        store.attachInfo(app, null)
        ShadowContentResolver.registerProviderInternal("media", store)
        PlayerTestSupport.startPlayer()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LibrarySongsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val deadline = System.currentTimeMillis() + 10_000
        while ((page.adapter?.count ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The last row of a non-empty list is the bottom banner.
        val names = (0 until page.adapter.count - 1).map { (page.adapter.getItem(it) as LocalSong).name }
        assertEquals(listOf("Noites", "Tides"), names)
    }
}
