package unnamed

/**
 * The page view of the dictionary's word results, for the searched word.
 */
class DictionaryResultsPage(val word: String) : AnalyticsPage(AnalyticsEvents.Screen("dictionary_results"))
