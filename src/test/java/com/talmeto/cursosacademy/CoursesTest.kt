package com.talmeto.cursosacademy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.ApiClient
import java.io.File
import java.time.Duration

/**
 * The courses container as the app opens it, against the Academy stand-in (stubs/academy-api) on
 * loopback, started on a copy of its data folder (the user a subscriber or not).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CoursesTest {

    private var server: Process? = null
    private var controller: ActivityController<CoursesMainActivity>? = null

    private fun startServer(subscriber: Boolean) {
        val data = File(System.getProperty("java.io.tmpdir"), "courses-test-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        if (subscriber) {
            val file = File(data, "academy.json")
            file.writeText(file.readText().replace("\"canAccess\": false", "\"canAccess\": true"))
        }
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path).redirectErrorStream(true).start()
        val port = server!!.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:$port/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    @After
    fun stopServer() {
        controller?.pause()?.stop()?.destroy()
        server?.destroy()
        System.clearProperty("remoteconfig.academy_graphql_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    private fun open(intent: Intent): CoursesMainActivity =
        Robolectric.buildActivity(CoursesMainActivity::class.java, intent).setup().also { controller = it }.get()

    private fun nodes(root: View): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(root).filterIsInstance<RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(root: View) = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun screenUntil(activity: CoursesMainActivity, expected: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(activity.window.decorView).none { expected in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return texts(activity.window.decorView)
    }

    private fun tap(activity: CoursesMainActivity, text: String) {
        var node: SemanticsNode? = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nextStartedUntil(): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        return next
    }

    @Test
    fun showcaseListsStartedAndOtherCoursesAndANonSubscriberGetsTheOffer() {
        startServer(subscriber = false)
        val activity = open(Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java))
        val screen = screenUntil(activity, "French for travellers")
        assertTrue(screen.toString(), "Continue studying" in screen && "All courses" in screen)
        assertTrue(screen.toString(), screen.indexOf("English through songs: Learn English with music") < screen.indexOf("All courses"))
        assertTrue(screen.toString(), "Spanish conversation: Coming soon" in screen)

        tap(activity, "French for travellers")
        val offer = nextStartedUntil()
        assertEquals(Intent.ACTION_VIEW, offer?.action)
        assertEquals("https://www.academy.example/subscription", offer?.dataString)
    }
}
