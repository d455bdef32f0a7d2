/*
 * Holds optional lg, md and sm strings, the same fields as InactiveDto but kept as a separate
 * type.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class ThumbsVideoDto(
    val lg: String?,
    val md: String?,
    val sm: String?
)
