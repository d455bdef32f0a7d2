package unnamed

/**
 * The page view of the dictionary's home.
 */
class DictionaryPageView : AnalyticsPage(AnalyticsEvents.Screen("dictionary_home"))
