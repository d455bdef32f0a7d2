/*
 * Artist record: numeric id, name and slug, all non-null.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class ArtistDto(
    val id: Int,
    val name: String,
    val slug: String
)
