/*
 * Runs MainActivity under Robolectric against a local lyrics-API server started before each test
 * and stopped after it. Setup points the app at that server and runs two start-up initializers
 * through AppInitializer. Each test builds the activity and lets the main looper run 500 ms of
 * clock time before and after each click. The tests cover tab selection with back navigation, the
 * Playlists title, and a tint colour read from default shared preferences.
 */
package com.fennenex.player.letras.mainactivity.presenter

import android.graphics.Color
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.MainBottomNavView
import com.fennenex.player.letras.models.MainBottomNavModel.Item
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.startup.AppInitializer
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import org.junit.After
import org.junit.Before
import com.fennenex.player.letras.activities.CatalogueTestSupport
import stubs.lyricsapi.LyricsApiServer
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: LyricsApiServer

    /**
     * The start-up initializers that the manifest's InitializationProvider runs on a device; the
     * Home tab's feed from the lyrics-API stand-in (the app keeps its first API client).
     */
    @Before
    fun runStartupInitializers() {
        // A new server is started for each test and is the one stopped in stopServer.
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
        // initializeComponent runs the named initializer, together with the initializers it
        // declares as dependencies, the way the provider would at start-up.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
            .initializeComponent(AcademyLoginServiceInitializer::class.java)
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
            .initializeComponent(AppBridgeInitializer::class.java)
    }

    @After
    fun stopServer() = CatalogueTestSupport.stopServer(server)

    /**
     * Advances the main looper's clock by 500 ms and runs every task due in that time, such as
     * fragment transactions and delayed posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun tappingATabShowsItsPageAndBackReturnsToThePreviousTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val nav = activity.findViewById<MainBottomNavView>(R.id.navigation)
        // Before any click, the activity opens on Home.
        assertEquals(Item.HOME, nav.getSelectedItem())

        // Each pair is a button and the tab it should select. After each click, the tab must be
        // selected and its fragment, found by its fragTag, must be added.
        for ((buttonId, item) in listOf(R.id.lib_button to Item.LIBRARY, R.id.search_button to Item.SEARCH, R.id.more_button to Item.MORE)) {
            activity.findViewById<android.view.View>(buttonId).performClick()
            idle()
            assertEquals(item, nav.getSelectedItem())
            assertTrue(activity.supportFragmentManager.findFragmentByTag(item.fragTag)!!.isAdded)
        }

        // Back goes to the tab shown before, and selects it again.
        activity.onBackPressed()
        idle()
        // The tabs were opened in the order Home, Library, Search, More, so one back press from
        // More lands on Search.
        assertEquals(Item.SEARCH, nav.getSelectedItem())
    }

    @Test
    fun thePlaylistsTabHeadsItsPageWithItsTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<android.view.View>(R.id.playlists_button).performClick()
        idle()
        assertEquals(activity.getString(R.string.bar_title_playlists), activity.supportActionBar!!.title)
    }

    @Test
    fun aStoredUnselectedTintColoursOnlyTheUnselectedTabs() {
        // apply() writes the tint to shared preferences before the activity is built, so the value
        // is already there when setup reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("not_selected_tint_color_key", Color.BLUE).apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Each tab button holds its label in an inner view with the id text_view, and this reads
        // that label's current colour.
        fun labelColor(id: Int) = activity.findViewById<android.view.View>(id).findViewById<TextView>(R.id.text_view).currentTextColor

        assertEquals(Color.BLUE, labelColor(R.id.lib_button))
        // Home is the selected tab at start, so it keeps the selected colour while Library takes
        // the stored blue.
        assertEquals(activity.getColor(R.color.nav_item_text_selected_color), labelColor(R.id.home_button))
    }
}
