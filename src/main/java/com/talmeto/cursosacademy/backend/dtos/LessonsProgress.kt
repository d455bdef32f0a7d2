/*
 * Records a section's lesson status, compared against the two constants below.
 */
package com.talmeto.cursosacademy.backend.dtos

data class LessonsProgress(val sectionId: Int,
                           val status: Int) {
    companion object {
        const val STATUS_FINISHED = 1
        const val STATUS_OPENED = 0
    }
}
