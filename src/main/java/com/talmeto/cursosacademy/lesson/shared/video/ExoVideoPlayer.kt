/*
 * Plays a video through the controller imported under the ExoPlayerManager alias, which avoids a
 * clash with this class's own name. The manager is only built on the first getPlayer call.
 */
package com.talmeto.cursosacademy.lesson.shared.video

import android.content.Context
import unnamed.ExoVideoPlayer as ExoPlayerManager
import unnamed.VideoPlayerController2

class ExoVideoPlayer(context: Context) : BaseVideoPlayer() {

    private val playerLazy by lazy {
        ExoPlayerManager(context)
    }

    override fun loadVideoWithPlayer() {
        // Nothing is loaded without a player view. The stored tag is passed along here, and as the
        // signedCookieAuth argument in the default path.
        getPlayerView()?.let {
            getPlayer().togglePlayPause(
                "https://sandbox.example" + getCurrentVideo()?.videoUrl,
                it,
                getVideoTag()
            )
        }
    }

    override fun getPlayer(): VideoPlayerController2 {
        return playerLazy
    }

    override fun loadVideoWithDefaults() {
        getPlayerView()?.let {
            getPlayer().playVideoInParent(
                "https://sandbox.example" + getCurrentVideo()?.videoUrl,
                it,
                signedCookieAuth = getVideoTag()
            )
        }
    }
}
