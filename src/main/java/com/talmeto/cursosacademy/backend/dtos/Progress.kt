/*
 * Gathers group answer progress and lesson status progress into one value.
 */
package com.talmeto.cursosacademy.backend.dtos

data class Progress(val groups: List<GroupProgress>,
                    val lessons: List<LessonsProgress>)
