/*
 * Groups a CategoryDto with description, image, language and name strings, an integer id and a
 * Boolean status, all non-null.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class TeacherDto(
    val category: CategoryDto,
    val description: String,
    val id: Int,
    val image: String,
    val language: String,
    val name: String,
    val status: Boolean
)
