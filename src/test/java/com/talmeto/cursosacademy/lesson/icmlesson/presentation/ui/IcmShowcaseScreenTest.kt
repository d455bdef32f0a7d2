package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridgeInitializer
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.IcmLessonActivity
import com.talmeto.teachers.subscription.AccountsStandIn
import com.talmeto.teachers.teachers.assertReadsOnItsBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import host.Services
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AppConfig
import unnamed.R
import unnamed.IcmApi

/**
 * A subscriber's song-lessons showcase: the lessons (one half watched) and their next page, each category chip, and a lesson opened with its part,
 * teacher and comments, whose watched video is stored, and a comment's replies page, left by back and closed by deleting
 * one's own comment there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h8000dp", shadows = [Services::class]) // the lesson's player comes from the playback service
class IcmShowcaseScreenTest {

    @get:Rule
    val accounts = AccountsStandIn()

    // Ana watched half of "Open Heart".
    private val screens = CoursesScreens(subscriber = true, signedIn = false) {
        it.replace("\"progress\":{", "\"progress\":{\"icm:12\":{\"watched\":false,\"percentage\":50},")
    }

    @After
    fun stop() = screens.stop()

    private fun openShowcase(): CoursesMainActivity {
        // The start-up initializers run from the manifest's provider, which Robolectric does not start.
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java).putExtra("page_bundle_key", 1)
        return Robolectric.buildActivity(CoursesMainActivity::class.java, intent).setup().get()
    }

    /** In the light theme the showcase's purple bar shows its title and arrow light on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBarReadsOnItsPurple() {
        val showcase = openShowcase()
        screens.screenUntil(showcase, "Song of Love - Band A")
        showcase.findViewById<Toolbar>(R.id.toolbar).assertReadsOnItsBar()
    }

    @Test
    fun aSubscriberFiltersTheShowcaseAndOpensALesson() {
        // Signed in to the account stand-in (the Academy requests carry its token): Ana's comments are her own.
        accounts.signInExampleAccount()

        val showcase = openShowcase()
        val screen = screens.screenUntil(showcase, "Song of Love - Band A")
        assertTrue(screen.toString(), "Open Heart - Band C" in screen && "Pop" in screen && "Rock" in screen)
        assertFalse(screen.toString(), "Sweet Talk - Band E" in screen)
        // Half watched is a progress bar, not the finished tag.
        assertFalse(screen.toString(), "Finished" in screen)

        // The stand-in pages twelve lessons at a time: "Show more" loads the rest.
        screens.tap(showcase, "Show more")
        assertTrue(screens.screenUntil(showcase, "Sweet Talk - Band E").toString(), "Sweet Talk - Band E" in screens.texts(showcase))

        screens.tap(showcase, "Song of Love - Band A")
        val lesson = screens.nextStartedActivity(showcase)!!
        assertEquals(IcmLessonActivity::class.java.name, lesson.component?.className)

        screens.tap(showcase, "Rock")
        screens.waitFor(showcase) { "Song of Love - Band A" !in screens.texts(showcase) }
        val rock = screens.texts(showcase)
        assertTrue(rock.toString(), "Open Heart - Band C" in rock)
        assertFalse(rock.toString(), "Summer Lights - Band B" in rock)
        // Each category's chip filters, the first (the server's all-entry) shows every lesson again.
        screens.tap(showcase, "Pop")
        screens.waitFor(showcase) { "Open Heart - Band C" !in screens.texts(showcase) }
        val pop = screens.texts(showcase)
        assertTrue(pop.toString(), "Song of Love - Band A" in pop && "Open Heart - Band C" !in pop)
        screens.tap(showcase, "All")
        screens.waitFor(showcase) { "Open Heart - Band C" in screens.texts(showcase) }
        assertTrue(screens.texts(showcase).containsAll(listOf("Open Heart - Band C", "Song of Love - Band A")))

        val page = Robolectric.buildActivity(IcmLessonActivity::class.java, lesson).setup().get()
        val lessonScreen = screens.screenUntil(page, "Mary Jones")
        assertTrue(lessonScreen.toString(), "Song of Love - Band A" in lessonScreen && "Great lesson!" in lessonScreen)

        // Robolectric plays no video: the player reports the end as it does when the video finishes.
        (page.player!!.observeEnded() as MutableLiveData<Boolean>).value = true
        val api = AppConfig.getInstance().retrofit().create(IcmApi::class.java)
        screens.waitFor(page) { runBlocking { api.getIcmSection(11) }.body()!!.progress.percentage == 100f }
        assertEquals(100f, runBlocking { api.getIcmSection(11) }.body()!!.progress.percentage)

        // A comment's "See replies" opens the courses' replies page on that comment.
        screens.tap(page, "See replies")
        val replies = screens.screenUntil(page, "Write a reply")
        assertTrue(replies.toString(), "Write a reply" in replies && replies.count { it == "Great lesson!" } == 1)

        // Back closes it: the lesson again.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(screens.screenUntil(page, "Publish").toString(), "Write a reply" !in screens.texts(page))

        // One's own comment deleted on its replies page: the page closes and the lesson, back again, drops it.
        screens.type(page, "Who sings the chorus?")
        screens.tap(page, "Publish")
        screens.screenUntil(page, "Who sings the chorus?")
        screens.tap(page, "See replies")
        screens.screenUntil(page, "Write a reply")
        screens.tap(page, "⋮")
        screens.screenUntil(page, "Delete")
        screens.tap(page, "Delete")
        screens.waitFor(page) { "Write a reply" !in screens.texts(page) && "Who sings the chorus?" !in screens.texts(page) }
        val lessonAgain = screens.texts(page)
        assertTrue(lessonAgain.toString(), "Great lesson!" in lessonAgain && "Who sings the chorus?" !in lessonAgain)
    }
}
