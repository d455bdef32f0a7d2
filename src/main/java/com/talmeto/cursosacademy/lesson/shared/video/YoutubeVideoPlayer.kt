/*
 * Plays YouTube videos through a YoutubePlayerController that is only built on the first getPlayer
 * call. It hands the controller just the video key cut from the stored URL.
 */
package com.talmeto.cursosacademy.lesson.shared.video

import android.content.Context
import com.talmeto.videoplayer.youtube.YoutubePlayerController
import unnamed.VideoPlayerController2

class YoutubeVideoPlayer(
    context: Context,
    youtubeBaseUrl: String
) : BaseVideoPlayer() {

    private val playerLazy by lazy {
        YoutubePlayerController(
            context,
            youtubeBaseUrl
        )
    }

    override fun loadVideoWithPlayer() {

        getCurrentVideo()?.videoUrl?.let { url ->
            val youtubeKey = url.substringAfter("v=")
            getPlayerView()?.let { playerView ->
                getPlayer().togglePlayPause(
                    youtubeKey,
                    playerView
                )
            }
        }
    }

    override fun getPlayer(): VideoPlayerController2 {
        return playerLazy
    }

    override fun loadVideoWithDefaults() {
        getCurrentVideo()?.videoUrl?.let { url ->
            val youtubeKey = url.substringAfter("v=")
            getPlayerView()?.let { playerView ->
                getPlayer().playVideoInParent(
                    youtubeKey,
                    playerView
                )
            }
        }
    }
}
