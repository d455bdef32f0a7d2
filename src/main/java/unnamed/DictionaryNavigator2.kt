/*
 * A blank word, including an empty or whitespace-only one, navigates home; any other word opens
 * the word search.
 */
package unnamed

import com.talmeto.academy.domain.status.DictionaryNavigateStatus

class DictionaryNavigator2 {

    fun resolveNavigation(word: String): DictionaryNavigateStatus {
        return if (word.isBlank()) {
            DictionaryNavigateStatus.NAVIGATE_HOME
        } else {
            DictionaryNavigateStatus.NAVIGATE_SEARCH_WORD
        }
    }
}
