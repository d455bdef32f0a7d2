package unnamed

import com.talmeto.cursosacademy.course.domain.status.SectionPublishingStatus
import com.talmeto.cursosacademy.course.domain.status.SectionStatus

/**
 * A lesson (section) as the course page shows it: its thumb, title and label, how far the user
 * got (sectionStatus: lesson and exercises; lessonStatus: the lesson alone), and its counts.
 */
data class SectionItem(
    val id: Int,
    val iconUrl: String,
    val title: String,
    val subTitle: String?,
    val sectionStatus: SectionStatus,
    val lessonStatus: SectionStatus,
    val totalClasses: Int,
    val totalExercises: Int,
    val completedExercises: Int,
    val publishStatus: SectionPublishingStatus
)
