/*
 * Compose layout for the dictionary block, a centred column that stacks a title, a search input, a
 * list of top words and a button that opens the full dictionary. It holds no state of its own.
 * Each navigation lambda goes straight to the child that triggers it, and the caller's modifier is
 * applied only to the outer column.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

@Composable
fun DictionarySectionComponent(
    topWords: List<String>,
    navigateToTopWord: (String) -> Unit,
    navigateToSearchedWord: (String) -> Unit,
    navigateToDictionary: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bottom padding on each child sets the gap to the next item. The button has none, so
        // the column ends at the button's edge.
        Text(
            text = stringResource(R.string.dictionary_title),
            modifier = Modifier.padding(bottom = Dimens.Uri16),
            color = colorResource(R.color.dictionary_title),
            style = Typography.Body
        )
        SearchedWordInput(
            navigateToSearchedWord = navigateToSearchedWord,
            modifier = Modifier.padding(bottom = Dimens.Uri24)
        )
        TopWordsListComponent(
            topWords = topWords,
            navigateToTopWord = navigateToTopWord,
            modifier = Modifier.padding(bottom = Dimens.Uri16)
        )
        LargeSecondaryCosmosButton(
            buttonText = stringResource(R.string.dictionary_button),
            onClick = navigateToDictionary
        )
    }
}
