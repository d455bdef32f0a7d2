package unnamed

import com.talmeto.academy.domain.status.AprendaCourseNavigateStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Decides where a tap on a home course leads: the sign-in for a logged-out user, the subscription
 * offer for a user without the Academy, the course (scrolled to where the user stopped when it has
 * progress), or nowhere for a course that is not in the list.
 */
class ShouldNavigateToAprendaCourse {
    fun resolve(user: LoggedInUser?, courseId: Int, courses: List<AvailableCourse>): AprendaCourseNavigateStatus {
        val course = courses.firstOrNull { it.id == courseId }
        return when {
            user == null -> AprendaCourseNavigateStatus.CANNOT_NAVIGATE_USER_LOGGED_OUT
            !user.hasAcademySubscription() -> AprendaCourseNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION
            course == null -> AprendaCourseNavigateStatus.CANNOT_NAVIGATE
            course.progress > 0 -> AprendaCourseNavigateStatus.NAVIGATE_AND_SCROLL
            else -> AprendaCourseNavigateStatus.NAVIGATE
        }
    }

    fun execute(
        coroutineScope: CoroutineScope,
        user: LoggedInUser?,
        courseId: Int,
        courses: List<AvailableCourse>,
        onPageEvent: (PageEvent2) -> Unit,
        onSnackBarEvent: (SourceState) -> Unit
    ) {
        coroutineScope.launch {
            when (resolve(user, courseId, courses)) {
                AprendaCourseNavigateStatus.NAVIGATE -> onPageEvent(PageEvent2.NavigateToAprendaCourse(courseId, false))
                AprendaCourseNavigateStatus.NAVIGATE_AND_SCROLL -> onPageEvent(PageEvent2.NavigateToAprendaCourse(courseId, true))
                AprendaCourseNavigateStatus.CANNOT_NAVIGATE_USER_LOGGED_OUT -> onPageEvent(PageEvent2.NavigateToLogin)
                AprendaCourseNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION -> onPageEvent(PageEvent2.NavigateToSubscriptionOffer)
                AprendaCourseNavigateStatus.CANNOT_NAVIGATE -> onSnackBarEvent(SourceState.Cancelled)
            }
        }
    }
}
