/*
 * Holds an integer id with non-null name and slug strings.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class SongDto(
    val id: Int,
    val name: String,
    val slug: String
)
