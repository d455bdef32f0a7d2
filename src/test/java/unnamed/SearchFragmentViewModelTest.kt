/*
 * Runs the search screen against a LyricsApiServer that is started before each test and stopped
 * after it, with the app pointed at that server. Two tests drive SearchFragmentViewModel directly
 * and wait on its searchResults and loading LiveData. The others build SearchActivity under
 * Robolectric and type into its toolbar's field. They then read the rendered texts, the requested
 * permission, the next started activity or the field's hint.
 */
package unnamed

import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.activities.search.SearchMoreResultsActivity
import com.fennenex.utillibrary.CustomViews.SearchToolbar
import com.fennenex.player.letras.frontend.searchadapter.subadapters.ErrorAdapter.ErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.lyricsapi.LyricsApiServer

/** The search screen's searches, against the stand-in's Solr search, and its device section without the permission. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentViewModelTest {
    private lateinit var server: LyricsApiServer
    private lateinit var viewModel: SearchFragmentViewModel

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
        // Created only after the app is pointed at the server.
        viewModel = SearchFragmentViewModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    private fun searchFor(word: String): SearchFragmentViewModel.GlobalAdapterData {
        viewModel.search(word)
        // Waiting for the result's query to equal this word keeps a previous search's result from
        // passing. Loading must also be false, so the data read next belongs to a finished search.
        CatalogueTestSupport.runUntil { viewModel.searchResults.value?.query == word && viewModel.loading.value == false }
        // Not null once runUntil returns, because its condition needed a value with this query.
        return viewModel.searchResults.value!!
    }

    @Test
    fun aWordTwoSongsContainListsBothAndAnUnknownWordNothing() {
        val found = searchFor("harbour")
        // Both lists are sorted, so the order the search returns them in is not checked.
        assertEquals(listOf("Silver Morning", "Paper Lanterns").sorted(), found.letrasData.map { it.searchableTitle }.sorted())
        assertEquals(ErrorCode.NO_ERROR, found.letrasErrorCode)

        val none = searchFor("zyxwvut")
        assertEquals(emptyList<SearchableItem>(), none.letrasData)
        // An empty result is reported as DATA_EMPTY, apart from NO_ERROR with data.
        assertEquals(ErrorCode.DATA_EMPTY, none.letrasErrorCode)
    }

    @Test
    fun withoutThePermissionTheDeviceSectionsAllowAsksForIt() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        // Setting the field's text is enough to start the search: nothing is submitted.
        activity.findViewById<SearchToolbar>(R.id.toolbar).searchEditText.setText("harbour")
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(activity.window.decorView).contains("No permission to read your music library") }

        CatalogueTestSupport.tap(activity.window.decorView, "Allow")
        // The tap must request exactly one permission, PermissionHelper.mediaPermission.
        assertEquals(listOf(PermissionHelper.mediaPermission), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun seeMoreSongsOpensTheSitesSongs() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        activity.findViewById<SearchToolbar>(R.id.toolbar).searchEditText.setText("harbour")
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(activity.window.decorView).contains("See more songs") }

        CatalogueTestSupport.tap(activity.window.decorView, "See more songs")
        // The started intent carries the kind of content under bk_media as the serializable SONGS
        // value.
        assertEquals(SearchMoreResultsActivity.SearchContent.SONGS, shadowOf(activity).nextStartedActivity.getSerializableExtra("bk_media"))
    }

    @Test
    fun theSearchFieldShowsItsHint() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        assertEquals("Search songs and artists", activity.findViewById<SearchToolbar>(R.id.toolbar).searchEditText.hint.toString())
    }
}
