/*
 * Analytics page identified by a fixed screen name for the player lyrics.
 */
package unnamed

class PlayerSiteSource : AnalyticsPage(AnalyticsEvents.Screen("Player/lyrics.example"))
