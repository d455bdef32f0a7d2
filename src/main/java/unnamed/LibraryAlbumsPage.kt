/*
 * Names the library's albums page as the "Library/Albums" analytics screen.
 */
package unnamed

class LibraryAlbumsPage : AnalyticsPage(AnalyticsEvents.Screen("Library/Albums"))
