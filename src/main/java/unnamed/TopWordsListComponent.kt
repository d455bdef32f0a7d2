package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.flowlayout.FlowRow

/** Shows the top words in a flow layout; clicking a word navigates to it. */
@Composable
fun TopWordsListComponent(
    topWords: List<String>,
    navigateToTopWord: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        mainAxisSpacing = Dimens.horizontalSpacing,
        crossAxisSpacing = Dimens.verticalSpacing
    ) {
        // One WordComponent per word, in list order; an empty list renders an empty row.
        topWords.forEach {
            // The click lambda captures this word, so each item navigates to its own word.
            WordComponent(it, { navigateToTopWord(it) })
        }
    }
}
