package unnamed

/**
 * Reported to analytics as the SearchSongPlaylist page.
 */
class SearchSongPlaylistRoute : AnalyticsPage(
    page = PageName.Page("SearchSongPlaylist"),
)
