/*
 * Analytics page whose screen event is named ThemeSelector.
 */
package unnamed

class ThemeSelectorScreen : AnalyticsPage(AnalyticsEvents.Screen("ThemeSelector"))
