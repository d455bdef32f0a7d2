/*
 * Adds at most one lazy-list item for the course section, picked by the section's load state. When
 * courses are present, including the two error-with-data states, it shows the course component
 * with 40 dp of space below it. When there is an error and no courses, it shows an error indicator
 * whose reload action calls the reload callback.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.academy.presenter.states.base.SectionState

fun LazyListScope.aprendaSection(
    courseSectionState: CourseSectionState,
    onNavigateAprendaShowCaseRequested: () -> Unit,
    onNavigateAprendaCourseHomeRequested: (Int) -> Unit,
    onReloadAprendaSection: () -> Unit
) {
    // Any state not matched below adds no item, so the list has no entry for this section.
    when (courseSectionState.state) {
        SectionState.LOADED -> {
            item {
                AprendaSectionComponent(
                    coursesList = courseSectionState.courses,
                    tryNavigateAprendaHomeRequested = onNavigateAprendaShowCaseRequested,
                    tryNavigateToAprendaCourseRequested = remember(onNavigateAprendaCourseHomeRequested) { LoadedItemIndexCallback(
                        onNavigateAprendaCourseHomeRequested
                    ) }
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        SectionState.SERVER_ERROR -> {
            item {
                CosmosServerErrorIndicator(onReload = onReloadAprendaSection)
            }
        }
        // No internet with no data shows the same indicator and reload action as a server error.
        SectionState.NO_INTERNET_ERROR -> {
            item {
                CosmosServerErrorIndicator(onReload = onReloadAprendaSection)
            }
        }
        SectionState.SERVER_ERROR_WITH_DATA -> {
            item {
                AprendaSectionComponent(
                    coursesList = courseSectionState.courses,
                    tryNavigateAprendaHomeRequested = onNavigateAprendaShowCaseRequested,
                    tryNavigateToAprendaCourseRequested = remember(onNavigateAprendaCourseHomeRequested) { ServerErrorWithDataIndexCallback(
                        onNavigateAprendaCourseHomeRequested
                    ) }
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        SectionState.NO_INTERNET_ERROR_WITH_DATA -> {
            item {
                AprendaSectionComponent(
                    coursesList = courseSectionState.courses,
                    tryNavigateAprendaHomeRequested = onNavigateAprendaShowCaseRequested,
                    tryNavigateToAprendaCourseRequested = remember(onNavigateAprendaCourseHomeRequested) { NoInternetWithDataIndexCallback(
                        onNavigateAprendaCourseHomeRequested
                    ) }
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        else -> {}
    }
}
