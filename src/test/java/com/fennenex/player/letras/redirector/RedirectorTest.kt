/*
 * Robolectric tests that feed site URLs to Redirector.getIntent as external links and check which
 * activity each one opens and the extras it carries. The premium, artist, song and playlist paths
 * open screens of this app, and an unknown path becomes a browser intent. The last test sends a
 * VIEW intent through ProxyActivity instead of calling Redirector directly. Before every test,
 * PlayerTestSupport.servicesUnbindable() runs.
 */
package com.fennenex.player.letras.redirector

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PlayerIntent
import unnamed.LetrasSong

@RunWith(RobolectricTestRunner::class)
class RedirectorTest {
    /**
     * A getter, so every use asks Robolectric for the current test's application rather than
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun withoutThePlayer() = PlayerTestSupport.servicesUnbindable()

    /**
     * runBlocking waits for the suspending getIntent. The !! turns a null result (a URL with no
     * route) into a NullPointerException here, so an unrouted URL fails the test before any
     * assertion.
     */
    private fun intentFor(url: String): Intent =
        runBlocking { Redirector(app).getIntent(Uri.parse(url), RedirectSource.ExternalUrl) }!!

    @Test
    fun aPremiumLinkOpensTheOfferForAFreeUser() {
        val intent = intentFor("https://www.lyricsportal.example/planos.html")
        assertEquals(PremiumAndAcademySubscriptionActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun artistLinkOpensTheArtistPage() {
        // A single path segment ends on the artist screen, and that segment goes unchanged into
        // the source-id extra, with LETRAS as the source.
        val intent = intentFor("https://www.lyricsportal.example/some-artist/")
        assertEquals(ArtistActivity::class.java.name, intent.component?.className)
        assertEquals("some-artist", intent.getStringExtra("ek_artist_source_id"))
        assertEquals(Media.Source.LETRAS, intent.getSerializableExtra("ek_artist_source"))
    }

    @Test
    fun songLinkOpensTheLyricsWithTheArtistAndTheSongSlugs() {
        val intent = intentFor("https://www.lyricsportal.example/some-artist/some-song/")
        assertEquals(LyricsActivity::class.java.name, intent.component?.className)
        // The song is not an extra of its own: it is read from the task that PlayerIntent.takeTask
        // pulls out of the intent.
        val task = PlayerIntent.takeTask(intent)
        assertNotNull(task)
        // Both casts throw ClassCastException if the first playlist entry is not a SongSource or
        // its song is not a LetrasSong. The first path segment comes back from getDns() and the
        // second from getUrl().
        val song = (task!!.firstPlaylistSong as PlayerLoader.PlaybackSource.SongSource).song as LetrasSong
        assertEquals("some-artist", song.getDns())
        assertEquals("some-song", song.getUrl())
    }

    @Test
    fun playlistLinkOpensThePlaylistAndAnUnknownPageTheBrowser() {
        assertEquals(PlaylistActivity::class.java.name, intentFor("https://www.lyricsportal.example/playlists/123/").component?.className)

        // /radios/rock has no screen in the app, so the result is a plain ACTION_VIEW carrying the
        // unchanged URL.
        val browser = intentFor("https://www.lyricsportal.example/radios/rock")
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.lyricsportal.example/radios/rock", browser.dataString)
        // The system picks its activity by the selector: a browser, never this app's own link filter.
        val handlers = app.packageManager.queryIntentActivities(browser.selector ?: browser, 0)
        assertTrue(handlers.none { it.activityInfo.packageName == app.packageName })
    }

    @Test
    fun aViewIntentOnTheSiteGoesThroughTheProxyToItsPage() {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://lyricsportal.example/some-artist/"))
        val proxy = Robolectric.buildActivity(ProxyActivity::class.java, view).setup().get()
        // Advances the main looper by 500 ms so that work the proxy posts can start the next
        // activity before it is read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // nextStartedActivity is null if the proxy started nothing, and the next line then fails
        // with a NullPointerException.
        val next = shadowOf(proxy).nextStartedActivity
        assertEquals(ArtistActivity::class.java.name, next.component?.className)
        assertEquals("some-artist", next.getStringExtra("ek_artist_source_id"))
        // The page replaces the proxy: the system finishes an activity of no history once another covers it.
        assertTrue(app.packageManager.getActivityInfo(proxy.componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0)
    }
}
