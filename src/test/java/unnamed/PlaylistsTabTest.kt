/*
 * Starts LyricsApiServer before each test, points the app at it, and stops it afterwards. Each
 * test opens InternalActivity, which hosts PlaylistFragment as named in the intent extras. The
 * first test waits until the server's playlist titles are shown, taps the "By the sea" row, and
 * checks that PlaylistActivity is started with that playlist's remote id. The second test runs
 * under the night qualifier and checks the selected tab's text luminance.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.activities.InternalActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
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
import stubs.lyricsapi.LyricsApiServer

/** The Playlists tab (opened from the More list): its site page lists the stand-in's playlists, and a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTabTest {
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    /**
     * Depth-first search that returns the first TextView whose text is exactly the given one, or
     * null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun openPlaylists(): InternalActivity {
        // The extras name the fragment class, title and tag that InternalActivity hosts.
        val intent = Intent(RuntimeEnvironment.getApplication(), InternalActivity::class.java)
            .putExtra("ik_fragment_class", PlaylistFragment::class.java)
            .putExtra("ik_title", "Playlists")
            .putExtra("ik_fragment_tag", "frag_tag_playlists")
        // visible attaches the window, so views are laid out and can take clicks.
        return Robolectric.buildActivity(InternalActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun theSitePageListsTheSitePlaylistsAndATapOpensOne() {
        val activity = openPlaylists()
        CatalogueTestSupport.runUntil {
            CatalogueTestSupport.texts(activity.window.decorView).containsAll(listOf("By the sea", "Warm nights"))
        }

        var row: View = find(activity.window.decorView, "By the sea")!!
        // The title text is not clickable itself, so the search climbs to the first clickable
        // ancestor.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlaylistActivity::class.java.name, started.component?.className)
        // 301 is the remote id LyricsApiServer gives "By the sea".
        assertEquals(301, started.extras!!.get("extra_playlist_remote_id"))
    }

    /** Under the dark theme the selected tab's title reads light on the dark page. */
    @Test
    @Config(qualifiers = "night")
    fun theSelectedTabsTitleReadsLightInTheDarkTheme() {
        // The cast fails if no "Letras" tab text is found.
        val tab = find(openPlaylists().window.decorView, "Letras") as TextView
        // A relative luminance above 0.5 means light text, and the tab must also be the selected
        // one.
        assertTrue(tab.isSelected && ColorUtils.calculateLuminance(tab.currentTextColor) > 0.5)
    }
}
