/*
 * Analytics page reporting its screen under the name SearchMoreResults.
 */
package unnamed

class SearchMoreResultsItem(
) : AnalyticsPage(AnalyticsEvents.Screen("SearchMoreResults")) {

}
