/*
 * Turns a navigation destination into a NavController call. The home destination navigates to the
 * dictionary fragment with no arguments. A word-search destination first packs its word into a
 * bundle built with DictionaryResultsFragmentArgs.
 */
package unnamed

import androidx.navigation.NavController
import com.talmeto.dictionary.presenter.opener.NavigationDestination

object DictionaryNavigator {

    fun navigateToDictionary(navController: NavController) {
        navController.navigate(R.id.dictionaryFragment)
    }

    fun navigateToWordSearch(word: String, navController: NavController) {
        val options = DictionaryResultsFragmentArgs.Builder(word)
            .setWord(word)
            .build()

        navController.navigate(R.id.dictionaryFragment, options.toBundle())
    }

    fun openDictionaryPage(
        dictionaryPageNavigation: NavigationDestination,
        navController: NavController
    ) {
        // Each branch only delegates, so both destinations reach the same fragment id and differ
        // only in whether a bundle is passed.
        when (dictionaryPageNavigation) {
            is NavigationDestination.HomeDestination -> navigateToDictionary(navController)
            is NavigationDestination.SearchWordDestination -> {
                navigateToWordSearch(dictionaryPageNavigation.word, navController)
            }
        }
    }
}
