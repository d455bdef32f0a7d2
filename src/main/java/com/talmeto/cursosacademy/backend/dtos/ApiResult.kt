/*
 * Holds a correct flag together with a hint string and an id.
 */
package com.talmeto.cursosacademy.backend.dtos

data class ApiResult(
    val correct: Boolean,
    val correctHint: String,
    val correctId: Int
)
