/*
 * Category record with numeric id, name and slug, all non-null, shaped like ArtistDto.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class CategoryDto(
    val id: Int,
    val name: String,
    val slug: String
)
