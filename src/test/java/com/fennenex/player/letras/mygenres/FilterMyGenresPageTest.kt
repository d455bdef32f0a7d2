/*
 * Runs FilterMyGenresPageActivity against a local catalogue server. It reaches the activity's own
 * view model through ViewModelProvider and waits for the genre list to load. It then drives clicks
 * and a save, and reads the saved slugs back through a fresh MyGenresRepositoryImpl.
 */
package com.fennenex.player.letras.mygenres

import androidx.lifecycle.ViewModelProvider
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.mygenres.presenter.state.PageState
import com.fennenex.player.letras.mygenres.presenter.ui.FilterMyGenresPageActivity
import com.fennenex.player.letras.mygenres.presenter.viewmodels.FilterMyGenresViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.MyGenresRepositoryImpl

/** My genres: the page lists the API's genres, keeps at most five picks and saves them for the home feed. */
@RunWith(RobolectricTestRunner::class)
class FilterMyGenresPageTest {

    @Test
    fun pickedGenresAreSavedAndASixthIsRefused() {
        val server = CatalogueTestSupport.startServer()
        // try/finally stops the server even when an assert fails.
        try {
            CatalogueTestSupport.pointAppAt(server)
            val controller = Robolectric.buildActivity(FilterMyGenresPageActivity::class.java).setup()
            val activity = controller.get()
            // A ViewModelProvider over the activity returns the same instance the activity itself
            // uses, so state read here is the page's state.
            val viewModel = ViewModelProvider(activity)[FilterMyGenresViewModel::class.java]

            CatalogueTestSupport.runUntil { viewModel.state.value.pageLoadingState == PageState.SUCCESS && viewModel.state.value.allGenres.isNotEmpty() }
            // The names are sorted so the check does not depend on the order the server lists the
            // genres.
            assertEquals(listOf("Folk", "MPB"), viewModel.state.value.allGenres.map { it.name }.sorted())

            // Five picks fill the limit. rock, samba and jazz are accepted even though the server
            // listed only Folk and MPB.
            listOf("folk", "mpb", "rock", "samba", "jazz").forEach { viewModel.onGenreClicked(it) }
            // A sixth pick leaves the count at 5 and shows a toast.
            viewModel.onGenreClicked("pop")
            assertEquals(5, viewModel.state.value.myGenresSlugs.size)
            CatalogueTestSupport.runUntil { ShadowToast.getLatestToast() != null }
            // Clicking a picked genre again removes it, so five picks minus rock leaves the four
            // slugs that are checked after saving.
            viewModel.onGenreClicked("rock")

            viewModel.onSaveButtonClicked()
            CatalogueTestSupport.runUntil { activity.isFinishing }
            // A new repository reads from storage, which shows the picks were written and not just
            // held in the view model.
            val saved = runBlocking { MyGenresRepositoryImpl(RuntimeEnvironment.getApplication()).getMyGenresSlugs() }
            assertEquals(setOf("folk", "mpb", "samba", "jazz"), saved.toSet())
            assertTrue(ShadowToast.showedToast(activity.getString(com.fennenex.player.letras.R.string.my_genres_selected_limit_exceed_message)))
        } finally {
            CatalogueTestSupport.stopServer(server)
        }
    }
}
