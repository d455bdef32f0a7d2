/*
 * Decides whether and how to open a course from an academy screen. The checks run in a fixed
 * order: subscription, then the course id, then the course lookup, then the progress check, and
 * the first one that fails decides the status. A user without a subscription therefore always gets
 * the no-subscription status, even when the course id is invalid.
 */
package unnamed

import com.talmeto.cursosacademy.clean.domain.usecases.AprendaCourseNavigateStatus

class AprendaCourseNavigator() {
    
    fun resolveNavigateStatus(
        hasUserAcademySubscription: Boolean,
        courseId: Int,
        courses: List<CourseModel2>
    ): AprendaCourseNavigateStatus {
        return when {
            !hasUserAcademySubscription -> {
                AprendaCourseNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION
            }
            
            !CourseNavigationUtils.isValidCourseId(courseId) -> {
                AprendaCourseNavigateStatus.CANNOT_NAVIGATE
            }
            
            else -> {
                // A valid id can still be absent from courses; that case gets the same plain
                // CANNOT_NAVIGATE as an invalid id.
                val course = CourseNavigationUtils.findCourseById(courseId, courses)
                when {
                    course == null -> {
                        AprendaCourseNavigateStatus.CANNOT_NAVIGATE
                    }
                    
                    // Only a found course reaches this branch, so course is non-null here, and its
                    // progress alone picks between scrolling and plain navigation.
                    CourseNavigationUtils.isScrollRequired(course.progress) -> {
                        AprendaCourseNavigateStatus.NAVIGATE_AND_SCROLL
                    }
                    
                    else -> {
                        AprendaCourseNavigateStatus.NAVIGATE
                    }
                }
            }
        }
    }
}
