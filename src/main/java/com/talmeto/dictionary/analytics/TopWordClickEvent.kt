package com.talmeto.dictionary.analytics

import unnamed.AnalyticsEvent
import unnamed.AnalyticsEvents

/**
 * A tap on one of the home's top words.
 */
abstract class TopWordClickEvent(vararg params: AnalyticsEvents) : AnalyticsEvent("dictionary_top_word_click", *params)
