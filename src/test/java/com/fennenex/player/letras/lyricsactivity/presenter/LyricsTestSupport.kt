package com.fennenex.player.letras.lyricsactivity.presenter

import android.content.Intent
import android.view.View
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.lyricsapi.LyricsApiServer
import unnamed.LetrasSong

/** The lyrics API stand-in, the app pointed at it, and the lyrics screen opened on a song as the app opens it. */
object LyricsTestSupport {
    private val app get() = RuntimeEnvironment.getApplication()

    fun startServer(): LyricsApiServer = CatalogueTestSupport.startServer()

    /** The catalogue's settings, and YouTube's API on the stand-in too; the screens open without the player. */
    fun pointAppAt(server: LyricsApiServer) {
        System.setProperty("remoteconfig.base_youtube_api_url", server.baseUrl())
        CatalogueTestSupport.pointAppAt(server)
    }

    fun song(dns: String, url: String) = LetrasSong().apply {
        setArtistDns(dns)
        setUrl(url)
    }

    fun open(song: BaseSong, translation: Boolean = false, fromOtherPlayer: Boolean = false): LyricsActivity {
        val config = InitialConfig(null, null, null, false, fromOtherPlayer, ParcelableSong(song), null, translation)
        val intent = Intent(app, LyricsActivity::class.java).putExtra(LyricsActivity.EXTRA_INITIAL_CONFIG, config)
        return Robolectric.buildActivity(LyricsActivity::class.java, intent).setup().visible().get()
    }

    /** Every text the screen shows. */
    fun texts(view: View) = CatalogueTestSupport.texts(view)

    fun screenTexts(activity: LyricsActivity) = texts(activity.window.decorView)

    fun runUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) = CatalogueTestSupport.runUntil(timeoutMs, condition)
}
