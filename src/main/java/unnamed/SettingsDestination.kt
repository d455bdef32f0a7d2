package unnamed

/**
 * Page event for the settings screen, with a fixed screen name.
 */
class SettingsDestination : AnalyticsPage(AnalyticsEvents.Screen("Settings"))
