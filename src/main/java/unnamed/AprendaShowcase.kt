/*
 * Declares an analytics page bound to the screen event named aprenda_showcase.
 */
package unnamed

class AprendaShowcase : AnalyticsPage(AnalyticsEvents.Screen("aprenda_showcase"))
