/*
 * Defines a closed set of actions: parameterless objects for plain events and data classes
 * carrying ids, words, URLs, login results or purchase details, so a when over HomeAction can be
 * checked for exhaustiveness.
 */
package unnamed

import com.talmeto.academy.analytics.source.UrlSource

sealed class HomeAction {
	object Reload : HomeAction()
	object Opened : HomeAction()
	data class OnClickCopy(val code: String, val source: CourseSource) : HomeAction()
	data class OnOpenLinkUrlRequest(val url: String, val urlSource: UrlSource) : HomeAction()
	object Retry : HomeAction()
	object Refreshed : HomeAction()
	object Dismissed : HomeAction()
	data class OnNetworkConnectionChanged(val isConnected: Boolean) : HomeAction()
	/**
	 * Rescheduling needs both the class id and its contract id, while the other navigation actions
	 * carry a single id or word.
	 */
	data class OnNavigateToRescheduleClass(
        val classId: String,
        val contractId: String
	) : HomeAction()
	data class OnNavigateToClassScheduler(val contractId: String) : HomeAction()
	data class OnNavigateToUpdateCard(val contractId: String) : HomeAction()
    data class OnNavigateToTeacherProfile(val teacherId: String) : HomeAction()
    data class OnNavigateDictionaryTopWord(val word: String) : HomeAction()
    data class OnNavigateDictionarySearch(val word: String) : HomeAction()
    /**
     * These course and lesson ids are Int, unlike the String ids of the other navigation actions.
     */
    data class OnNavigateToAprendaCourseHome(val courseId: Int) : HomeAction()
    data class OnNavigateAprendaIcmLesson(val icmLessonId: Int) : HomeAction()
    /**
     * Carries the login attempt as a Result<Any>, so success and failure arrive in one action,
     * plus an optional subscription that may be null.
     */
    data class OnUserTriedLoggingIn(
        val user: Result<Any>,
        val newSubscription: SubscriptionInfo?
    ) : HomeAction()
    data class OnAssociateSubscriptionRequested(
        val purchaseToken: String,
        val purchaseSku: String
    ) : HomeAction()
	object Logout : HomeAction()
	object Resync : HomeAction()
	object Open : HomeAction()
	object Close : HomeAction()
	object Pause : HomeAction()
	object Resume : HomeAction()
	object Start : HomeAction()
	object Stop : HomeAction()
	object Back : HomeAction()
	object Cancel : HomeAction()
	object Previous : HomeAction()
	object Next : HomeAction()
    object Continue : HomeAction()
    object Confirm : HomeAction()
    object Select : HomeAction()
    object Clear : HomeAction()
    object Done : HomeAction()
}
