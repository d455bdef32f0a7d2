/*
 * Runs DictionaryMainActivity against a Python stub server that is started once per class on a
 * port it picks itself. The server's GraphQL URL goes in as a system property before remote config
 * is fetched and ApiClient is reset. Tests open either the home page or the results for a word,
 * then poll the main looper until expected text appears. They drive the clip player by calling its
 * JavaScript interface directly and reading the WebView shadow's last loaded URL. The server
 * process and the URL property are shared by all tests, so the offline check restores both when it
 * ends.
 */
package com.talmeto.dictionary

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.talmeto.dictionary.dependencyinjection.DictionaryViewModelFactory
import com.talmeto.dictionary.presenter.opener.DictionaryNavigationPicker
import com.talmeto.dictionary.presenter.opener.DictionaryNavigationPicker.NavigationPageEnum
import com.talmeto.dictionary.results.DictionaryResultsViewModel
import com.talmeto.dictionary.results.DictionaryResultsViewModel.InfoViewState
import com.talmeto.dictionary.results.DictionaryResultsViewModel.WordNotFoundErrorState
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable
import unnamed.ApiClient
import java.io.File
import java.time.Duration

/**
 * The dictionary as the app opens it, against the Academy stand-in (stubs/academy-api) on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DictionaryTest {

    /**
     * This holds the one server process that every test in the class talks to.
     */
    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server works on a fresh copy of the stub data in the temp directory. The
            // nanoTime suffix gives each start its own directory, including the restart in the
            // offline test.
            val data = File(System.getProperty("java.io.tmpdir"), "dictionary-test-" + System.nanoTime())
            File("stubs/academy-api/data").copyRecursively(data)
            // Port "0" leaves the choice of port to the server. stderr is merged into stdout, so
            // the port line below is read from the single stream.
            server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
                .redirectErrorStream(true).start()
            // This blocks until the first output line arrives. For "listening 54321" it yields
            // "54321"; a line without "listening " comes through whole.
            val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
            System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:$port/graphql")
            // Fetching with a zero interval and activating, then resetting ApiClient, is the same
            // three-step sequence used after every change of this property in the class.
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
            ApiClient.resetClients()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Teardown reverses startServer: it kills the process, clears the URL, then re-fetches
            // and resets the clients so nothing keeps the old address.
            server.destroy()
            System.clearProperty("remoteconfig.academy_graphql_url")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
            ApiClient.resetClients()
        }
    }

    /**
     * Collects the text of every TextView depth-first, in child order. Views that are neither
     * TextViews nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 60 s until expected appears among the texts under root. It returns the last
     * snapshot either way, so the caller's assertion reports what was on screen.
     */
    private fun screenUntil(root: View, expected: String): List<String> {
        val deadline = System.currentTimeMillis() + 60_000
        while (expected !in texts(root) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return texts(root)
    }

    @Test
    fun homeListsTheTopWordsWithTheirLines() {
        // With no extras the activity opens on its home page.
        val activity = Robolectric.buildActivity(DictionaryMainActivity::class.java).setup().get()
        val screen = screenUntil(activity.window.decorView, "Song of Love - Band A")
        assertTrue(screen.toString(), "Love" in screen && "Heart" in screen)
        assertTrue(screen.toString(), "Open Heart - Band C" in screen)
        // The play button is an icon, so it is found by id and checked by its content description.
        assertEquals("Play", views(activity.window.decorView).first { it.id == R.id.play_button }.contentDescription)
    }

    @Test
    fun wordResultsListTheLinesWithTheWordAndTheirSongs() = runBlocking {
        // These extras pick the word-search page and the word to search.
        val intent = Intent(RuntimeEnvironment.getApplication(), DictionaryMainActivity::class.java)
            .putExtra(DictionaryNavigationPicker.PAGE_BUNDLE_KEY, NavigationPageEnum.SEARCH_WORD.id)
            .putExtra(DictionaryNavigationPicker.SEARCH_WORD_BUNDLE_KEY, "love")
        val activity = Robolectric.buildActivity(DictionaryMainActivity::class.java, intent).setup().get()
        val screen = screenUntil(activity.window.decorView, "Crazy Love - Singer B")
        assertTrue(screen.toString(), "Song of Love - Band A" in screen && "Crazy Love - Singer B" in screen)
        assertTrue(screen.toString(), "All you need is love" in screen)
        // A word missed after one found: its message, above the lines of the last word found.
        val field = views(activity.window.decorView).first { it.id == R.id.search_edit_text } as TextView
        // The new word is submitted as the keyboard's action would submit it: actionId 0 is
        // EditorInfo.IME_NULL.
        field.text = "zebra"
        field.onEditorAction(0)
        // The message replaces nothing: the previous word's lines stay below it, which the next
        // assertion checks.
        val missed = screenUntil(activity.window.decorView, "No lyric line with \"zebra\" yet. The lines below are the last word's.")
        assertTrue(missed.toString(), "No lyric line with \"zebra\" yet. The lines below are the last word's." in missed && "All you need is love" in missed)

        // A fresh view model that has found no word yet reports the first-search variant of the
        // miss, unlike the screen above where "love" was found first.
        val viewModel = DictionaryViewModelFactory(RuntimeEnvironment.getApplication())
            .create(DictionaryResultsViewModel::class.java)
        viewModel.searchWord("zebra", 12)
        assertEquals(WordNotFoundErrorState.WORD_NOT_FOUND_ON_FIRST_SEARCH, viewModel.wordNotFoundErrorStateLiveData.value)

        // This points the clients at a loopback port where the stub server is not listening.
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:9/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
        val offline = DictionaryViewModelFactory(RuntimeEnvironment.getApplication())
            .create(DictionaryResultsViewModel::class.java)
        offline.searchWord("love", 12)
        // An unreachable server maps to the no-connection info state, not to a missed word.
        assertEquals(InfoViewState.NO_CONNECTION, offline.infoViewStateLiveData.value)
        // The URL and the server are class-wide, so they are restored here for the tests that run
        // after this one.
        stopServer()
        startServer()
    }

    /**
     * Flattens the view tree into a list, root first, then each child's subtree in order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * This is the same 60 s, 20 ms polling loop as screenUntil, for any condition. It returns
     * without failing on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Opens the results page for word and waits for the "Crazy Love - Singer B" title. The wait
     * only ends early for words whose results include that song, and every caller passes "love".
     */
    private fun openResults(word: String): DictionaryMainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DictionaryMainActivity::class.java)
            .putExtra(DictionaryNavigationPicker.PAGE_BUNDLE_KEY, NavigationPageEnum.SEARCH_WORD.id)
            .putExtra(DictionaryNavigationPicker.SEARCH_WORD_BUNDLE_KEY, word)
        val activity = Robolectric.buildActivity(DictionaryMainActivity::class.java, intent).setup().get()
        screenUntil(activity.window.decorView, "Crazy Love - Singer B")
        return activity
    }

    /**
     * The nav host's child fragment manager holds the current destination, here the results
     * fragment.
     */
    private fun resultsFragment(activity: DictionaryMainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

    @Test
    fun theAcademyFooterSendsAVisitorToTheAcademySubscription() {
        val activity = Robolectric.buildActivity(DictionaryMainActivity::class.java).setup().get()
        screenUntil(activity.window.decorView, "Song of Love - Band A")
        var footer: View? = null
        // The footer may appear after the list, so the loop keeps the first match found in the
        // tree.
        waitFor { views(activity.window.decorView).firstOrNull { it.id == R.id.footer_button }.also { footer = it } != null }
        footer!!.performClick()
        var started: Intent? = null
        // The subscription page is started for a result, so it is read from the for-result queue.
        waitFor { shadowOf(activity).nextStartedActivityForResult?.intent.also { started = it } != null }
        assertEquals(AcademySubscriptionActivity::class.java.name, started?.component?.className)
        // Its data is the subscription URL string resource.
        assertEquals(activity.getString(R.string.academy_subscription_url), started?.dataString)
    }

    @Test
    fun theLinesClipStartsAtTheLineAndGoesBackToItsStartAtItsEnd() {
        val activity = openResults("love")
        val fragment = resultsFragment(activity)
        // With the fragment as owner, the provider returns the instance already stored for that
        // fragment. So this is the line currently selected on screen.
        val line = ViewModelProvider(fragment, DictionaryViewModelFactory(activity.application))[DictionaryResultsViewModel::class.java]
            .selectedResultLiveData.value!!
        var player: WebView? = null
        // The YouTube player is the WebView tagged "YoutubePlayer".
        waitFor { views(activity.window.decorView).firstOrNull { it is WebView && it.tag == "YoutubePlayer" }.also { player = it as WebView? } != null }
        val page = shadowOf(player!!)
        // This is the object the page registers as "JSInterface"; calling it stands in for the
        // page's own script.
        val events = page.getJavascriptInterface("JSInterface") as IYouTubeWebViewJsInterface

        events.onPlayerReady()
        // Ready makes the player load the line's video id with true as its second argument.
        waitFor { page.lastLoadedUrl == "javascript: loadVideo('${line.videoId}', true)" }
        assertEquals("javascript: loadVideo('${line.videoId}', true)", page.lastLoadedUrl)

        // Playing before the line: the clip jumps to the line's start (half a second early).
        val start = line.startTime.toFloat() - 0.5f
        events.onPlayerStateChanged(IYouTubeWebViewJsInterface.YoutubeState.PLAYING.eventValue)
        // Time 1 s while playing is before the line, which triggers the jump to start.
        events.onCurrentTimeChanged(1f)
        waitFor { page.lastLoadedUrl == "javascript: seekTo(${start.toLong().toFloat()})" }
        assertEquals("javascript: seekTo(${start.toLong().toFloat()})", page.lastLoadedUrl)

        // Past the line's end the clip goes back to its start.
        events.onCurrentTimeChanged(start)
        // The last URL must first change away from the earlier seek; otherwise that seek would
        // already satisfy the check after the next step.
        waitFor { page.lastLoadedUrl != "javascript: seekTo(${start.toLong().toFloat()})" }
        // One second past the line's end sends the clip back to the same start point.
        events.onCurrentTimeChanged(line.endTime.toFloat() + 1f)
        waitFor { page.lastLoadedUrl == "javascript: seekTo(${start.toLong().toFloat()})" }
        assertEquals("javascript: seekTo(${start.toLong().toFloat()})", page.lastLoadedUrl)
    }

    /** The clip's repeat button turns repeating on (it starts off), and the next results screen keeps the choice. */
    @Test
    fun theRepeatButtonTurnsRepeatingOnAndTheChoiceIsKept() {
        val activity = openResults("love")
        val viewModel = ViewModelProvider(resultsFragment(activity), DictionaryViewModelFactory(activity.application))[DictionaryResultsViewModel::class.java]
        val repeat = views(activity.window.decorView).first { it.id == R.id.repeat_button } as ImageView
        // Repeat starts off.
        assertEquals(false, viewModel.RepeatModeLiveData.value)

        repeat.performClick()
        assertEquals(true, viewModel.RepeatModeLiveData.value)
        // The button shows the on state through a repeat_on color filter drawn SRC_ATOP.
        assertEquals(PorterDuffColorFilter(activity.getColor(R.color.repeat_on), PorterDuff.Mode.SRC_ATOP), repeat.colorFilter)
        // A separate instance built straight from the factory reads true, so the choice is not
        // held only in the first view model.
        assertEquals(true, DictionaryViewModelFactory(activity.application).create(DictionaryResultsViewModel::class.java).RepeatModeLiveData.value)
    }

    @Test
    fun thePlayPauseButtonPausesTheClipThatPlays() {
        val activity = openResults("love")
        var player: WebView? = null
        waitFor { views(activity.window.decorView).firstOrNull { it is WebView && it.tag == "YoutubePlayer" }.also { player = it as WebView? } != null }
        val page = shadowOf(player!!)
        val events = page.getJavascriptInterface("JSInterface") as IYouTubeWebViewJsInterface
        events.onPlayerReady()
        events.onPlayerStateChanged(IYouTubeWebViewJsInterface.YoutubeState.PLAYING.eventValue)
        val button = views(activity.window.decorView).first { it.id == R.id.autoplay_button } as ImageView
        // The button's icon turns to ic_pause once the player reports playing. The click waits for
        // that so it acts on a playing clip.
        waitFor { shadowOf(button.drawable).createdFromResId == R.drawable.ic_pause }

        button.performClick()
        // On a playing clip the button sends pause() to the page.
        waitFor { page.lastLoadedUrl == "javascript: pause()" }
        assertEquals("javascript: pause()", page.lastLoadedUrl)
    }

    /**
     * Under the dark theme the search box and the highlighted result card are dark under the theme's light text, and the
     * clip's repeat button shows its ring on the button.
     */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSearchBoxAndTheHighlightedCardReadInTheDarkTheme() {
        val screen = views(openResults("love").window.decorView)
        val field = screen.first { it.id == R.id.search_edit_text } as TextView
        val card = screen.first { it.id == R.id.result_card } as MaterialCardView
        // The box colour is the fill of the MaterialShapeDrawable behind the field's parent.
        // Luminance below 0.1 counts as dark and above 0.5 as light.
        val box = ((field.parent as View).background as MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(ColorUtils.calculateLuminance(box) < 0.1 && ColorUtils.calculateLuminance(field.currentTextColor) > 0.5)
        assertTrue(ColorUtils.calculateLuminance(card.cardBackgroundColor.defaultColor) < 0.1 && ColorUtils.calculateLuminance(card.findViewById<TextView>(R.id.lyric_line).currentTextColor) > 0.5)
        // The ring (6 to 9dp from the centre) against the button under its hole.
        val repeat = screen.first { it.id == R.id.repeat_button }
        // The button is drawn into a bitmap; native graphics mode is what makes these pixels real.
        val drawn = Bitmap.createBitmap(repeat.width, repeat.height, Bitmap.Config.ARGB_8888).also { repeat.draw(Canvas(it)) }
        val (x, y) = repeat.width / 2 to repeat.height / 2
        // 7.5dp from the centre lies midway in the 6 to 9dp ring; at density 2 that is 15 px to
        // the right.
        val ring = drawn.getPixel(x + (7.5f * repeat.resources.displayMetrics.density).toInt(), y)
        // A contrast ratio above 3 against the centre pixel means the ring stands out from the
        // button under its hole.
        assertTrue(ColorUtils.calculateContrast(ring, drawn.getPixel(x, y)) > 3)
    }

    @Test
    fun seeFullLyricsOpensTheSongsLyricsPage() {
        val activity = openResults("love")
        var link: View? = null
        // The link is taken only once a click listener is attached, not merely when the view
        // exists.
        waitFor { views(activity.window.decorView).firstOrNull { it.id == R.id.see_full_lyrics && it.hasOnClickListeners() }.also { link = it } != null }
        link!!.performClick()
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity.also { started = it } != null }
        assertEquals(LyricsActivity::class.java.name, started?.component?.className)
    }
}
