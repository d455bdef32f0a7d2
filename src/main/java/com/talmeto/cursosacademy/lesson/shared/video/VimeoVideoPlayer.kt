/*
 * Plays Vimeo videos through a VimeoPlayerManager that receives the context and letrasBaseUrl and
 * is only built on the first getPlayer call.
 */
package com.talmeto.cursosacademy.lesson.shared.video

import android.content.Context
import unnamed.VideoPlayerController2
import unnamed.VimeoPlayerManager

class VimeoVideoPlayer(
    context: Context,
    private val letrasBaseUrl: String
) : BaseVideoPlayer() {
    private val playerLazy by lazy {
        VimeoPlayerManager(context, letrasBaseUrl)
    }

    override fun loadVideoWithPlayer() {
        // The URL is passed unchanged. Nothing happens when there is no current video, no URL or
        // no player view; the default load method below follows the same rule.
        getCurrentVideo()?.videoUrl?.let { url ->
            getPlayerView()?.let {
                getPlayer().togglePlayPause(
                    url,
                    it
                )
            }
        }
    }

    override fun getPlayer(): VideoPlayerController2 {
        return playerLazy
    }

    override fun loadVideoWithDefaults() {
        getCurrentVideo()?.videoUrl?.let { url ->
            getPlayerView()?.let {
                getPlayer().playVideoInParent(
                    url,
                    it
                )
            }
        }
    }


}
