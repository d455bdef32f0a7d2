/*
 * Builds PlaylistBottomActionSheetActivity from a hand-made intent that describes a user playlist,
 * then checks the texts shown in its window. PlayerTestSupport.servicesUnbindable is called before
 * the activity is built.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.content.Intent
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user playlist's options sheet opens with its header: the playlist's name and its song count. */
@RunWith(RobolectricTestRunner::class)
class PlaylistBottomActionSheetActivityTest {

    @Test
    fun aUserPlaylistSheetShowsItsNameAndSongCount() {
        PlayerTestSupport.servicesUnbindable()
        // The sheet reads everything it shows from these bk_playlist extras; no database access is
        // set up here.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaylistBottomActionSheetActivity::class.java)
            .putExtra("bk_playlist_type", Playlist.Type.USER)
            .putExtra("bk_playlist_db_id", 7L)
            .putExtra("bk_playlist_title", "Road Trip")
            .putExtra("bk_playlist_color", 0xFF336699.toInt())
            .putExtra("bk_playlist_song_count", 3)
        val activity = Robolectric.buildActivity(PlaylistBottomActionSheetActivity::class.java, intent).setup().visible().get()

        val shown = CatalogueTestSupport.texts(activity.window.decorView)
        // startsWith("3 ") accepts any wording of the count, such as "3 songs". The failure
        // message prints every text that was shown.
        assertTrue(shown.toString(), "Road Trip" in shown && shown.any { it.startsWith("3 ") })
    }
}
