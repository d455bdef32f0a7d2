/*
 * A video snippet: id, video ID, title, start and end times.
 */
package com.talmeto.cursosacademy.backend.dtos

data class ApiVideoSnippet(
    val id: Int,
    val videoID: String,
    val title: String,
    val startTime: Int,
    val endTime: Int
)
