package unnamed

/**
 * Every instance reports the same fixed custom analytics event name.
 */
internal class SitePlaylistSource : AnalyticsPage(
  AnalyticsEvent.Custom("Playlists/songsite.example")
)
