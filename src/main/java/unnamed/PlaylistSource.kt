package unnamed

/**
 * Page view of the Letras (curated) playlists tab of the playlists screen.
 */
class PlaylistSource : AnalyticsPage(AnalyticsEvents.Screen("PlaylistsLetras"))
