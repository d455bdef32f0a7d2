/*
 * An analytics event, redirect_subscription, whose origin parameter is the string academy_home.
 */
package unnamed

class AcademyHomeRedirect :
    AnalyticsEvent("redirect_subscription", AnalyticsEvents("origin", ValueHolder5.StringHolder("academy_home"))) {
}
