package com.fennenex.player.letras.lyricsactivity.presenter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import java.nio.file.Files
import java.time.Duration
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.AppContextHolder
import unnamed.LetrasSong
import unnamed.RemoteConfigHelper

/** The lyrics API stand-in, the app pointed at it, and the lyrics screen opened on a song as the app opens it. */
object LyricsTestSupport {
    private val app get() = RuntimeEnvironment.getApplication()

    fun startServer(): LyricsApiServer =
        LyricsApiServer(Paths.get("stubs/lyrics-api/data"), Files.createTempDirectory("store")).also { TestPort.start(it) }

    fun pointAppAt(server: LyricsApiServer) {
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        System.setProperty("remoteconfig.base_youtube_api_url", server.baseUrl())
        runBlocking { RemoteConfigHelper.init(app) }
        AppContextHolder.init(app)
        // The screens open without the player.
        PlayerTestSupport.servicesUnbindable()
    }

    fun song(dns: String, url: String) = LetrasSong().apply {
        setArtistDns(dns)
        setUrl(url)
    }

    fun open(song: LetrasSong): LyricsActivity {
        val config = InitialConfig(null, null, null, false, false, ParcelableSong(song), null, false)
        val intent = Intent(app, LyricsActivity::class.java).putExtra(LyricsActivity.EXTRA_INITIAL_CONFIG, config)
        return Robolectric.buildActivity(LyricsActivity::class.java, intent).setup().visible().get()
    }

    /** Every text the screen shows. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenTexts(activity: LyricsActivity) = texts(activity.window.decorView)

    fun runUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Advancing the main looper's clock also runs the frames that lay the screen out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
