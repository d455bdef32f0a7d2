package com.fennenex.player.letras.activities.bottomactionsheets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SpotifyMedia2

/** A song's Share sheet shows its destinations at once, with no loading veil and no empty tag; the veil comes only while a share loads. */
@RunWith(RobolectricTestRunner::class)
class ShareBottomActionSheetActivityTest {

    @Test
    fun theShareSheetShowsItsRowsUnveiledUntilAShareLoads() {
        PlayerTestSupport.servicesUnbindable()
        val song = SpotifyMedia2("spotify:track:1a2b3c").apply { setName("Canção do Vento"); setArtistName("Rio Azul") }
        val intent = ShareBottomActionSheetActivity.createSongIntent(RuntimeEnvironment.getApplication(), song)
        val sheet = Robolectric.buildActivity(ShareBottomActionSheetActivity::class.java, intent).setup().visible().get()
        val overlay = sheet.findViewById<View>(R.id.recycler_view_overlay_container)
        val rows = sheet.findViewById<RecyclerView>(R.id.recycler_view).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

        assertFalse(overlay.isShown)
        assertEquals(5, rows.size)
        assertTrue(rows.none { it.findViewById<View>(R.id.news_tag).isShown || it.findViewById<View>(R.id.locked_tag).isShown })

        CatalogueTestSupport.tap(sheet.window.decorView, "Instagram Stories")
        assertTrue(overlay.isShown)
    }
}
