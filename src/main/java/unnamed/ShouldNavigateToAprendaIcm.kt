/*
 * resolve checks only the user and the lesson list. execute runs it inside a coroutine launched in
 * the given scope and turns each status into exactly one callback: a page event or a snackbar
 * event.
 */
package unnamed

import com.talmeto.academy.domain.status.AprendaIcmNavigateStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Decides where a tap on a home song lesson leads: the sign-in, the subscription offer, the
 * lesson, or nowhere for a lesson that is not in the list.
 */
class ShouldNavigateToAprendaIcm {
    /**
     * The checks run in order, so a logged-out user goes to sign-in even when the lesson id is
     * missing. For a subscribed user, an empty list gives CANNOT_NAVIGATE.
     */
    fun resolve(user: LoggedInUser?, icmId: Int, lessons: List<IcmItem>): AprendaIcmNavigateStatus = when {
        user == null -> AprendaIcmNavigateStatus.CANNOT_NAVIGATE_USER_LOGGED_OUT
        !user.hasAcademySubscription() -> AprendaIcmNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION
        lessons.none { it.id == icmId } -> AprendaIcmNavigateStatus.CANNOT_NAVIGATE
        else -> AprendaIcmNavigateStatus.NAVIGATE
    }

    fun execute(
        coroutineScope: CoroutineScope,
        user: LoggedInUser?,
        icmId: Int,
        lessons: List<IcmItem>,
        onPageEvent: (PageEvent2) -> Unit,
        onSnackBarEvent: (SourceState) -> Unit
    ) {
        coroutineScope.launch {
            when (resolve(user, icmId, lessons)) {
                AprendaIcmNavigateStatus.NAVIGATE -> onPageEvent(PageEvent2.NavigateToAprendaIcmLesson(icmId))
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE_USER_LOGGED_OUT -> onPageEvent(PageEvent2.NavigateToLogin)
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION -> onPageEvent(PageEvent2.NavigateToSubscriptionOffer)
                // A missing lesson reaches only the snackbar callback, as SourceState.Cancelled.
                AprendaIcmNavigateStatus.CANNOT_NAVIGATE -> onSnackBarEvent(SourceState.Cancelled)
            }
        }
    }
}
