/*
 * Starts a lyrics API stub server before each test, points the remote config's base URL at it and
 * initializes the config. The tests then make Retrofit calls through the app's clients, and
 * tearDown stops the server, clears the property and refetches. One test fetches a song by artist
 * and song slugs and expects 404 for an unknown slug. The other checks that a region set after the
 * localized client was first obtained still reaches the X-Region-SID header.
 */
package com.fennenex.player.letras.backend.api

import com.fennenex.player.letras.activities.CatalogueTestSupport
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.RemoteConfig
import unnamed.RegionDefaults
import unnamed.RemoteConfigHelper

/** The app's own clients, their base URL set by the remote-config property, against the lyrics API stand-in. */
@RunWith(RobolectricTestRunner::class)
class LetrasApiTest {

    /**
     * Each test instance gets its own server and its own temporary store directory.
     */
    private val server = LyricsApiServer(Paths.get("stubs/lyrics-api/data"), Files.createTempDirectory("store"))

    @Before
    fun setUp() {
        TestPort.start(server)
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        runBlocking { RemoteConfigHelper.init(RuntimeEnvironment.getApplication()) }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("remoteconfig.base_letras_api_url")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
    }

    @Test
    fun songBySlugsComesFromTheServerAndAMissingOneIsNotFound() {
        val context = RuntimeEnvironment.getApplication()
        val api = runBlocking { LetrasApi.instance(context) }
        val song = api.getSong("rio-azul", "cancao-do-vento").execute().body()!!
        assertEquals("Canção do Vento", song.song.name)
        // An unknown slug comes back as an HTTP 404 response; execute returns it rather than
        // throwing.
        assertEquals(404, api.getSong("rio-azul", "no-such-song").execute().code())
    }

    @Test
    fun localizedClientSendsARegionKnownOnlyAfterItWasFirstAskedFor() {
        val context = RuntimeEnvironment.getApplication()
        // First asked for before the region is loaded, as the first screens do.
        runBlocking { LocalizedApi.instance(context) }
        val location = LocationManager.getInstance(context)
        // Waits until the region has loaded, so the value saved in before is the real one.
        CatalogueTestSupport.runUntil { location.regionSettings != null }
        val before = location.regionSettings
        location.regionSettings = RegionDefaults.default.copy(sid = "br")
        try {
            // The client is obtained again after the region change, and its request must carry the
            // new sid although the client was first created before the region was known.
            val home = runBlocking { LocalizedApi.instance(context) }.getHome().execute()
            assertEquals("br", home.raw().request.header("X-Region-SID"))
        } finally {
            // Restored in finally, so later tests see the loaded region even if the assertion
            // fails.
            location.regionSettings = before
        }
    }
}
