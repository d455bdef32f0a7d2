/*
 * Starts a LyricsApiServer over stubs/lyrics-api/data with a fresh temporary store, then points
 * the remote config's lyrics API URL at it before RemoteConfigHelper.init. The test checks that
 * the album task for the-harbour-lights / tides yields a PlaylistResult whose songs are named
 * Silver Morning, then Paper Lanterns. Teardown stops the server, clears the property and
 * refetches remote config with ignoreCache = true once the property is gone.
 */
package com.fennenex.player.letras.backend.player

import android.os.Looper
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.RemoteConfig
import unnamed.RemoteConfigHelper

/** A queue loaded from the lyrics API stand-in, as the album page's play button loads it. */
@RunWith(RobolectricTestRunner::class)
class PlaylistLoaderTest {

    /**
     * Each test instance gets its own new temporary store directory.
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
    fun anAlbumBecomesAQueueOfItsSongs() {
        val task = PlaylistLoader().createAlbumTask(RuntimeEnvironment.getApplication(), "the-harbour-lights", "tides")
        // The task waits for the API on its own thread, as the player's loaders run it.
        val result = Executors.newSingleThreadExecutor().submit<PlaylistLoader.TaskResult> { task.run() }
        // Idling the main looper while the worker waits lets any main-thread work the task depends
        // on run.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The one-second timeout makes get throw TimeoutException rather than hang, though isDone
        // already holds here.
        val playlist = (result.get(1, TimeUnit.SECONDS) as PlaylistLoader.TaskResult.PlaylistResult).playlist
        assertEquals(listOf("Silver Morning", "Paper Lanterns"), playlist.songs.map { it.getName() })
    }
}
