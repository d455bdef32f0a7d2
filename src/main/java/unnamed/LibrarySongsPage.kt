/*
 * Names the library's songs page as the "Library/Songs" analytics screen.
 */
package unnamed

class LibrarySongsPage : AnalyticsPage(AnalyticsEvents.Screen("Library/Songs"))
