/*
 * A lesson video is the shared VideoModel fields plus the course, module, section and video ids
 * and whether watching has finished.
 */
package com.talmeto.cursosacademy.lesson.courselesson.domain.models

import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel

/**
 * Each overriding property is passed straight into the VideoModel constructor, so the base class
 * holds the same values the subclass exposes.
 */
data class LessonVideoModel(
    val courseId: Int,
    val moduleId: Int,
    val sectionId: Int,
    val videoId: Int,
    val hasFinishedWatchingVideo: Boolean,
    override val title: String,
    override val description: String,
    override val videoUrl: String,
    override val thumbUrl: String,
    override val signedCookieAuth: String?,
    override val videoDurationInSeconds: Long,
    override val videoDurationInMillis: Long,
): VideoModel(
    title = title,
    description = description,
    videoUrl = videoUrl,
    thumbUrl = thumbUrl,
    signedCookieAuth = signedCookieAuth,
    videoDurationInSeconds = videoDurationInSeconds,
    videoDurationInMillis = videoDurationInMillis
)
