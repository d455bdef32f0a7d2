/*
 * Pairs a section id with its availability status as a value.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.courselesson.core.SectionAvailabilityStatus

data class StatusSectionModel(
    val sectionId: Int,
    val status: SectionAvailabilityStatus
)
