/*
 * Turns a launch Intent into an optional NavigationDestination. fromIntent reads the page id extra
 * and maps it through NavigationPageEnum.fromId, then createDestination pairs that page with the
 * search word. A null intent or the home id yields null, not a destination.
 */
package com.talmeto.dictionary.presenter.opener

import android.content.Intent

class DictionaryNavigationPicker {

    fun fromIntent(intent: Intent?): NavigationDestination? {
        if (intent == null) return null
        val intExtra = intent.getIntExtra(
            PAGE_BUNDLE_KEY,
            NavigationPageEnum.HOME.id
        )
        if (intExtra == NavigationPageEnum.HOME.id) {
            return null
        }
        // An id that matches neither entry, e.g. 5, throws IllegalStateException instead of
        // returning null.
        val page = NavigationPageEnum.fromId(intExtra) ?: throw IllegalStateException()
        val word = intent.getStringExtra(SEARCH_WORD_BUNDLE_KEY) ?: ""
        return createDestination(page, word)
    }

    private fun createDestination(page: NavigationPageEnum, word: String): NavigationDestination {
        return when (page) {
            NavigationPageEnum.HOME -> NavigationDestination.HomeDestination()
            // A blank or absent word falls back to HomeDestination, because a missing extra
            // defaults to an empty string.
            NavigationPageEnum.SEARCH_WORD -> if (word.isBlank()) {
                NavigationDestination.HomeDestination()
            } else {
                NavigationDestination.SearchWordDestination(word)
            }
        }
    }

    companion object {
        const val PAGE_BUNDLE_KEY = "page_bundle_key"
        const val SEARCH_WORD_BUNDLE_KEY = "search_word_bundle_key"
    }

    enum class NavigationPageEnum(val id: Int) {
        HOME(0),
        SEARCH_WORD(1);

        companion object {
            fun fromId(id: Int): NavigationPageEnum? {
                for (key in values()) {
                    if (key.id == id) return key
                }
                return null
            }
        }
    }
}
