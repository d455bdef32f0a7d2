/*
 * Checks that each launcher shortcut action is passed on to its screen and that the receiving
 * activity closes itself at once. It also checks that back from the search screen reached this way
 * finishes that screen.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Looper
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.activities.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShortcutReceiverActivityTest {

    /**
     * Only create() runs, because the receiver finishes during creation. The intent it started is
     * returned for the caller to check.
     */
    private fun open(action: String): Intent {
        val activity = Robolectric.buildActivity(ShortcutReceiverActivity::class.java, Intent(action)).create().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachLauncherShortcutOpensItsScreen() {
        assertEquals(SearchActivity::class.java.name, open(ShortcutReceiverActivity.SEARCH_ACTION).component?.className)

        val identifier = open(ShortcutReceiverActivity.SONG_IDENTIFIER_ACTION)
        assertEquals(SearchActivity::class.java.name, identifier.component?.className)
        // The song identifier shortcut opens the same search screen as the plain search shortcut,
        // and this extra is what tells the two apart.
        assertTrue(identifier.getBooleanExtra("bk_open_song_identifier_on_creation", false))

        assertEquals(MostPopularActivity::class.java.name, open(ShortcutReceiverActivity.MOST_ACCESSED_ACTION).component?.className)
    }

    @Test
    fun backFromTheSearchShortcutsScreenClosesIt() {
        // Without this call, the search screen would try to bind the player services while it
        // opens.
        PlayerTestSupport.servicesUnbindable()
        val search = Robolectric.buildActivity(SearchActivity::class.java, open(ShortcutReceiverActivity.SEARCH_ACTION)).setup().visible().get()

        search.onBackPressed()
        // Idles the looper for one second, so work that back posts with a delay can run before the
        // finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(search.isFinishing)
    }
}
