/*
 * An analytics page view whose screen name is "SearchLocal".
 */
package unnamed

class SearchLocalAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("SearchLocal"))
