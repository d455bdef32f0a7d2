/*
 * The page_view event whose screen_name is "Albums".
 */
package unnamed

class AlbumsAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("Albums"))
