package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.RemoteConfigHelper

/** A song of the lyrics-API stand-in's data plays: an album's queue loaded from it plays its first song's video. */
@RunWith(RobolectricTestRunner::class)
class PlayerFacadeStandInSongTest {

    @Test
    fun anAlbumFromTheStandInPlaysItsFirstSongsVideo() {
        val server = LyricsTestSupport.startServer()
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        runBlocking { RemoteConfigHelper.init(RuntimeEnvironment.getApplication()) }
        val facade = PlayerTestSupport.startPlayer()
        val task = PlaylistLoader().createAlbumTask(RuntimeEnvironment.getApplication(), "the-harbour-lights", "tides")
        val result = Executors.newSingleThreadExecutor().submit<PlaylistLoader.TaskResult> { task.run() }
        runUntil { result.isDone }

        facade.playPlaylist((result.get() as PlaylistLoader.TaskResult.PlaylistResult).playlist, false)

        runUntil { facade.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO && facade.videoPlayer?.getCurrentVideoId() != null }
        assertEquals("Silver Morning", facade.currentSong()?.getName())
        assertEquals("yt-silver01", facade.videoPlayer?.getCurrentVideoId())
    }
}
