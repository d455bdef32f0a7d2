package com.talmeto.cursosacademy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridgeInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.talmeto.teachers.teachers.AcademyStandIn
import kotlinx.coroutines.awaitCancellation
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.ServiceLocator
import java.io.File
import java.time.Duration

/**
 * The courses' screens as a test sees them: the Academy stand-in (stubs/academy-api) on loopback
 * over a copy of its data folder (the user a subscriber or not, then [academyData]'s edit of it),
 * with the data's example user signed in unless [signedIn] is false, the Compose texts on screen, taps, and the activities started. Compose keeps process-wide frame state that a later Robolectric test
 * can't drive, so each test class that uses this runs in a JVM of its own (pom: courses-screens).
 */
class CoursesScreens(subscriber: Boolean, signedIn: Boolean = true, academyData: (String) -> String = { it }) {

    private val server: Process
    /** The stand-in's port (it serves the lessons' videos too). */
    val port: String
    private val loginService = ServiceLocator.loginService

    init {
        val data = File(System.getProperty("java.io.tmpdir"), "courses-test-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        if (subscriber) {
            val file = File(data, "academy.json")
            file.writeText(JsonParser.parseString(file.readText()).asJsonObject.apply {
                getAsJsonArray("users")[0].asJsonObject.run {
                    getAsJsonObject("infoLetrasAcademy").addProperty("canAccess", true)
                    getAsJsonObject("infoLetrasPremium").addProperty("canAccess", true)
                }
            }.toString())
        }
        File(data, "academy.json").run { writeText(academyData(readText())) }
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path).redirectErrorStream(true).start()
        port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty(URL_SETTING, "http://127.0.0.1:$port/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
        if (signedIn) ServiceLocator.loginService = AcademyStandIn.signedIn()
        // A comment's menu polls its place on every frame, and Robolectric's frames come at once: infinite
        // animations wait, as under Compose's own test rule.
        @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }) }
    }

    fun stop() {
        server.destroy()
        ServiceLocator.loginService = loginService
        System.clearProperty(URL_SETTING)
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    fun nodes(activity: Activity): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // The activity's window, then its popups (a comment's menu); hidden views show nothing.
        val popups = WindowManagerGlobal.getInstance().windowViews.filter { (it.layoutParams as? WindowManager.LayoutParams)?.token == activity.window.decorView.windowToken }
        return (listOf(activity.window.decorView) + popups).flatMap { views(it) }.filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** The colour that the text [text] on screen is drawn in. */
    fun textColour(activity: Activity, text: String): Color {
        val layouts = ArrayList<TextLayoutResult>()
        nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        return layouts[0].layoutInput.style.color
    }

    /**
     * Runs the main looper until [done] holds, for [millis] at most (a minute unless told), drawing the window each
     * time as a display would (Robolectric has no surface to draw on, and Compose lays out what
     * changed when it draws).
     */
    fun waitFor(activity: Activity, millis: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        val frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            activity.window.decorView.draw(Canvas(frame))
        }
    }

    fun screenUntil(activity: Activity, expected: String): List<String> {
        waitFor(activity) { texts(activity).any { expected in it } }
        return texts(activity)
    }

    fun tap(activity: Activity, text: String, exact: Boolean = false) {
        var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { if (exact) text == it.text else text in it.text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The courses container opened on its showcase, then [course]'s page, then its lesson [lesson]. */
    fun openLesson(course: String, lesson: String): CoursesMainActivity {
        // The start-up initializers run from the manifest's provider, which Robolectric does not start.
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CoursesMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java)).setup().get()
        screenUntil(activity, course)
        tap(activity, course)
        screenUntil(activity, lesson)
        tap(activity, lesson)
        return activity
    }

    /** Types [text] into the screen's only text field, as a keyboard would. */
    fun type(activity: Activity, text: String) {
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    fun nextStartedActivity(activity: Activity): Intent? {
        var next: Intent? = null
        waitFor(activity) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next
    }

    private companion object {
        const val URL_SETTING = "remoteconfig.academy_graphql_url"
    }
}
