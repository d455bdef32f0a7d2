package unnamed

/**
 * A page view: the "page_view" event with the page's name as its screen_name parameter.
 */
open class AnalyticsPage(page: AnalyticsEvents.Screen, vararg more: AnalyticsEvents) :
    AnalyticsEvent("page_view", listOf(page) + more) {
    val pageName: String = page.holder.toString()
}
