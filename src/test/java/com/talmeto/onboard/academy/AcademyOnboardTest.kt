/*
 * Tests the Academy onboarding's step flow, the survival of its activity across recreation, and
 * its proficiency form against a Python server. The server is started once per class from a fresh
 * copy of stubs/academy-api/data. The server's port is read from its first output line and passed
 * to Firebase Remote Config through a system property, then fetched and activated. The until
 * helper sleeps in real time and also advances the paused main looper, so server replies and
 * main-thread work both move forward. tap drives the Compose screen through its semantics tree.
 * The AccountsStandIn rule and signOut put the sign-in state back between tests.
 */
package com.talmeto.onboard.academy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.talmeto.onboard.academy.presenter.AcademyOnboardMainActivity
import com.talmeto.teachers.subscription.AccountsStandIn
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.onboard.academy.dependencyinjection.AcademyOnboardViewModelFactory
import com.talmeto.onboard.academy.presenter.viewmodels.AcademyOnboardViewModel
import java.io.File
import java.net.URL
import java.time.Duration
import com.talmeto.teachers.teachers.AcademyStandIn
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.OnboardAcademyDataStore
import unnamed.OnboardStep
import unnamed.ServiceLocator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The Academy onboarding's steps and proficiency form, against the Academy stand-in (stubs/academy-api).
 */
@RunWith(RobolectricTestRunner::class)
class AcademyOnboardTest {

    companion object {
        /**
         * Shared by every test in the class. port stays empty until startServer has read it.
         */
        private lateinit var server: Process
        private var port = ""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The nanoTime suffix gives each run its own directory, so whatever the server writes
            // never touches the checked-in stub data.
            val data = File(System.getProperty("java.io.tmpdir"), "onboard-test-" + System.nanoTime())
            File("stubs/academy-api/data").copyRecursively(data)
            // Merging stderr into stdout means the first line read below comes from the single
            // combined stream.
            server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
                .redirectErrorStream(true).start()
            // Blocks until the server prints its first line. For example, "listening 54321" yields
            // "54321".
            port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
            // The property must be set before fetch and activate so that the activated config
            // carries this server's URL.
            System.setProperty("remoteconfig.academy_rest_url", "http://127.0.0.1:$port/api/")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.destroy()
            // Clearing the property and fetching again keeps later test classes from seeing this
            // server's URL.
            System.clearProperty("remoteconfig.academy_rest_url")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        }
    }

    /**
     * Polls for up to 60 seconds. Each pass sleeps 20 ms of real time and moves the main looper's
     * clock 20 ms. It returns quietly at the deadline, so callers assert the condition afterwards.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Captured when the test instance is built, before any test signs in, and restored in signOut.
     */
    private val loginService = ServiceLocator.loginService

    @get:Rule
    val accounts = AccountsStandIn()

    @After
    fun signOut() {
        ServiceLocator.loginService = loginService
    }

    /**
     * A getter, so each access builds a new factory.
     */
    private val factory get() = AcademyOnboardViewModelFactory(RuntimeEnvironment.getApplication())

    @Test
    fun stepsRunStartOptionalLoginAndTheEndIsSaved() {
        val viewModel = factory.create(AcademyOnboardViewModel::class.java)
        val steps = mutableListOf<OnboardStep>()
        var closed = false
        val scope = MainScope()
        scope.launch { viewModel.stepEvents.collect { steps += it } }
        scope.launch { viewModel.closeEvents.collect { closed = true } }
        // Runs the main looper so both collectors are running before the first step is requested.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.goToNextStep()
        until { steps.size == 1 }
        viewModel.goToNextStep()
        until { steps.size == 2 }
        // Two forward steps from the start give Optional, then Login.
        assertEquals(listOf(OnboardStep.Optional, OnboardStep.Login), steps)
        // Logged in on the way back, the Login step is skipped and the onboarding ends.
        viewModel.backToPreviousStep()
        // Marked signed in while back on Optional, so the next forward step leaves out Login and
        // the close event arrives.
        viewModel.setLoggedIn(true)
        viewModel.goToNextStep()
        until { closed }
        // Stops both collectors so they do not outlive the test.
        scope.cancel()
        assertTrue(closed)
        // The finished flag is read straight from the onboarding's data store.
        assertTrue(runBlocking { OnboardAcademyDataStore(RuntimeEnvironment.getApplication()).getFinishOnboard() })
    }

    @Test
    fun theOnboardingStaysOpenWhenTheTurnedScreenRecreatesIt() {
        // exitConfirmed is a shared static, so it is reset before building the activity.
        AcademyOnboardMainActivity.exitConfirmed = false
        val onboarding = Robolectric.buildActivity(AcademyOnboardMainActivity::class.java).setup()
        // recreate destroys the activity and builds it again, as a configuration change does.
        onboarding.recreate()
        assertFalse(onboarding.get().isFinishing)
    }

    /** Taps the Compose node that shows [text] (or its nearest clickable parent) once the screen has drawn what changed. */
    private fun tap(activity: Activity, text: String) {
        // Flattens a semantics node and its descendants in depth-first order.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // A lambda, so each poll reads the tree afresh after the composition has changed.
        val nodes = { views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
        var node: SemanticsNode? = null
        var frames = 0
        // Drawing the decor view into a 1×1 bitmap makes the screen lay out and draw, so the
        // semantics reflect the latest state.
        until { activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            // Waits for at least six draws and a node whose text matches exactly. A node found on
            // the third pass is still only taken after the sixth.
            node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }; ++frames > 5 && node != null }
        // Climbs from the text node to its nearest ancestor that has a click action.
        while (node != null && node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node!!.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the form's button stays in the list's view with a language's levels open
    fun theChosenProficiencyReachesTheAcademyServer() {
        // The rule signs in the example account, so the form's save sends data for that user.
        accounts.signInExampleAccount()
        AcademyOnboardMainActivity.exitConfirmed = false
        val onboarding = Robolectric.buildActivity(AcademyOnboardMainActivity::class.java).setup().get()

        // Signed in, the form's save and continue ends the onboarding and sends the chosen levels.
        listOf("Next", "English", "Intermediate", "Save and continue").forEach { tap(onboarding, it) }
        until { onboarding.isFinishing }
        assertTrue(onboarding.isFinishing)
        // The server keeps it for the signed-in user, who reads it back.
        val stored = {
            URL("http://127.0.0.1:$port/api/onboard/proficiency/").openConnection()
                .apply { setRequestProperty("X-Authorization", AcademyStandIn.authorization()) }
                .getInputStream().bufferedReader().readText()
        }
        // Polls the server until the saved language appears, then checks the exact JSON body.
        until { "ENGLISH" in stored() }
        assertEquals("""{"proficiencies": [{"language": "ENGLISH", "level": "INTERMEDIATE"}]}""", stored())
    }
}
