/*
 * Runs ShazamKitManager from start() to one of its listener callbacks. The microphone is
 * ShadowAudioRecord, fed with 48 kHz samples built in the test, and the songs to recognise are
 * registered in ShazamKitFacade. The listener writes outcome and matched, and the polling loop in
 * identify() reads them. setUp and tearDown set and clear the same system properties and facade
 * references so that no test sees another's. The last test drives the same path through
 * ShazamKitFragment and its SongFoundListener.
 */
package com.fennenex.player.letras.songidentifier.data

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.songidentifier.presenter.ShazamKitFragment
import com.sytavio.shazamkit.MediaItem
import com.sytavio.shazamkit.ShazamKitFacade
import java.nio.ByteBuffer
import java.time.Duration
import kotlin.math.sin
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.lyricsapi.TestPort
import unnamed.AppContextHolder3
import unnamed.RemoteConfig

/**
 * Song identification through the app's ShazamKit manager and audio session, against the
 * recognition stand-in (stubs/shazamkit) fed by a microphone that Robolectric plays, and the identifier screen's flow.
 */
@RunWith(RobolectricTestRunner::class)
class ShazamKitManagerTest {

    /**
     * MainScope uses the main dispatcher, so coroutines launched in it only run while the loops
     * below idle the main looper. tearDown cancels it.
     */
    private val scope = MainScope()
    /**
     * Stays null until a callback fires, then holds "match", "error" or "no match". identify()
     * stops waiting at the first non-null value.
     */
    private var outcome: String? = null
    private var matched: BaseSong? = null

    @Before
    fun setUp() {
        System.setProperty("remoteconfig.shazam_kit_token", "developer-token")
        // The app keeps its first API client, so it is built for the stand-in's port whichever test comes first.
        System.setProperty("remoteconfig.base_letras_api_url", "http://127.0.0.1:${TestPort.port}/v3/")
        // Runs after both properties are set and before the context holder is initialised, so the
        // fetch happens with them in place.
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        AppContextHolder3.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Cleared here and again in tearDown, so references registered by an earlier test cannot
        // match this one's microphone.
        ShazamKitFacade.clearReferences()
    }

    @After
    fun tearDown() {
        scope.cancel()
        ShadowAudioRecord.clearSource()
        ShazamKitFacade.clearReferences()
        System.clearProperty("remoteconfig.shazam_kit_token")
        System.clearProperty("remoteconfig.base_letras_api_url")
    }

