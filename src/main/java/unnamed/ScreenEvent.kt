/*
 * A closed set of events that the Academy home screen sends to its view model: lifecycle steps,
 * refresh and reload requests, section loads, navigation targets, and sign-in, subscription and
 * network results. Object cases carry no data; class cases carry the id, text or result their
 * handler needs. Because the class is sealed, a `when` over it can cover every case without an
 * else branch.
 */
package unnamed

import com.talmeto.academy.analytics.source.UrlSource

/**
 * What the Academy home screen tells its view model: lifecycle steps, taps and sign-in results.
 */
sealed class ScreenEvent {
    object Resumed : ScreenEvent()
    object Started : ScreenEvent()
    object RefreshStarted : ScreenEvent()
    object UserLoggedOut : ScreenEvent()
    object SwipeRefresh : ScreenEvent()
    object ReloadHome : ScreenEvent()
    object ReloadSubscription : ScreenEvent()
    object CheckSubscription : ScreenEvent()
    object ClearSubscriptionDisclaimer : ScreenEvent()
    object HideContactTooltip : ScreenEvent()
    object NextContactTooltip : ScreenEvent()
    object LoadIcmSection : ScreenEvent()
    object LoadCoursesSection : ScreenEvent()
    object LoadTopWords : ScreenEvent()
    object LoadScheduledPrivateClasses : ScreenEvent()
    object LoadTeachersContracts : ScreenEvent()
    object NavigateDictionaryDefault : ScreenEvent()
    object NavigateDefaultPage : ScreenEvent()
    object NavigateSecondPage : ScreenEvent()
    object NavigateThirdPage : ScreenEvent()
    object NavigateFourthPage : ScreenEvent()
    class NavigateFifthPage(val value: String) : ScreenEvent()
    object NavigateSixthPage : ScreenEvent()
    object NavigateSeventhPage : ScreenEvent()
    object NavigateEighthPage : ScreenEvent()
    object NavigateNinthPage : ScreenEvent()
    class NavigateEleventhPage(val value: String) : ScreenEvent()
    object NavigatePageB : ScreenEvent()
    class NavigateDictionarySearch(val word: String) : ScreenEvent()
    /**
     * Lesson and course ids are Ints, while teacher, contract and class ids travel as Strings.
     */
    class NavigateAprendaIcmLesson(val icmLessonId: Int) : ScreenEvent()
    class NavigateToAprendaCourseHome(val courseId: Int) : ScreenEvent()
    class NavigateToTeacherProfile(val teacherId: String) : ScreenEvent()
    class NavigateToClassScheduler(val contractId: String) : ScreenEvent()
    class NavigateToRescheduleClass(val classId: String, val contractId: String) : ScreenEvent()
    /**
     * Carries the login outcome as a kotlin.Result: a success holds the LoggedInUser and a failure
     * holds its exception. It also carries the subscription that came with the login, or null when
     * there is none.
     */
    class UserTriedLoggingIn(val user: kotlin.Result<LoggedInUser>, val newSubscription: SubscriptionInfo?) : ScreenEvent()
    class OpenLinkUrlRequest(val url: String, val urlSource: UrlSource) : ScreenEvent()
    /**
     * Carries a store purchase's SKU and token as two separate strings.
     */
    class AssociateSubscriptionRequested(val purchaseSku: String, val purchaseToken: String) : ScreenEvent()
    class ClickCopy(val code: String, val source: CourseSource) : ScreenEvent()
    /**
     * Carries the new connectivity: true when the device is connected.
     */
    class NetworkConnectionChanged(val isConnected: Boolean) : ScreenEvent()
}
