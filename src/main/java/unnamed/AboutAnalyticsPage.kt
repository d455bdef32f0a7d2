package unnamed

class AboutAnalyticsPage : AnalyticsPage(AnalyticsEvents.Screen("About"))
