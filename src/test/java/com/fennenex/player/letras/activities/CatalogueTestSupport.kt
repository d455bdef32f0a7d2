package com.fennenex.player.letras.activities

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.AppContextHolder
import unnamed.RemoteConfigHelper

/** The lyrics API stand-in (site API and Solr search), the app pointed at it, and reading what a screen shows. */
object CatalogueTestSupport {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The stand-in on the JVM's shared port; what the app posts is stored in [store]. */
    fun startServer(store: Path = Files.createTempDirectory("store")): LyricsApiServer =
        LyricsApiServer(Paths.get("stubs/lyrics-api/data"), store).also { TestPort.start(it) }

    /** Returns the player when the test starts it. */
    fun pointAppAt(server: LyricsApiServer, withPlayer: Boolean = false): PlayerFacade? {
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        System.setProperty("remoteconfig.base_solr_url", server.baseUrl())
        runBlocking { RemoteConfigHelper.init(app) }
        AppContextHolder.init(app)
        // The screens open without the player, unless the test starts it.
        if (withPlayer) return PlayerTestSupport.startPlayer()
        PlayerTestSupport.servicesUnbindable()
        return null
    }

    fun stopServer(server: LyricsApiServer) {
        server.stop()
        System.clearProperty("remoteconfig.base_letras_api_url")
        System.clearProperty("remoteconfig.base_solr_url")
    }

    /** Every text the view shows, its hidden children left out. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the shown view with that text, or its nearest clickable parent, as a tap does. */
    fun tap(view: View, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var clicked = find(view)
        while (clicked != null && !clicked.hasOnClickListeners()) clicked = clicked.parent as? View
        clicked!!.performClick()
    }

    /** A finger's touch at the centre of what shows of [view], given to its window: whatever lies on top there takes it, as on a device. */
    fun fingerTap(view: View) {
        val place = Rect().also { view.getGlobalVisibleRect(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, down + 50, action, place.exactCenterX(), place.exactCenterY(), 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        // A view posts its click on the finger's release.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun runUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
