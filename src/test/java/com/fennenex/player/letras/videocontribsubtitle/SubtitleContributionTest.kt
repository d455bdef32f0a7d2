package com.fennenex.player.letras.videocontribsubtitle

import com.fennenex.player.letras.backend.api.ContribApi
import com.fennenex.player.letras.backend.api.objs.SubtitleBase
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.RemoteConfig
import unnamed.Subtitle2

/**
 * Timing a song's lyrics line by line in the contribution's line data and sending the timed
 * subtitle as the contribution screen does, to the lyrics API stand-in, which stores it.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleContributionTest {

    private val store = Files.createTempDirectory("store")
    private val server = LyricsApiServer(Paths.get("stubs/lyrics-api/data"), store)

    @Before
    fun setUp() {
        TestPort.start(server)
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("remoteconfig.base_letras_api_url")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
    }

    @Test
    fun timedLinesAreSentAndAnUntimedLineIsLeftOut() {
        val subtitle = Subtitle2(null, "video-1", 101, "en", "All you need is love\nLove is all you need\nLa la la")
        val lines = SubtitleLinesAdapter.SubtitleData(subtitle).lines
        lines[0].startMs = 1_000; lines[0].endMs = 3_500
        lines[1].startMs = 3_600; lines[1].endMs = 6_000
        assertTrue(lines[0].isRecorded())
        assertFalse(lines[2].isRecorded())

        val sent = ContribApi.loadInstanceBlocking().addSubtitle("token", SubtitleBase(101, "video-1", SubtitleBase.Text(subtitle))).execute()

        assertEquals(201, sent.code())
        val stored = Files.readAllLines(store.resolve("contrib-subtitle-new.log")).single()
        assertTrue(stored.contains("All you need is love"))
        assertTrue(stored.contains("Love is all you need"))
        assertFalse(stored.contains("La la la"))
    }

    private fun ContribApi.loadInstanceBlocking() = runBlocking { loadInstance(RuntimeEnvironment.getApplication()) }
}
