/*
 * Describes one section: id, icon URL, title and optional subtitle, section and lesson status,
 * class and exercise counts with completed exercises, and publishing status.
 */
package unnamed

import com.talmeto.cursosacademy.course.domain.status.SectionPublishingStatus
import com.talmeto.cursosacademy.course.domain.status.SectionStatus

data class Section(
    val id: Int,
    val iconUrl: String,
    val title: String,
    val subTitle: String?,
    val sectionStatus: SectionStatus,
    val lessonStatus: SectionStatus,
    val totalClasses: Int,
    val totalExercises: Int,
    val completedExercises : Int,
    val publishStatus: SectionPublishingStatus
)
