package unnamed

import java.util.Locale

/** Writes each word with a capital first letter, e.g. "saudade" gives "Saudade". */
class GetCapitalizedListOfWordsUseCase {
    operator fun invoke(words: List<String>): List<String> =
        words.map { word -> word.trim().replaceFirstChar { it.titlecase(Locale.getDefault()) } }
}
