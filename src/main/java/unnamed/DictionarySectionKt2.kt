/*
 * Adds the dictionary section to a lazy list and picks its content from the section's load state.
 * The loaded state and both error-with-data states render the same component with the current top
 * words. That component's three navigation lambdas pass through to the matching callbacks, and a
 * 40 dp gap follows it. Server and no-internet errors without data show one error indicator that
 * calls the reload callback. Any other state adds no item, so the section takes no space.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.academy.presenter.states.base.SectionState

fun LazyListScope.addDictionarySection(
    topWordsState: SectionUiState,
    onNavigateDictionarySearchRequested: (String) -> Unit,
    onNavigateDictionaryTopWordRequested: (String) -> Unit,
    onNavigateDictionaryHomeRequested: () -> Unit,
    onReloadDictionarySection: () -> Unit
) {
    when (topWordsState.state) {
        SectionState.LOADED -> {
            // The component and spacer share one item, so they enter and leave the list together
            // and the gap appears only when the content does.
            item {
                DictionarySectionComponent(
                    topWords = topWordsState.items,
                    navigateToTopWord = { word -> onNavigateDictionaryTopWordRequested(word) },
                    navigateToSearchedWord = { word -> onNavigateDictionarySearchRequested(word) },
                    navigateToDictionary = { onNavigateDictionaryHomeRequested() },
                    modifier = Modifier.padding(horizontal = Dimens.CommonHorizontalPadding)
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        SectionState.SERVER_ERROR -> {
            item {
                CosmosServerErrorIndicator(onReload = onReloadDictionarySection)
            }
        }
        // Without data, a missing connection shows the same indicator as a server failure, so both
        // retry through the same reload callback.
        SectionState.NO_INTERNET_ERROR -> {
            item {
                CosmosServerErrorIndicator(onReload = onReloadDictionarySection)
            }
        }
        // When data is held, the error is not shown here, and the words in topWordsState.items
        // stay visible exactly as in the loaded case.
        SectionState.SERVER_ERROR_WITH_DATA -> {
            item {
                DictionarySectionComponent(
                    topWords = topWordsState.items,
                    navigateToTopWord = { word -> onNavigateDictionaryTopWordRequested(word) },
                    navigateToSearchedWord = { word -> onNavigateDictionarySearchRequested(word) },
                    navigateToDictionary = { onNavigateDictionaryHomeRequested() },
                    modifier = Modifier.padding(horizontal = Dimens.CommonHorizontalPadding)
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        SectionState.NO_INTERNET_ERROR_WITH_DATA -> {
            item {
                DictionarySectionComponent(
                    topWords = topWordsState.items,
                    navigateToTopWord = { word -> onNavigateDictionaryTopWordRequested(word) },
                    navigateToSearchedWord = { word -> onNavigateDictionarySearchRequested(word) },
                    navigateToDictionary = { onNavigateDictionaryHomeRequested() },
                    modifier = Modifier.padding(horizontal = Dimens.CommonHorizontalPadding)
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        else -> {}
    }
}
