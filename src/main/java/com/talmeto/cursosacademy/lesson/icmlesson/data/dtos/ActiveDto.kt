/*
 * Holds three nullable strings, lg, md and sm; each may be null.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class ActiveDto(
    val lg: String?,
    val md: String?,
    val sm: String?
)