    /** The microphone plays [song] (16-bit mono samples at 48 kHz) over and over. */
    private fun microphonePlays(song: ShortArray) {
        // Kept outside the callback so that successive reads continue through the song, and the
        // modulo wraps back to its start.
        var position = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Sets position to 0 and limit to capacity before writing, without erasing the old
                // bytes.
                buffer.clear()
                repeat(sizeInBytes / 2) {
                    // Little-endian 16-bit: the low byte goes first, then bits 8–15. For example
                    // 0x1234 is written as 0x34, 0x12, and -1 as 0xFF, 0xFF.
                    val sample = song[position++ % song.size].toInt()
                    buffer.put((sample and 0xFF).toByte())
                    buffer.put((sample shr 8).toByte())
                }
                // Rewinds position to 0 again so the reader sees the bytes just written from the
                // start.
                buffer.clear()
                // Rounds down to whole samples: a request for 1,025 bytes writes and reports
                // 1,024.
                return sizeInBytes / 2 * 2
            }
        })
    }

    /** Ten seconds of a tone whose loudness rises and falls unevenly, like a sung line. */
    private fun song(seed: Double) = ShortArray(48_000 * 10) { i ->
        val envelope = 0.5 + 0.5 * sin(i / 48_000.0 * seed) * sin(i / 9_000.0)
        (envelope * 12_000 * sin(i * 0.05)).toInt().toShort()
    }

    /** Ten seconds whose loudness jumps at random every tenth of a second. */
    private fun noise(): ShortArray {
        // Seed 7 gives the same loudness steps on every run.
        val random = java.util.Random(7)
        // The lambda changes this every 4,800 samples, which is one tenth of a second at 48,000
        // samples per second. Index 0 sets it before the first sample is computed.
        var loudness = 0
        return ShortArray(48_000 * 10) { i ->
            if (i % 4_800 == 0) loudness = random.nextInt(12_000)
            (loudness * sin(i * 0.05)).toInt().toShort()
        }
    }

    /**
     * The listener is installed before start() so that no callback is missed. Each round sleeps 20
     * ms of real time, letting recognition on other threads progress, then advances the main
     * looper by 20 ms. After 60 s of wall-clock time it gives up, leaving outcome null so the
     * caller's assertions fail.
     */
    private fun identify(): ShazamKitManager {
        val manager = ShazamKitManager(scope)
        manager.listener = object : ShazamKitManager.Listener {
            override fun onMatch(media: BaseSong?) { outcome = "match"; matched = media }
            override fun onError() { outcome = "error" }
            override fun onNoMatch() { outcome = "no match" }
        }
        manager.start()
        val deadline = System.currentTimeMillis() + 60_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return manager
    }

    @Test
    fun aSongThatMatchesNothingInTheCatalogEndsWithNoMatch() {
        // The reference is song(3.0), but the microphone plays noise() instead, so nothing should
        // be recognised.
        ShazamKitFacade.addReference(MediaItem("Known song", "Known artist", null), song(3.0), 48_000)
        microphonePlays(noise())

        val manager = identify()

        assertEquals("no match", outcome)
        // The state is read after the callback, and must agree with it.
        assertEquals(ShazamKitManager.State.SONG_NOT_FOUND, manager.state)
    }

    @Test
    fun aSongOfTheCatalogIsIdentifiedWithItsTitleAndArtist() {
        val known = song(3.0)
        ShazamKitFacade.addReference(MediaItem("Known song", "Known artist", null), known, 48_000)
        // The microphone plays exactly the reference samples, at the rate the reference was
        // registered with.
        microphonePlays(known)

        val manager = identify()

        assertEquals("match", outcome)
        assertEquals(ShazamKitManager.State.SONG_FOUND, manager.state)
        assertEquals("Known song", matched?.getName())
        // The title is on the song itself, and the artist name on its media.
        assertTrue(matched?.media?.getName() == "Known artist")
    }

    @Test
    fun aSongIdentifiedComesWithItsArtistsPhotoFromTheCatalogue() {
        // The server stays up through identify(), since the thumbnail is expected to come from it,
        // and is stopped before the assertions.
        val server = CatalogueTestSupport.startServer()
        val known = song(3.0)
        ShazamKitFacade.addReference(MediaItem("Silver Morning", "The Harbour Lights", null), known, 48_000)
        microphonePlays(known)

        identify()
        server.stop()

        assertEquals("match", outcome)
        assertNotNull(matched?.media?.thumbnail)
    }

    @Test
    fun theIdentifierScreenShowsTheSongItFoundAndHandsItOn() {
        val known = song(3.0)
        ShazamKitFacade.addReference(MediaItem("Known song", "Known artist", null), known, 48_000)
        microphonePlays(known)
        // Set only by the fragment's listener, and polled by the loop below.
        var handedOn: BaseSong? = null
        val fragment = ShazamKitFragment().apply {
            setSongFoundListener(object : ShazamKitFragment.SongFoundListener {
                override fun onSongFound(song: BaseSong, delay: Int) { handedOn = song }
            })
        }
        // Listening needs a connection.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Gives the active network a capabilities object that has INTERNET.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view synchronously, so startListening
        // and requireView() have a view to use.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.startListening()
        val deadline = System.currentTimeMillis() + 60_000
        // The same 20 ms sleep-and-idle loop as identify(), ending when the fragment hands on a
        // song or after 60 s.
        while (handedOn == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        assertEquals("Known song", handedOn?.getName())
        // The screen must show both the matched title and its artist among the texts
        // CatalogueTestSupport collects from the fragment's view.
        assertTrue(CatalogueTestSupport.texts(fragment.requireView()).containsAll(listOf("Known song", "Known artist")))
    }
}
