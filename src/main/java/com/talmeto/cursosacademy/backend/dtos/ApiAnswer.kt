/*
 * One answer option with id, text and optional attached media.
 */
package com.talmeto.cursosacademy.backend.dtos

data class ApiAnswer(
    val id: Int,
    val content: String,
    val media: ApiMedia?
)
