/*
 * Counts correct answers out of the total for one answer type.
 */
package com.talmeto.cursosacademy.backend.dtos

data class ProgressAnswer(val type: Int,
                          val correct: Int,
                          val total: Int)
