package unnamed

/** The library's artists page, seen as the "Library/Artists" screen. */
class LibraryArtistsPresenter : FragmentPresenter(AnalyticsPage(AnalyticsEvents.Screen("Library/Artists")))
