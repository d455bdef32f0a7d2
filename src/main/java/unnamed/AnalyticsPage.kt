package unnamed

/**
 * A page view: the "page_view" event with the page's name as its screen_name parameter.
 */
open class AnalyticsPage(page: AnalyticsEvents.Screen) : AnalyticsEvent("page_view", page) {
    val pageName: String = page.holder.toString()
}
