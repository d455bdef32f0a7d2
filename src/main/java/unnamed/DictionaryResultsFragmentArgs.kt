package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The word results page's argument: the word to search, under the key the navigation graph names.
 */
class DictionaryResultsFragmentArgs private constructor(val wordToSearch: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(WORD_TO_SEARCH, wordToSearch) }

    class Builder(private var wordToSearch: String) {

        fun setWord(word: String): Builder = apply { wordToSearch = word }

        fun build(): DictionaryResultsFragmentArgs = DictionaryResultsFragmentArgs(wordToSearch)
    }

    companion object {
        private const val WORD_TO_SEARCH = "wordToSearch"

        @JvmStatic
        fun fromBundle(bundle: Bundle): DictionaryResultsFragmentArgs =
            DictionaryResultsFragmentArgs(bundle.getString(WORD_TO_SEARCH) ?: "")
    }
}
