/*
 * Holds a watched flag beside a Float percentage; nothing here limits the percentage to any range.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class Progress(
    val watched: Boolean,
    val percentage: Float
)
