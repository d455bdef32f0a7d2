package unnamed

/** Reports the "aprenda_icm_showcase" page, the song lessons' showcase. */
class AnalyticsPageView : AnalyticsPage(AnalyticsEvents.Screen("aprenda_icm_showcase"))
