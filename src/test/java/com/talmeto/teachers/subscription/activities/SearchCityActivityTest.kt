package com.talmeto.teachers.subscription.activities

import android.app.Activity
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.teachers.subscription.AccountsStandIn
import com.talmeto.teachers.teachers.searchCityPage.AcademyCity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.startup.InitializationProvider
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R

/** The sign-up's city picker over the account stand-in's city suggestions. */
@RunWith(RobolectricTestRunner::class)
class SearchCityActivityTest {

    /** The app's start-up initializers run, as on a device (account service, Academy bridge). */
    @Before
    fun startUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
    }

    @get:Rule
    val accounts = AccountsStandIn()

    @Test
    fun theChosenCityGoesBackAsTheResult() {
        val activity = Robolectric.buildActivity(SearchCityActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The picker opens on the stand-in's cities (its first load asks with an empty query), then
        // the search narrows them to the one matching.
        rowsUntil(list) { it == 5 }
        activity.findViewById<SearchView>(R.id.search_view).setQuery("Paulo", false)
        rowsUntil(list) { it == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val city = shadowOf(activity).resultIntent.getParcelableExtra<AcademyCity>("SELECTED_CITY_RESULT_CONTENT")!!
        assertEquals(3550308, city.id)
    }

    private fun rowsUntil(list: RecyclerView, count: (Int) -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!count(list.adapter?.itemCount ?: 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(count(list.adapter!!.itemCount))
    }
}
