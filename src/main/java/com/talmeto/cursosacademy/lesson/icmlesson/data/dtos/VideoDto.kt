/*
 * Describes one video with a Long duration, integer id and status, a ThumbsVideoDto, and non-null
 * title and url.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class VideoDto(
    val duration: Long,
    val id: Int,
    val status: Int,
    val thumbs: ThumbsVideoDto,
    val title: String,
    val url: String
)
