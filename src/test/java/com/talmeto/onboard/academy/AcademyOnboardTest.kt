package com.talmeto.onboard.academy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.onboard.academy.dependencyinjection.AcademyOnboardViewModelFactory
import com.talmeto.onboard.academy.presenter.viewmodels.AcademyOnboardViewModel
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AcademyRouteNavigation
import unnamed.OnboardAcademyDataStore
import unnamed.OnboardStep
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The Academy onboarding's steps and proficiency form, against the Academy stand-in (stubs/academy-api).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AcademyOnboardTest {

    companion object {
        private lateinit var server: Process
        private var port = ""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val data = File(System.getProperty("java.io.tmpdir"), "onboard-test-" + System.nanoTime())
            File("stubs/academy-api/data").copyRecursively(data)
            server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
                .redirectErrorStream(true).start()
            port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
            System.setProperty("remoteconfig.academy_rest_url", "http://127.0.0.1:$port/api/")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.destroy()
            System.clearProperty("remoteconfig.academy_rest_url")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        }
    }

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private val factory get() = AcademyOnboardViewModelFactory(RuntimeEnvironment.getApplication())

    @Test
    fun stepsRunStartOptionalLoginAndTheEndIsSaved() {
        val viewModel = factory.create(AcademyOnboardViewModel::class.java)
        val steps = mutableListOf<OnboardStep>()
        var closed = false
        val scope = MainScope()
        scope.launch { viewModel.stepEvents.collect { steps += it } }
        scope.launch { viewModel.closeEvents.collect { closed = true } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.goToNextStep()
        until { steps.size == 1 }
        viewModel.goToNextStep()
        until { steps.size == 2 }
        assertEquals(listOf(OnboardStep.Optional, OnboardStep.Login), steps)
        // Logged in on the way back, the Login step is skipped and the onboarding ends.
        viewModel.backToPreviousStep()
        viewModel.setLoggedIn(true)
        viewModel.goToNextStep()
        until { closed }
        scope.cancel()
        assertTrue(closed)
        assertTrue(runBlocking { OnboardAcademyDataStore(RuntimeEnvironment.getApplication()).getFinishOnboard() })
    }

    /**
     * The onboarding's screens hosted as AcademyOnboardMainActivity joins them (its own start waits
     * on the login classes): a logged-in user goes through the pages and the proficiency form, and
     * the onboarding ends with the chosen proficiency on the Academy server.
     */
    @Test
    fun aLoggedInUserRunsTheStepsToTheEndAndTheProficiencyReachesTheServer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, factory)[AcademyOnboardViewModel::class.java]
        var closed = false
        activity.setContent {
            viewModel.setLoggedIn(true)
            val navController = rememberNavController()
            AcademyRouteNavigation(
                navController, viewModel.currentStep.value, viewModel.isUserLoggedIn.value,
                viewModel::goToNextStep, viewModel::closeOnboard, viewModel::backToPreviousStep
            ) { }
            LaunchedEffect(Unit) { viewModel.stepEvents.collect { navController.navigate(it.route) } }
            LaunchedEffect(Unit) { viewModel.closeEvents.collect { closed = true } }
        }
        click(activity, "Next")
        click(activity, "French")
        click(activity, "Intermediate")
        click(activity, "Save and continue")
        val stored = { URL("http://127.0.0.1:$port/api/onboard/proficiency/").readText() }
        until { closed && "FRENCH" in stored() }
        assertEquals("""{"proficiencies": [{"language": "FRENCH", "level": "INTERMEDIATE"}]}""", stored())
        assertTrue(closed)
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Taps the innermost clickable element that shows the text, once the screen shows it. */
    private fun click(activity: ComponentActivity, text: String) {
        // Lets the screen's effects start (the step collectors) before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        var target: SemanticsNode? = null
        until {
            target = nodes(activity).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            target != null
        }
        target!!.config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
