package unnamed

/** Page view of the current queue sheet. */
class CurrentPlaylistAnalytics : AnalyticsPage(AnalyticsEvents.Screen("CurrentPlaylist"))
