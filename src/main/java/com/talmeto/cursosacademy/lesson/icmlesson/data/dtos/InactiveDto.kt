/*
 * Holds three optional strings, lg, md and sm, any of which may be null.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class InactiveDto(
    val lg: String?,
    val md: String?,
    val sm: String?
)
