/*
 * Two dictionary navigation targets: the home screen or a word search.
 */
package com.talmeto.academy.domain.status

enum class DictionaryNavigateStatus {

    NAVIGATE_HOME,
    NAVIGATE_SEARCH_WORD
}
