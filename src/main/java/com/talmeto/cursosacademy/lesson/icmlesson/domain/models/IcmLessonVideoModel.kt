/*
 * Carries one lesson video's title, description, URLs, optional signed-cookie value and durations,
 * passing each field straight through to the shared VideoModel base.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.domain.models

import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel

data class IcmLessonVideoModel(
    override val title: String,
    override val description: String,
    override val videoUrl: String,
    override val thumbUrl: String,
    override val signedCookieAuth: String?,
    override val videoDurationInSeconds: Long,
    override val videoDurationInMillis: Long,
) : VideoModel(title, description, videoUrl, thumbUrl, signedCookieAuth, videoDurationInSeconds, videoDurationInMillis)
