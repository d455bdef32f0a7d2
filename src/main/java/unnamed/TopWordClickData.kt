package unnamed

import com.talmeto.dictionary.analytics.TopWordClickEvent
import com.talmeto.dictionary.analytics.TopWordPresentationType

/**
 * The tapped word and whether it was shown as a card or a tag.
 */
class TopWordClickData(word: String, type: TopWordPresentationType) : TopWordClickEvent(
    AnalyticsEvents("word", ValueHolder5.StringHolder(word)),
    AnalyticsEvents("presentation", ValueHolder5.StringHolder(type.name.lowercase()))
)
