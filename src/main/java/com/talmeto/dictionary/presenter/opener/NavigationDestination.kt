/*
 * Navigation targets: home carries an empty word, and a word search carries its word.
 */
package com.talmeto.dictionary.presenter.opener

sealed class NavigationDestination(open val word: String) {
    class HomeDestination : NavigationDestination("")

    class SearchWordDestination(override val word: String) : NavigationDestination(word)
}
