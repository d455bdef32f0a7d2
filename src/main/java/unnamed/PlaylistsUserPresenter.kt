package unnamed

/**
 * Page view of the user's own playlists tab of the playlists screen.
 */
class PlaylistsUserPresenter : AnalyticsPage(AnalyticsEvents.Screen("PlaylistsUser"))
