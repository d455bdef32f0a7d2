package unnamed

/** The library's folders page, seen as the "Library/Folders" screen. */
class LibraryFoldersPresenter : FragmentPresenter(AnalyticsPage(AnalyticsEvents.Screen("Library/Folders")))
