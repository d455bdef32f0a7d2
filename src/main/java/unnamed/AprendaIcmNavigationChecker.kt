/*
 * Decides whether the user may open a lesson. The subscription check runs first, then lesson
 * availability, so a user with no subscription always gets the subscription status.
 */
package unnamed

import com.talmeto.academy.domain.status.AprendaIcmNavigateStatus

class AprendaIcmNavigationChecker {
    fun check(hasUserAcademySubscription: Boolean, lessonId: Int): AprendaIcmNavigateStatus {
        return when {
            !hasUserAcademySubscription -> {
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION
            }
            // Reached only with a subscription, so an unavailable lesson gives the general refusal
            // status.
            !LessonAccess.isAvailable(lessonId) -> {
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE
            }
            else -> {
                AprendaIcmNavigateStatus.NAVIGATE
            }
        }
    }
}
