/*
 * Points the remote config's lyrics API base URL at a local LyricsApiServer, marks the active
 * network as having internet, starts the player and opens ContributionCenterActivity. It then runs
 * PlaylistLoader's album task on a worker thread and plays the resulting playlist. The test waits
 * until the facade's video view is loading video id yt-silver01, and checks the current song's
 * name and that the player mode is YOUTUBE_VIDEO.
 */
package com.fennenex.player.letras.backend.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController
import com.fennenex.player.letras.backend.player.videoplayer.YouTubeVideoView
import com.fennenex.player.letras.contributioncenter.presenter.ContributionCenterActivity
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.RemoteConfigHelper

/**
 * A song of the lyrics-API stand-in's data plays: an album's queue loaded from the stand-in plays its
 * first song, whose video (found through the song's data) goes to the video player of the screen's mini player.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerFacadeStandInSongTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun anAlbumFromTheStandInPlaysItsFirstSongsVideo() {
        // The property is set before RemoteConfigHelper.init, so the init sees the local server's
        // base URL.
        System.setProperty("remoteconfig.base_letras_api_url", LyricsTestSupport.startServer().baseUrl())
        runBlocking { RemoteConfigHelper.init(app) }
        val network = app.getSystemService(ConnectivityManager::class.java)
        // A shadow NetworkCapabilities with NET_CAPABILITY_INTERNET, assigned to the active
        // network so connectivity checks see the device online.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        val facade = PlayerTestSupport.startPlayer()
        Robolectric.buildActivity(ContributionCenterActivity::class.java, ContributionCenterActivity.createIntent(app, "https://example.org/")).setup()
        val task = PlaylistLoader().createAlbumTask(app, "the-harbour-lights", "tides")
        // task.run() blocks, so it runs on its own executor thread while runUntil keeps idling the
        // main looper; the Future is read only once isDone is true.
        val result = Executors.newSingleThreadExecutor().submit<PlaylistLoader.TaskResult> { task.run() }
        runUntil { result.isDone }

        // The cast throws ClassCastException if the task returned any other kind of TaskResult.
        facade.playPlaylistNext((result.get() as PlaylistLoader.TaskResult.PlaylistResult).playlist, false)

        // getVideoView takes the controller as an argument, so the facade's videoPlayer has to be
        // a VideoPlayerController for this cast to hold.
        val videoView = VideoPlayerController.getVideoView(facade.videoPlayer as VideoPlayerController)
        // The condition holds only while viewState is a LoadState with this id; any other state
        // leaves it false, and polling goes on.
        runUntil { (videoView.viewState as? YouTubeVideoView.ViewState.LoadState)?.videoId == "yt-silver01" }
        assertEquals("Silver Morning", facade.currentSong()?.getName())
        assertEquals(PlayerFacade.PlayerMode.YOUTUBE_VIDEO, facade.playerMode)
    }
}
