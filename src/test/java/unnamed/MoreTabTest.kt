/*
 * Opens the main screen with MoreFragment in its content area, waits until the fragment's adapter
 * has rows, and then checks the rows or taps them. Every test goes through openMoreTab, which
 * first prepares player services and the Academy start-up initializers, then builds the activity,
 * commits the fragment and polls the main looper. Rows are reached either through the adapter and
 * its listener, or as views found by text or content description after scrolling them into place.
 * The last test changes settings, notification access and installed packages before the tab opens,
 * because the menu reads them when it is built.
 */
package unnamed

import android.content.ComponentName
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport.fingerTap
import com.fennenex.player.letras.backend.MoreItem
import com.fennenex.player.letras.backend.MoreItemType
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import org.robolectric.RuntimeEnvironment
import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The More tab in the main screen: its items, and the premium gate while nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    /**
     * Returns the activity and the MoreAdapter found inside the list's HeaderFooterAdapter.
     */
    private fun openMoreTab(): Pair<MainActivity, MoreAdapter> {
        PlayerTestSupport.servicesUnbindable()
        // The app's start-up initializers join the Academy module, which the menu asks about its tab.
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
        AppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = MoreFragment()
        // commitNow attaches the fragment at once, so requireView works after the looper idles.
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // The cast fails if the list's adapter stops wrapping a MoreAdapter.
        val adapter = (list.adapter as HeaderFooterAdapter).wrappedAdapter as MoreAdapter
        // The menu is built in a coroutine that reads the remote config off the main thread.
        val deadline = System.currentTimeMillis() + 60_000
        // Each pass sleeps so the background read can finish, then idles the main looper so the
        // posted result is applied. After 60 s it gives up with an empty adapter, and the caller's
        // assertions fail instead of hanging.
        while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity to adapter
    }

    @Test
    fun moreTabListsItsItemsAndLinks() {
        val (_, adapter) = openMoreTab()
        val types = (0 until adapter.itemCount).map { adapter.getMoreItem(it).type }
        // containsAll ignores order and extra rows such as SUBSCRIBE or PLAYERS_CONNECTION.
        assertTrue(types.containsAll(listOf(MoreItemType.SETTINGS, MoreItemType.HELP, MoreItemType.GENRES,
            MoreItemType.POPULAR, MoreItemType.INSTAGRAM, MoreItemType.ABOUT)))
    }

    @Test
    fun theAboutRowShowsTheLogoThatAFingerTapsToRateTheApp() {
        val (activity, adapter) = openMoreTab()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // RecyclerView creates views only for rows in view, so the About row is scrolled to first.
        // first throws if there is no ABOUT item.
        list.scrollToPosition((0 until adapter.itemCount).first { adapter.getMoreItem(it).type == MoreItemType.ABOUT })
        shadowOf(Looper.getMainLooper()).idle()
        // The logo is found by its content description, the about_rate_app string. single fails on
        // none or several matches.
        val logo = ArrayList<View>().also { list.findViewsWithText(it, activity.getString(R.string.about_rate_app), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()

        fingerTap(logo)
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun anUnpaidUserIsOfferedTheSubscriptionAndItsTapOpensTheOffer() {
        val (activity, adapter) = openMoreTab()
        // No purchase in the billing stand-in: SUBSCRIBE leads the list.
        assertEquals(MoreItemType.SUBSCRIBE, adapter.getMoreItem(0).type)

        // Calls the fragment's listener directly, without a view tap. The !! fails if the fragment
        // set no listener.
        adapter.listener!!.onItemClick(adapter.getMoreItem(0))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumAndAcademySubscriptionActivity::class.java.name, started.component?.className)
    }

    @Test
    fun aRowTappedAfterTheSubscriptionLeavesOpensItsOwnItem() {
        val (activity, adapter) = openMoreTab()
        // What the tab does once the user is premium: the shown rows move up without a rebind.
        adapter.removeItemsOfType(MoreItemType.SUBSCRIBE)
        // Runs the pending layout so the list shows the removal before the row is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val clicked = ArrayList<MoreItemType>()
        // Replaces the fragment's listener, so the tap records the item's type instead of
        // navigating.
        adapter.listener = object : MoreAdapter.OnItemClickListener {
            override fun onItemClick(clickedItem: MoreItem) { clicked.add(clickedItem.type) }
        }
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val row = ArrayList<View>().also { list.findViewsWithText(it, activity.getString(R.string.nav_item_settings), View.FIND_VIEWS_WITH_TEXT) }.single()

        fingerTap(row)
        // SUBSCRIBE was at position 0, so every row moved up by one. A click mapped by the row's
        // old position would report the item below Settings.
        assertEquals(listOf(MoreItemType.SETTINGS), clicked)
    }

    @Test
    fun theConnectPlayersRowLosesItsNewsMarkOnceOtherPlayersAreOn() {
        val app = RuntimeEnvironment.getApplication()
        // With Spotify on the device, the row's news is the other players' alone: offered by the connection popup, then
        // switched on with the notification access granted.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.spotify.music" })
        // Enables the generic player-apps integration, as the connection popup does.
        PlayerIntegrations.AppIntegration.GenericPlayerAppsIntegration.enable(app)
        // Lists a component of this package as an enabled notification listener, which counts as
        // granted notification access.
        android.provider.Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app.packageName, "Listener").flattenToString())
        Settings.setSystemOnOffSetting(app, Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION, true)
        val (activity, adapter) = openMoreTab()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        list.scrollToPosition((0 until adapter.itemCount).first { adapter.getMoreItem(it).type == MoreItemType.PLAYERS_CONNECTION })
        shadowOf(Looper.getMainLooper()).idle()
        // Found by its visible label. single fails if the label shows on none or several rows.
        var row: View = ArrayList<View>().also { list.findViewsWithText(it, activity.getString(R.string.nav_item_enable_players_connection), View.FIND_VIEWS_WITH_TEXT) }.single()
        // Climbs from the label to the list's direct child, the row's root, which holds
        // news_indicator.
        while (row.parent !== list) row = row.parent as View

        assertEquals(View.GONE, row.findViewById<View>(R.id.news_indicator).visibility)
    }
}
