package com.talmeto.dictionary.analytics

/**
 * How the top words were presented, as tracked by analytics.
 */
enum class TopWordPresentationType {
    /**
     * The top words were presented as cards.
     */
    CARD,

    /**
     * The top words were presented as tags.
     */
    TAG
}
