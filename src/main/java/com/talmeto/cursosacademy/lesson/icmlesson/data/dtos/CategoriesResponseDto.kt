/*
 * Wraps a non-null list of CategoryDto values as categories.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class CategoriesResponseDto(
    val categories: List<CategoryDto>
)
