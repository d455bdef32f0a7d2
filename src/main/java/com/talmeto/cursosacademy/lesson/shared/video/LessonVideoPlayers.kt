package com.talmeto.cursosacademy.lesson.shared.video

import android.content.Context
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import unnamed.AppConfig

/**
 * A lesson page's player for [video], shown in [view] and started, made as the background
 * playback service makes its own; null for a video address of no kind the players know (the
 * facade throws for it), which shows no player.
 */
fun playLessonVideo(video: VideoModel, context: Context, view: VideoPlayerViewParent?): LessonVideoPlayerFacade? =
    try {
        LessonVideoPlayerFacade(CoursesContainerAppBridge.getOrCreate().userKey, video, context, AppConfig.getInstance().getBaseUrl()).apply {
            setPlayerView(view)
            loadVideoWithPlayer()
        }
    } catch (e: IllegalArgumentException) {
        null
    }
