/*
 * Drives MainActivity's Home tab against a LyricsApiServer started for each test. It checks the
 * feed texts it renders, when a highlight reports a click, text colours at night, filtering by
 * saved or chosen genres, chip state, genre links and the moments list. Most tests build the
 * activity, wait with runUntil for texts to appear in the window, act by a tap or a direct call,
 * then wait for texts to appear or vanish. Tests that change the recent genres save
 * GenreFilterManager's filters first and put them back afterwards. chooseUnderMoreGenres plays the
 * GenresActivity round trip by hand.
 */
package unnamed

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.GenresFilterRecyclerView
import com.fennenex.player.letras.frontend.HomeAdapter
import java.lang.reflect.Proxy
import java.time.Duration
import com.google.android.material.chip.Chip
import kotlinx.coroutines.runBlocking
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.redirector.RedirectSource
import com.fennenex.player.letras.redirector.Redirector
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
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
import com.fennenex.player.letras.activities.GenresActivity
import com.fennenex.player.letras.activities.MomentsActivity
import com.fennenex.player.letras.backend.api.objs.Moment
import org.robolectric.annotation.Config
import stubs.lyricsapi.LyricsApiServer

/** The Home tab of the main screen lists the lyrics-API stand-in's home feed; its moments' "more" lists them all. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class SuggestionsFragmentTest {
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        // Points the app at the server before any activity is built.
        CatalogueTestSupport.pointAppAt(server)
        val app = RuntimeEnvironment.getApplication()
        // Runs these two startup initializers explicitly before each test; every activity is built
        // after them.
        AppInitializer.getInstance(app).initializeComponent(AcademyLoginServiceInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(AppBridgeInitializer::class.java)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    @Test
    fun homeTabShowsTheHomeFeed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

        // The highlights, the top songs (most heard first) and the top artists of the data folder.
        CatalogueTestSupport.runUntil {
            // Read afresh on each poll, since the feed fills in as the responses arrive.
            val shown = CatalogueTestSupport.texts(activity.window.decorView)
            "Silver Morning: the harbour at dawn" in shown && "The best of Rio Azul" in shown &&
                shown.containsAll(listOf("Canção do Vento", "Silver Morning", "Paper Lanterns", "Rio Azul", "The Harbour Lights"))
        }
    }

    @Test
    fun aHighlightReportsItsClickOnlyWhenTapped() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val highlight = "Silver Morning: the harbour at dawn"
        CatalogueTestSupport.runUntil { highlight in CatalogueTestSupport.texts(activity.window.decorView) }
        // The cast fails unless the list's adapter is a HomeAdapter.
        val home = activity.findViewById<RecyclerView>(R.id.suggestions_list).adapter as HomeAdapter
        var clicks = 0
        // A dynamic proxy implements every HomeListener method. It counts only onHighlightClick
        // calls and returns null from each call.
        home.listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeAdapter.HomeListener::class.java)) { _, method, _ ->
            if (method.name == "onHighlightClick") clicks++
            null
        } as HomeAdapter.HomeListener

        // Shown again (as on a scroll back), the cards are bound with no tap.
        home.notifyDataSetChanged()
        // 100 ms of main-looper time lets the rebind finish before clicks are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A rebind alone must not count as a click.
        assertEquals(0, clicks)
        CatalogueTestSupport.tap(activity.window.decorView, highlight)
        // One tap gives exactly one report.
        assertEquals(1, clicks)
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp-night")
    fun homeTabReadsLightTextInTheDarkTheme() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        CatalogueTestSupport.runUntil { "Canção do Vento" in CatalogueTestSupport.texts(activity.window.decorView) }

        // The section heading and a song's name are light on the dark background.
        fun colourOf(v: View, text: String): Int? = when {
            v is TextView && v.text.toString() == text -> v.currentTextColor
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { colourOf(v.getChildAt(it), text) }
            else -> null
        }
        for (text in listOf("Most popular songs", "Canção do Vento")) {
            // Luminance above 0.5 counts as light. The !! fails the test if the text is not shown,
            // and the text is the failure message.
            assertTrue(text, ColorUtils.calculateLuminance(colourOf(activity.window.decorView, text)!!) > 0.5)
        }
    }

    @Test
    fun myGenresFilterAsksTheHomeFeedForTheSavedGenres() {
        val app = RuntimeEnvironment.getApplication()
        // Saved before MainActivity is built, so My genres finds mpb already stored.
        runBlocking { MyGenresRepositoryImpl(app).saveMyGenres(listOf("mpb")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        CatalogueTestSupport.runUntil { "Silver Morning" in CatalogueTestSupport.texts(activity.window.decorView) }

        // Calls the filter's My genres action directly instead of tapping its chip.
        activity.findViewById<GenresFilterRecyclerView>(R.id.genres_filter).onMyGenresClick()

        // Only the songs, artists and highlights of the chosen genre.
        CatalogueTestSupport.runUntil {
            val shown = CatalogueTestSupport.texts(activity.window.decorView)
            "Canção do Vento" in shown && "The best of Rio Azul" in shown && "Silver Morning" !in shown && "The Harbour Lights" !in shown
        }
    }

    @Test
    fun aGenreChosenUnderMoreGenresFiltersTheHomeFeed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        CatalogueTestSupport.runUntil { "Silver Morning" in CatalogueTestSupport.texts(activity.window.decorView) }

        // A round trip through GenresActivity that picks MPB.
        chooseUnderMoreGenres(activity, "MPB")

        CatalogueTestSupport.runUntil {
            val shown = CatalogueTestSupport.texts(activity.window.decorView)
            "Canção do Vento" in shown && "The best of Rio Azul" in shown && "Silver Morning" !in shown
        }
    }

    @Test
    fun aChosenGenreStaysCheckedAfterAnotherTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        CatalogueTestSupport.runUntil { "Silver Morning" in CatalogueTestSupport.texts(activity.window.decorView) }
        // Tapped inside the genre filter only, so a matching text elsewhere on screen cannot be
        // hit.
        CatalogueTestSupport.tap(activity.findViewById(R.id.genres_filter), "MPB")
        CatalogueTestSupport.runUntil { "Silver Morning" !in CatalogueTestSupport.texts(activity.window.decorView) }

        // Library and back build the Home view again; its chips check the genre the feed still shows.
        activity.findViewById<View>(R.id.lib_button).performClick()
        // Waits until the Home view is gone, which shows Library has replaced it.
        CatalogueTestSupport.runUntil { activity.findViewById<View>(R.id.genres_filter) == null }
        activity.findViewById<View>(R.id.home_button).performClick()
        CatalogueTestSupport.runUntil {
            val filter = activity.findViewById<GenresFilterRecyclerView>(R.id.genres_filter)
            // Null while the filter is not back yet, otherwise the texts of the checked chips;
            // each child is cast to Chip.
            val checked = filter?.let { f -> (0 until f.childCount).map { f.getChildAt(it) as Chip }.filter { it.isChecked }.map { it.text.toString() } }
            val shown = CatalogueTestSupport.texts(activity.window.decorView)
            // Exactly one checked chip, MPB, and the feed still filtered by it.
            checked == listOf("MPB") && "Canção do Vento" in shown && "Silver Morning" !in shown
        }
    }

    @Test
    fun aGenreLinksChipReadsTheGenresName() {
        val app = RuntimeEnvironment.getApplication()
        // The recent genres as they stand, put back at the end because opening the link changes
        // them.
        val recentGenres = GenreFilterManager.obtain(app).toFilters()
        // The Redirector turns the genre page address into the intent MainActivity is started
        // with.
        val link = runBlocking { Redirector(app).getIntent(Uri.parse("https://www.lyricsportal.example/estilos/samba/"), RedirectSource.ExternalUrl) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().visible().get()

        // Named as More genres names it, so that the same genre chosen there is this chip.
        CatalogueTestSupport.runUntil {
            val filter = activity.findViewById<GenresFilterRecyclerView>(R.id.genres_filter)
            // The checked chip must read Samba, the genre's name, and nothing else may be checked.
            filter != null && (0 until filter.childCount).map { filter.getChildAt(it) as Chip }.filter { it.isChecked }.map { it.text.toString() } == listOf("Samba")
        }
        GenreFilterManager.obtain(app).replaceFilters(recentGenres)
    }

    @Test
    fun aGenreLinkOpenedWhileHomeShowsFiltersItsFeed() {
        // The controller is kept, not only the activity, so it can be paused and sent a new intent
        // later.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        CatalogueTestSupport.runUntil { "Silver Morning" in CatalogueTestSupport.texts(main.get().window.decorView) }
        val link = runBlocking { Redirector(main.get()).getIntent(Uri.parse("https://www.lyricsportal.example/estilos/mpb/"), RedirectSource.ExternalUrl) }

        // The main screen is singleTask: the link reaches the running one as a new intent, paused meanwhile.
        main.pause().newIntent(link).resume()

        // Polls until MPB is the only checked chip and the feed shows that genre's songs.
        CatalogueTestSupport.runUntil {
            val filter = main.get().findViewById<GenresFilterRecyclerView>(R.id.genres_filter)
            val shown = CatalogueTestSupport.texts(main.get().window.decorView)
            (0 until filter.childCount).map { filter.getChildAt(it) as Chip }.filter { it.isChecked }.map { it.text.toString() } == listOf("MPB") &&
                "Canção do Vento" in shown && "Silver Morning" !in shown
        }
    }

    @Test
    fun aLinkToAGenreTheAppCannotNameLeavesOneChipOnceChosenUnderMoreGenres() {
        val app = RuntimeEnvironment.getApplication()
        // Kept for the finally block, so the recent genres are restored whatever the outcome.
        val recentGenres = GenreFilterManager.obtain(app).toFilters()
        try {
            // Folk (the stand-in's data) is outside the app's genre names; the link gives only its slug.
            val link = runBlocking { Redirector(app).getIntent(Uri.parse("https://www.lyricsportal.example/estilos/folk/"), RedirectSource.ExternalUrl) }
            val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().visible().get()
            // The folk link filters the feed to The Harbour Lights before the chip is chosen.
            CatalogueTestSupport.runUntil { "The Harbour Lights" in CatalogueTestSupport.texts(activity.window.decorView) }
            val filter = activity.findViewById<GenresFilterRecyclerView>(R.id.genres_filter)
            // Folk is then chosen by name in More genres, for the same genre the link opened.
            chooseUnderMoreGenres(activity, "Folk")

            // One chip of the genre, by its name, shown and kept among the recent genres.
            CatalogueTestSupport.runUntil {
                (0 until filter.childCount).map { (filter.getChildAt(it) as Chip).text.toString() }.filter { it.equals("folk", true) } == listOf("Folk")
            }
            // Among the recent genres the folk slug must appear once, labelled Folk.
            assertEquals(listOf("Folk"), GenreFilterManager.obtain(app).toFilters().filter { it.slug == "folk" }.map { it.label() })
        } finally {
            // Runs even when an assertion fails, so later tests start with the recent genres as
            // they were.
            GenreFilterManager.obtain(app).replaceFilters(recentGenres)
        }
    }

    @Test
    fun moreMomentsListsTheHomesMoments() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        CatalogueTestSupport.runUntil { "SEE MORE MOMENTS" in CatalogueTestSupport.texts(activity.window.decorView) }

        CatalogueTestSupport.tap(activity.window.decorView, "SEE MORE MOMENTS")

        val app = RuntimeEnvironment.getApplication()
        // More than one activity may have been started. This pops started intents until one
        // targets MomentsActivity, and first throws if the queue runs out.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MomentsActivity::class.java.name }
        val moments = Robolectric.buildActivity(MomentsActivity::class.java, intent).setup().visible().get()
        // The moments screen gets the list from the intent and shows Summer and Night.
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(moments.window.decorView).containsAll(listOf("Summer", "Night")) }
    }

    /** Chooses [genre] under More genres and hands its result back to [activity], as the system does. */
    private fun chooseUnderMoreGenres(activity: MainActivity, genre: String) {
        // Starts GenresActivity for a result through the filter's More genres action.
        activity.findViewById<GenresFilterRecyclerView>(R.id.genres_filter).onMoreGenresClick()
        // The intent and request code Robolectric recorded for that start.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Robolectric records the start without launching anything, so the screen is built from
        // the recorded intent.
        val genres = Robolectric.buildActivity(GenresActivity::class.java, request.intent).setup().visible().get()
        // Gives GenresActivity a caller, as a real start for a result would.
        shadowOf(genres).setCallingActivity(activity.componentName)
        CatalogueTestSupport.runUntil { genre in CatalogueTestSupport.texts(genres.window.decorView) }
        CatalogueTestSupport.tap(genres.window.decorView, genre)
        // Feeds the result code and data the tap set back to MainActivity, matching the recorded
        // request by its intent.
        shadowOf(activity).receiveResult(request.intent, shadowOf(genres).resultCode, shadowOf(genres).resultIntent)
    }

    @Test
    fun anOddNumberOfMomentsShowsTheLastOneToo() {
        // Three moments, an odd count.
        val list = arrayListOf(Moment("Summer"), Moment("Night"), Moment("Dawn"))
        // The list is passed under bk_moments_array, so this test needs no home feed.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MomentsActivity::class.java).putParcelableArrayListExtra("bk_moments_array", list)
        val moments = Robolectric.buildActivity(MomentsActivity::class.java, intent).setup().visible().get()
        CatalogueTestSupport.runUntil { "Summer" in CatalogueTestSupport.texts(moments.window.decorView) }
        // Checked once Summer shows, so Dawn must be rendered in the same pass.
        assertTrue("Dawn" in CatalogueTestSupport.texts(moments.window.decorView))
    }
}
