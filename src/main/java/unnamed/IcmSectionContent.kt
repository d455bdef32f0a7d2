/*
 * Adds the ICM section to a lazy list, choosing what to show from the section's load state and
 * passing the navigation and reload actions down to the composables it emits.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.academy.presenter.states.base.SectionState

fun LazyListScope.icmSection(
    icmSectionState: IcmSectionState,
    onNavigateAprendaIcmShowCaseRequested: () -> Unit,
    onNavigateAprendaIcmLessonRequested: (id: Int) -> Unit,
    onReloadIcmSection: () -> Unit
) {
    // Each branch adds at most one list item, and any state not listed here adds nothing.
    when (icmSectionState.state) {
        SectionState.LOADED -> {
            item {
                IcmSectionComponent(
                    icmList = icmSectionState.data,
                    navigateToIcmList = { onNavigateAprendaIcmShowCaseRequested.invoke() },
                    navigateToIcmClass = { onNavigateAprendaIcmLessonRequested.invoke(it) }
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        // With no data to show, either error state gets the error indicator, whose reload action
        // calls onReloadIcmSection.
        SectionState.SERVER_ERROR,
        SectionState.NO_INTERNET_ERROR -> {
            item {
                CosmosServerErrorIndicator(onReload = onReloadIcmSection)
            }
        }
        // Errors that still carry data get the same content and 40 dp spacer as LOADED, so the
        // available data stays visible.
        SectionState.SERVER_ERROR_WITH_DATA,
        SectionState.NO_INTERNET_ERROR_WITH_DATA -> {
            item {
                IcmSectionComponent(
                    icmList = icmSectionState.data,
                    navigateToIcmList = { onNavigateAprendaIcmShowCaseRequested.invoke() },
                    navigateToIcmClass = { onNavigateAprendaIcmLessonRequested.invoke(it) }
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        else -> Unit
    }
}
