/*
 * Lays out the given words left to right and wraps them onto new rows, with gaps taken from
 * Dimens, and passes a click on a word to navigateToTopWord with that word.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow

/** Shows the top words in a flow layout; clicking a word navigates to it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TopWordsListComponent(
    topWords: List<String>,
    navigateToTopWord: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.horizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.verticalSpacing)
    ) {
        topWords.forEach {
            // Each click lambda captures its own word, so a click reports the word that was
            // tapped, not the last word in the list.
            WordComponent(it, { navigateToTopWord(it) })
        }
    }
}
