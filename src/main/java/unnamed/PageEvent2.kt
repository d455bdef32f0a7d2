/*
 * Lists the one-off navigation events a view model hands to the Academy home screen. Objects carry
 * nothing, while the classes carry the id, word, code, URL or plan that their destination needs.
 */
package unnamed

import com.talmeto.academy.analytics.source.UrlSource

/**
 * One-off navigation events of the Academy home, sent by AcademyHomeViewModel to the screen.
 */
sealed class PageEvent2 {
    /**
     * Each object is a single instance, so those events compare equal by identity. The classes
     * below are not data classes, so two events built with the same values are distinct and
     * unequal objects.
     */
    object NavigateDefaultPage : PageEvent2()
    object NavigateSecondPage : PageEvent2()
    object NavigateThirdPage : PageEvent2()
    object NavigateFourthPage : PageEvent2()
    class NavigateFifthPage(val value: String) : PageEvent2()
    object NavigateSixthPage : PageEvent2()
    object NavigateSeventhPage : PageEvent2()
    object NavigateEighthPage : PageEvent2()
    object NavigateNinthPage : PageEvent2()
    class NavigateEleventhPage(val icmId: String) : PageEvent2()
    object NavigatePageB : PageEvent2()
    object NavigateToLogin : PageEvent2()
    object NavigateToSubscriptionOffer : PageEvent2()
    object NavigateDictionaryHome : PageEvent2()
    class NavigateDictionarySearch(val word: String) : PageEvent2()
    /**
     * Both values travel together: the course to open by its numeric id, and a flag for that
     * screen.
     */
    class NavigateToAprendaCourse(val courseId: Int, val scrollToLesson: Boolean) : PageEvent2()
    class NavigateToAprendaIcmLesson(val icmId: Int) : PageEvent2()
    class NavigateToClassScheduler(val contractId: String) : PageEvent2()
    /**
     * Rescheduling needs both the class and the contract it belongs to, both as strings.
     */
    class NavigateToRescheduleClass(val classId: String, val contractId: String) : PageEvent2()
    class NavigateToTeacherProfile(val teacherId: String) : PageEvent2()
    /**
     * Carries the whole plan rather than an id, so the receiver needs no lookup.
     */
    class ShowSubscription(val subscription: SubscriptionPlan) : PageEvent2()
    class CopyCode(val code: String, val source: CourseSource) : PageEvent2()
    /**
     * The UrlSource is sent with the URL so the receiver gets both in one event.
     */
    class OpenLinkUrl(val url: String, val source: UrlSource) : PageEvent2()
}
