/*
 * Pairs an integer id and a type string with one VideoDto, and none of the three may be null.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class PartDto(
    val id: Int,
    val type: String,
    val video: VideoDto
)
